/*
 * Lets the user pick one reason from a fixed string array and report either an item or a user,
 * depending on which of two parcelable extras the launching intent carries. onCreate sets the
 * report type from those extras and fills a single-choice list. A tap stores the position and
 * redraws the list so one radio button shows as checked. The action-bar button sends the report
 * with the chosen reason text, shows a loading dialog while waiting, and on success returns
 * RESULT_OK and closes.
 */
package com.ixmenia.thank;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixmenia.thank.adapter.base.DividerItemDecoration;
import com.ixmenia.thank.adapter.base.QuickAdapter;
import com.ixmenia.thank.base.BaseActivity;
import com.ixmenia.thank.bean.item.Item2UserBean;
import com.ixmenia.thank.bean.user.RelationBean;
import com.ixmenia.thank.entity.ResponseEntity;
import com.ixmenia.thank.enums.ReportType;
import com.ixmenia.thank.request.SysInterfaceRequest;
import com.ixmenia.thank.rxjava.ApiCallback;
import com.ixmenia.thank.utils.IntentUtil;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import rx.Observable;

public class ReportActivity extends BaseActivity {
    
    @BindView(R.id.rv_report)
    RecyclerView rvReport;
    private QuickAdapter<String> reportReasonAdapter;
    ReportType reportType;
    Item2UserBean item2UserBean;
    RelationBean relationBean;
    
    /**
     * A value of -1 means no reason has been chosen yet, and onActionBarRightClick refuses to send
     * while it holds that value.
     */
    int selectedPosition = -1;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        ButterKnife.bind(this);
        setActionBarTitle(getString(R.string.title_select_report_reason));
        setActionBarRightText(R.string.report);
        setActionBarRightVisible(true);
        
        item2UserBean = IntentUtil.getParcelableParam(getIntent(), Item2UserBean.class);
        relationBean = IntentUtil.getParcelableParam(getIntent(), RelationBean.class);
        
        // Exactly one of the two extras must be present. An item bean alone gives an item report,
        // and a relation bean alone gives a user report. If both or neither are present, the
        // screen is closed.
        if (item2UserBean != null && relationBean == null) {  // 举报物品
            reportType = ReportType.item;
        } else if (item2UserBean == null && relationBean != null) { // 举报用户
            reportType = ReportType.Personal;
        } else {
            onBaseBackClick();
            finish();
        }
        
        rvReport.setLayoutManager(new LinearLayoutManager(mContext));
        rvReport.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        // The checked state is worked out again from selectedPosition on every bind, so a recycled
        // row never keeps an old check. This is why each selection is followed by a full
        // notifyDataSetChanged.
        reportReasonAdapter = new QuickAdapter<String>(mContext, R.layout.item_select_report_reason) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                holder.setText(R.id.rb_select, s);
                if (selectedPosition == position) {
                    holder.setChecked(R.id.rb_select, true);
                } else {
                    holder.setChecked(R.id.rb_select, false);
                }
            }
        };
        rvReport.setAdapter(reportReasonAdapter);
        // The reasons come from a string array resource, so the list positions follow the array
        // order.
        reportReasonAdapter.addData(getResources().getStringArray(R.array.report_reasons));
        reportReasonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                setSelectedPosition(position);
            }
            
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }
    
    
    /**
     * This replaces the previous choice rather than toggling it, so tapping the selected row again
     * keeps it selected.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        reportReasonAdapter.notifyDataSetChanged();
    }
    
    @Override
    public void onActionBarRightClick(View v) {
        if (selectedPosition == -1) {
            showToastLong(getString(R.string.toast_select_report_reason));
        } else {
            Observable<ResponseEntity<Void>> observable;
            // Any type other than item takes the user branch, which uses relationBean.
            if (ReportType.item.equals(reportType)) {
                // The reason is sent as the text at the chosen position, not as its index.
                observable = ApiStores().report(SysInterfaceRequest.reportItem(mContext, app()
                        .getUUID(), item2UserBean, reportReasonAdapter.getItem(selectedPosition)));
            } else {
                observable = ApiStores().report(SysInterfaceRequest.reportPersonal(mContext, app()
                        .getUUID(), reportReasonAdapter.getItem(selectedPosition), relationBean));
            }
            
            RxRequest(observable, new ApiCallback<Void>() {
                @Override
                public void onRxStart() {
                    showLoadingDialog();
                }
                
                @Override
                public void onRxSuccess(ResponseEntity<Void> result) {
                    dismissLoadingDialog();
                    // The server's message is shown to the user, and RESULT_OK tells the caller
                    // that a report was filed.
                    showToastLong(result.msg);
                    setResult(RESULT_OK);
                    finish();
                }
                
                @Override
                public void onRxFailure(int code, String msg) {
                    // On failure the activity stays open, keeping the same selection, so the user
                    // can try again.
                    dismissLoadingDialog();
                    showToastLong(msg);
                }
            });
        }
    }
}
