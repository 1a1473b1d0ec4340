/*
 * Shows the requests held by a ShakeBean from the launching intent and lets the user give the item
 * to one of them. A give click reads that row's ReqBean from the view tag and stores it on the
 * Item2UserBean also taken from the intent. It then asks for confirmation in an alert. Confirming
 * opens GainerActivity for a result, and a RESULT_OK from it makes this screen report RESULT_OK to
 * its own caller and close.
 */
package com.ixmenia.thank;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.ixmenia.thank.adapter.ShakeApplicantResultAdapter;
import com.ixmenia.thank.base.BaseActivity;
import com.ixmenia.thank.bean.ReqBean;
import com.ixmenia.thank.bean.item.Item2UserBean;
import com.ixmenia.thank.bean.item.ShakeBean;
import com.ixmenia.thank.common.RequestCodes;
import com.ixmenia.thank.utils.IntentUtil;

public class ShakeApplicantResultActivity extends BaseActivity {

    @BindView(R.id.rv_applicant)
    RecyclerView rvApplicant;

    ShakeApplicantResultAdapter adapter;

    ShakeBean shakeBean;

    /**
     * Read from the intent once and reused for every give click; each click overwrites its req, so
     * the request sent on confirm is the one from the last click.
     */
    Item2UserBean item2UserBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shake_applicant_result);
        ButterKnife.bind(this);

        setActionBarTitle(getString(R.string.title_gainer));
        item2UserBean = IntentUtil.getParcelableParam(getIntent(), Item2UserBean.class);
        shakeBean = IntentUtil.getParcelableParam(getIntent(), ShakeBean.class);
        rvApplicant.setLayoutManager(new LinearLayoutManager(mContext));
        rvApplicant.setAdapter(adapter = new ShakeApplicantResultAdapter(mContext));
        adapter.setOnGiveClickListenner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast relies on the adapter having stored the row's ReqBean on the clicked
                // view under R.id.tag_entity.
                ReqBean reqBean = (ReqBean)v.getTag(R.id.tag_entity);
                item2UserBean.setReq(reqBean);
                showConfirmGive(item2UserBean);
            }

            private void showConfirmGive(final Item2UserBean item2UserBean){
                new AlertView(getString(R.string.applicant_give_alert_view_title),
                        getString(R.string.applicant_give_alert_view_content),
                        getString(R.string.applicant_give_alert_view_cancel),
                        new String[]{getString(R.string.applicant_give_alert_view_ok)},
                        null, mContext, AlertView.Style.Alert,
                        new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                // Only one action button is passed in, so any position other than
                                // the cancel one means the user confirmed.
                                if( position != AlertView.CANCELPOSITION){
                                    Intent gainerIntent = IntentUtil.getIntent(mContext , GainerActivity.class, item2UserBean);
                                    startActivityForResult( gainerIntent, RequestCodes.GAINER);
                                }
                            }
                        }).show();
            }
        });
        // The rows are added after the give listener is set, so every row shown has a working give
        // button.
        adapter.addAll(shakeBean.getReqs());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only GainerActivity is started for a result here, so any RESULT_OK means a gainer was
        // chosen; other result codes leave this screen open.
        if(RESULT_OK==resultCode){
            setResult(RESULT_OK);
            onBaseBackClick();
        }
    }
}
