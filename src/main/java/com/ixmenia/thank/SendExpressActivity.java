/*
 * Lets the user record the shipment of an item to the recipient address passed in the intent, by
 * choosing a carrier and typing a tracking number. onCreate picks the mode: with a LogisticsBean
 * extra the screen edits it (mod) and prefills carrier and number, otherwise it adds a new one.
 * The carrier comes back from SelectLogisticsCompanyActivity through onActivityResult into
 * mExpressCode. The send button checks both inputs, copies them into logisticsBean, posts it with
 * item2UserBean and the mode, and closes with RESULT_OK on success.
 */
package com.ixmenia.thank;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixmenia.thank.base.BaseActivity;
import com.ixmenia.thank.bean.item.Item2UserBean;
import com.ixmenia.thank.bean.item.LogisticsBean;
import com.ixmenia.thank.bean.user.PostAddrBean;
import com.ixmenia.thank.common.RequestCodes;
import com.ixmenia.thank.entity.ExpressCode;
import com.ixmenia.thank.entity.ResponseEntity;
import com.ixmenia.thank.enums.LogisticsAction;
import com.ixmenia.thank.request.ProgramInterfaceRequest;
import com.ixmenia.thank.request.SysInterfaceRequest;
import com.ixmenia.thank.rxjava.ApiCallback;
import com.ixmenia.thank.utils.IntentUtil;
import com.ixmenia.thank.utils.ThankUtils;
import com.ixmenia.thank.utils.CommonUtil;

public class SendExpressActivity extends BaseActivity {

    @BindView(R.id.tv_name_and_phone)
    TextView tvNameAndPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_choose_logistics_company)
    TextView tvChooseLogisticsCompany;
    @BindView(R.id.et_express_number)
    EditText etExpressNumber;
    @BindView(R.id.btn_send_express)
    TextView btnSendExpress;

    Item2UserBean item2UserBean;

    PostAddrBean postAddrBean;
    LogisticsBean logisticsBean;
    ExpressCode mExpressCode;
    /**
     * Either add or mod; its name() is the action string sent with the request.
     */
    LogisticsAction logisticsAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_send_express);

        ButterKnife.bind(this);
        setActionBarTitle(getString(R.string.title_send_express));

        item2UserBean = IntentUtil.getParcelableParam(getIntent(), Item2UserBean.class);

        postAddrBean = IntentUtil.getParcelableParam(getIntent(), PostAddrBean.class);
        // Shown as recipient, a hyphen, then phone; the address line joins the pca text and the
        // street address with no separator.
        tvNameAndPhone.setText(postAddrBean.getRecipients() + "-" + postAddrBean.getPhone());
        tvAddress.setText(postAddrBean.getPca() + postAddrBean.getAddress());

        ThankUtils.addEmojiFilter(etExpressNumber);
        ThankUtils.addInputFilter(etExpressNumber, new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                return source.toString().replaceAll("[\\u4e00-\\u9fa5]", "");
            }
        });
        etExpressNumber.setKeyListener(new DigitsKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                // Only ASCII digits and letters are accepted, so a tracking number can mix both.
                return "1234567890qwertyuioplkjhgfdsazxcvbnmQWERTYUIOPLKJHGFDSAZXCVBNM".toCharArray();
            }

            @Override
            public int getInputType() {
                // a text keyboard, since the digits-only one has no letters
                return InputType.TYPE_CLASS_TEXT;
            }
        });

        logisticsBean = IntentUtil.getParcelableParam(getIntent(), LogisticsBean.class);
        // No LogisticsBean in the intent means a new shipment: an empty bean is filled on send and
        // the action is add.
        if (logisticsBean == null) {
            logisticsAction = LogisticsAction.add;
            logisticsBean = new LogisticsBean();
            btnSendExpress.setText(R.string.confirm_send_express);
        } else {
            logisticsAction = LogisticsAction.mod;
            // Rebuilds the carrier choice from the saved bean, code from companyname and name from
            // lgname, the reverse of the copy on send, so sending again unchanged keeps both
            // values.
            mExpressCode = new ExpressCode();
            mExpressCode.setCode(logisticsBean.getCompanyname());
            mExpressCode.setName(logisticsBean.getLgname());
            etExpressNumber.setText(logisticsBean.getOrdernum());

            tvChooseLogisticsCompany.setText(logisticsBean.getLgname());
            btnSendExpress.setText(R.string.modify_send_express);
        }

    }

    @OnClick({R.id.tv_choose_logistics_company, R.id.btn_call_express, R.id.btn_send_express})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_choose_logistics_company:
                chooseLogisticsCompany();
                break;
            case R.id.btn_call_express:
                // Opens WebViewActivity on the URI from SysInterfaceRequest.delivery, titled with
                // title_call_express, with the two extra keys given alongside their values.
                startActivity(IntentUtil.getIntent(mContext, WebViewActivity.class,
                        CommonUtil.arr(new String[]{"EXTRA_STRING_URI", "EXTRA_STRING_ACTION_BAR_TITLE"}),
                        CommonUtil.arr(new String[]{SysInterfaceRequest.delivery(mContext, app().getUUID()), getString(R.string.title_call_express)})));
                break;
            case R.id.btn_send_express:

                // The carrier is checked before the number, so with both missing only the carrier
                // toast shows.
                if (mExpressCode == null) {
                    showToastLong(getString(R.string.toast_choose_express_company));
                    return;
                }
                if (etExpressNumber.length() == 0) {
                    showToastLong(getString(R.string.toast_input_express_number));
                    return;
                }

                // The bean is only changed after both checks pass; a failed request leaves it
                // holding these values for the next try.
                logisticsBean.setOrdernum(etExpressNumber.getText().toString());
                logisticsBean.setCompanyname(mExpressCode.getCode());
                logisticsBean.setLgname(mExpressCode.getName());

                RxRequest(ApiStores().itemlogistics(ProgramInterfaceRequest.itemlogistics(mContext, app().getUUID(), logisticsAction.name(), item2UserBean, logisticsBean)), new ApiCallback<LogisticsBean>() {
                    @Override
                    public void onRxStart() {
                        showLoadingDialog();
                    }

                    @Override
                    public void onRxSuccess(ResponseEntity<LogisticsBean> result) {
                        // The loading dialog is closed here and in onRxFailure, each path on its
                        // own.
                        dismissLoadingDialog();
                        showToastLong(result.msg);
                        setResult(RESULT_OK);
                        onBaseBackClick();
                    }

                    @Override
                    public void onRxFailure(int code, String msg) {
                        dismissLoadingDialog();
                        showToastLong(msg);
                    }
                });

                break;
        }
    }

    private void chooseLogisticsCompany() {
        // The result comes back to onActivityResult under SELECT_LOGISTICS_COMPANY.
        startActivity(SelectLogisticsCompanyActivity.class, RequestCodes.SELECT_LOGISTICS_COMPANY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored, so an earlier carrier choice stays.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case RequestCodes.SELECT_LOGISTICS_COMPANY:
                    // Read with the same class-name key that SelectLogisticsCompanyActivity
                    // writes.
                    mExpressCode = data.getParcelableExtra(ExpressCode.class.getName());
                    tvChooseLogisticsCompany.setText(mExpressCode.getName());
                    break;
            }
        }
    }
}
