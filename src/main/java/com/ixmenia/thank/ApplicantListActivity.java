package com.ixmenia.thank;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.ixmenia.thank.adapter.ApplicantListAdapter;
import com.ixmenia.thank.base.BaseActivity;
import com.ixmenia.thank.bean.accept.ItemreqlistBack;
import com.ixmenia.thank.bean.item.Item2UserBean;
import com.ixmenia.thank.bean.user.RelationBean;
import com.ixmenia.thank.common.RequestCodes;
import com.ixmenia.thank.entity.ResponseEntity;
import com.ixmenia.thank.request.ProgramInterfaceRequest;
import com.ixmenia.thank.rxjava.ApiCallback;
import com.ixmenia.thank.utils.IntentUtil;

import java.util.ArrayList;
import java.util.List;

public class ApplicantListActivity extends BaseActivity {
    Item2UserBean i2ubExtra;

    @BindView(R.id.rv_applicant)
    RecyclerView rvApplicant;

    ApplicantListAdapter adapter;
    private EditText etNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applicant_list);
        ButterKnife.bind(this);
        setActionBarTitle(getString(R.string.title_applicant_list));

        i2ubExtra = IntentUtil.getParcelableParam(getIntent(), Item2UserBean.class);

        adapter = new ApplicantListAdapter(mContext);
        rvApplicant.setLayoutManager(new LinearLayoutManager(mContext));
        rvApplicant.setAdapter(adapter);

        adapter.setOnGiveClickListenner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked view must carry an ItemreqlistBack under R.id.tag_entity, or this
                // cast fails.
                ItemreqlistBack bean = (ItemreqlistBack) v.getTag(R.id.tag_entity);
                Item2UserBean item2UserBean = new Item2UserBean();
                // The give request names the single applicant from this row, with a count of 1.
                item2UserBean.setReq(bean.getReq());
                item2UserBean.getReq().setUser(bean.getUser());
                item2UserBean.getReq().setGivecnt(1);
                showConfirmGive(item2UserBean,bean.getRelation());
            }
            private void showConfirmGive(final Item2UserBean item2UserBean,final RelationBean relation) {
                new AlertView(getString(R.string.applicant_give_alert_view_title), getString(R.string.applicant_give_alert_view_content), getString(R.string.applicant_give_alert_view_cancel), new String[]{getString(R.string.applicant_give_alert_view_ok)}, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Any button other than cancel counts as confirming the give.
                        if (position != AlertView.CANCELPOSITION) {
                            // Request code 14; a RESULT_OK reply also closes this screen (see
                            // onActivityResult).
                            startActivityForResult(IntentUtil.getIntent(mContext, GainerActivity.class,item2UserBean,relation), RequestCodes.GAINER);
                        }
                    }
                }).show();
            }
        });


        getDataFromNet();
    }

    private void getDataFromNet() {
        RxRequest(ApiStores().itemreqlist(ProgramInterfaceRequest.itemreqlist(mContext,app().getUUID(),i2ubExtra)), new ApiCallback<ItemreqlistBack[]>() {



            @Override
            public void onRxStart() {
                showLoadingDialog();
            }

            @Override
            public void onRxSuccess(ResponseEntity<ItemreqlistBack[]> result) {
                // The right-hand action depends on the loaded list, so it is refreshed after every
                // load.
                adapter.setAll(result.data);
                updateActionBarRight();
            }

            @Override
            public void onRxFailure(int code, String msg) {
                showToastLong(msg);
            }

            @Override
            public void onRxCompleted() {
                dismissLoadingDialog();
            }
        });
    }

    private void updateActionBarRight() {
        // Shake is offered only while no getter has been chosen and there are at least two
        // applicants to pick from.
        if(!adapter.isHasGetter() && adapter.getCount()>1){
            setActionBarRightText(getString(R.string.shake));
            setActionBarRightVisible(true);
        } else {
            setActionBarRightVisible(false);
        }
    }

    @Override
    public void onActionBarRightClick(View v) {
        // Request code 15; the chosen getter ids come back in the result intent.
        startActivityForResult(IntentUtil.getIntent(mContext, ShakeSelectApplicantActivity.class,i2ubExtra), RequestCodes.SHAKE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both handled replies report RESULT_OK to this screen's caller; other codes or results
        // are ignored.
        if (RESULT_OK == resultCode&& RequestCodes.SHAKE==requestCode) {
            setResult(RESULT_OK);
            // The ids are read under the ArrayList class name key, so the shake screen must put
            // them under that same key.
            List<String> getterIds = data.getStringArrayListExtra(ArrayList.class.getName());
            adapter.setGetterIds(getterIds);
            updateActionBarRight();
        } else if (RESULT_OK == resultCode&&RequestCodes.GAINER==requestCode){
            setResult(RESULT_OK);
            onBaseBackClick();
        }
    }
}
