/*
 * Shows the courier name, tracking number and tracking trace for an item request, and offers one
 * follow-up action through a single button. onCreate reads the Item2UserBean and LogisticsBean
 * from the launching intent and decides the button's role. It then calls getDataFromNet, which
 * asks the server for the progress action and fills the views. The requester goes on to
 * PublishThankActivity, while the other party can open SendExpressActivity to change the tracking
 * number. A successful change sets this activity's result to OK and reloads the data.
 */
package com.ixmenia.thank;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixmenia.thank.adapter.LogisticsAdapter;
import com.ixmenia.thank.base.BaseActivity;
import com.ixmenia.thank.bean.item.Item2UserBean;
import com.ixmenia.thank.bean.item.LogisticsBean;
import com.ixmenia.thank.bean.item.LogisticsDetailBean;
import com.ixmenia.thank.bean.user.PostAddrBean;
import com.ixmenia.thank.common.RequestCodes;
import com.ixmenia.thank.entity.ResponseEntity;
import com.ixmenia.thank.enums.LogisticsAction;
import com.ixmenia.thank.request.ProgramInterfaceRequest;
import com.ixmenia.thank.rxjava.ApiCallback;
import com.ixmenia.thank.utils.GsonUtil;
import com.ixmenia.thank.utils.IntentUtil;

public class ViewLogisticsActivity extends BaseActivity {

    @BindView(R.id.tv_express_name)
    TextView tvExpressName;
    @BindView(R.id.tv_express_number)
    TextView tvExpressNumber;
    @BindView(R.id.rv_logistics)
    RecyclerView rvLogistics;
    @BindView(R.id.btn_confirm_receive)
    TextView btnConfirmReceive;


    /**
     * Both beans come from the launching intent and are also sent with every logistics request.
     */
    Item2UserBean item2UserBean;
    LogisticsBean logisticsBean;
    /**
     * 请求是否由当前用户发起
     */
    boolean isMyRequest;
    /**
     * Read from the intent only when the viewer is not the requester, then forwarded to
     * SendExpressActivity.
     */
    PostAddrBean postAddrBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_logistics);
        ButterKnife.bind(this);
        setActionBarTitle(getString(R.string.title_view_logistics));

        item2UserBean = IntentUtil.getParcelableParam(getIntent(), Item2UserBean.class);
        logisticsBean = IntentUtil.getParcelableParam(getIntent(), LogisticsBean.class);

        // With a request state of 5 the button is hidden and isMyRequest stays false; otherwise
        // the requester's uid is compared with the app's UUID.
        if (item2UserBean.getReq().getState() == 5) {
            btnConfirmReceive.setVisibility(View.GONE);
        } else {
            isMyRequest = item2UserBean.getReq().getUser().getUid().equals(app().getUUID());
            if (isMyRequest) {
                btnConfirmReceive.setText(R.string.btn_confirm_receive);
            } else {
                btnConfirmReceive.setText(R.string.modify_express_number);
                postAddrBean = IntentUtil.getParcelableParam(getIntent(), PostAddrBean.class);
            }
        }
        rvLogistics.setLayoutManager(new LinearLayoutManager(mContext));
        getDataFromNet();
    }

    private void getDataFromNet() {
        // The request carries the current UUID, the progress action name and both beans; the
        // loading dialog is shown in onRxStart and dismissed in onRxCompleted.
        RxRequest(ApiStores().itemlogistics(ProgramInterfaceRequest.itemlogistics(mContext,
                app().getUUID(),
                LogisticsAction.progress.name(),
                item2UserBean,
                logisticsBean
        )), new ApiCallback<LogisticsBean>() {
            @Override
            public void onRxStart() {
                showLoadingDialog();
            }

            @Override
            public void onRxSuccess(ResponseEntity<LogisticsBean> result) {
                LogisticsBean bean = result.data;
                tvExpressName.setText(bean.getLgname());
                tvExpressNumber.setText(bean.getOrdernum());
                // The response's json string is parsed into a LogisticsDetailBean, and its traces
                // become the list rows; every successful load replaces the adapter.
                LogisticsDetailBean detailBean = GsonUtil.GsonToBean(bean.getJson(), LogisticsDetailBean.class);
                rvLogistics.setAdapter(new LogisticsAdapter(mContext, detailBean.getTraces()));
            }

            @Override
            public void onRxFailure(int code, String msg) {
                // A failure only shows the server message, and the views keep what they showed
                // before.
                showToastLong(msg);
            }

            @Override
            public void onRxCompleted() {
                dismissLoadingDialog();
            }
        });
    }

    @OnClick(R.id.btn_confirm_receive)
    public void onClick() {
        // Branches on the role worked out in onCreate, which also set the button text to match
        // each branch.
        if (isMyRequest) {
            startActivity(IntentUtil.getIntent(mContext, PublishThankActivity.class, item2UserBean));
        } else { // 修改快递单号
            startActivityForResult(IntentUtil.getIntent(mContext, SendExpressActivity.class,
                    item2UserBean, postAddrBean, logisticsBean), RequestCodes.SEND_EXPRESS);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passing OK on tells this activity's caller that the tracking number changed, and the
        // trace is fetched again to show the new number.
        if (requestCode == RequestCodes.SEND_EXPRESS && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            getDataFromNet();
        }
    }
}
