/*
 * Logs in or registers with a phone number and an SMS verify code. A successful code request
 * starts a 60-second countdown that disables the code button. Login first checks the number
 * format, a non-empty code and the agreement checkbox. On success it stores the user, remembers
 * the number, starts the push service, broadcasts the new login state and closes. A user without a
 * nickname is first sent to UserInfoActivity.
 */
package com.ixmenia.thank;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.ixmenia.thank.base.BaseActivity;
import com.ixmenia.thank.bean.user.UserBean;
import com.ixmenia.thank.db.model.PhoneContact;
import com.ixmenia.thank.entity.ResponseEntity;
import com.ixmenia.thank.enums.VerifyCodeType;
import com.ixmenia.thank.mqtt.PushService;
import com.ixmenia.thank.request.UserInterfaceRequest;
import com.ixmenia.thank.rxjava.ApiCallback;
import com.ixmenia.thank.utils.CountDownTool;
import com.ixmenia.thank.utils.SPUtils;
import com.ixmenia.thank.utils.ThankUtils;
import com.ixmenia.thank.widget.PhoneNumTextWatcher;

public class UserLoginActivity extends BaseActivity {
    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.et_verify_code)
    EditText etVerifyCode;
    @BindView(R.id.btn_verify_code)
    TextView btnVerifyCode;
    @BindView(R.id.cb_registration_agreement)
    CheckBox cbRegistrationAgreement;
    @BindView(R.id.tv_registration_agreement)
    TextView tvRegistrationAgreement;

    /**
     * Created on the first successful code request and reused after that; onDestroy stops it.
     */
    private CountDownTool mCountDownTool;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login);

        ButterKnife.bind(this);

        // The agreement tip string holds HTML markup, which Html.fromHtml renders.
        tvRegistrationAgreement.setText(Html.fromHtml(getString(R.string.registration_agreement_tip)));

        final String lastLoginPhone = ThankUtils.getLastLoginPhoneNum(mContext);

        // The listener's afterTextChanged keeps the delete icon visible only while the field has
        // text.
        etPhoneNum.addTextChangedListener(new PhoneNumTextWatcher(etPhoneNum) {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    ivDelete.setVisibility(View.VISIBLE);
                } else {
                    ivDelete.setVisibility(View.GONE);
                }
            }
        });
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etPhoneNum.setText("");

            }
        });
        // The last number is set after the listener is added, so the delete icon already matches
        // the prefilled text.
        etPhoneNum.setText(lastLoginPhone);
    }

    @Override
    protected int getStatusBarTintResource() {
        return R.color.bg_app_gray;
    }

    @OnClick(R.id.tv_cancel)
    public void onClickCancel(View view) {
        onActionBarBackClick(view);
    }

    @OnClick(R.id.btn_verify_code)
    public void onClickVerifyCode() {
        String phone_num = etPhoneNum.getText().toString();
        // Both the code request and login put the number through processMobileNO before
        // isMobileNO, so the number that gets a code is formatted the same way as the number used
        // to log in.
        phone_num = PhoneContact.processMobileNO(phone_num);
        if (!PhoneContact.isMobileNO(phone_num)) {
            showToastLong(R.string.toast_incorrect_phone_format);
            return;
        }

        // Asks for a code of type reglogin, which serves both login and registration.
        RxRequest(ApiStores().verifycode(UserInterfaceRequest.verifycode(mContext, phone_num, VerifyCodeType.reglogin.name())),
                new ApiCallback<Void>() {
                    @Override
                    public void onRxStart() {
                        showLoadingDialog();
                    }

                    @Override
                    public void onRxSuccess(ResponseEntity<Void> result) {
                        dismissLoadingDialog();
                        showToastLong(result.msg);
                        // The countdown starts only on success, so after a failed request the
                        // button stays usable.
                        startCountDown();
                    }

                    @Override
                    public void onRxFailure(int code, String msg) {
                        dismissLoadingDialog();
                        showToastLong(msg);
                    }
                });
    }

    @OnClick(R.id.btn_login)
    public void onClickLogin() {
        final String phone_num = PhoneContact.processMobileNO(etPhoneNum.getText().toString());
        if (!PhoneContact.isMobileNO(phone_num)) {
            showToastLong(R.string.toast_incorrect_phone_format);
            return;
        }
        // The code is trimmed, so input made only of spaces counts as empty.
        final String verify_code = etVerifyCode.getText().toString().trim();
        if (TextUtils.isEmpty(verify_code)) {
            showToastLong(R.string.toast_verify_code_must_not_null);
            return;
        }
        // The agreement is checked last, after the number and code pass.
        if (!cbRegistrationAgreement.isChecked()) {
            showToastLong(R.string.toast_should_agree_registration_agreement);
            return;
        }

        RxRequest(ApiStores().loginOrReg(UserInterfaceRequest.loginOrReg(mContext, phone_num, verify_code)),
                new ApiCallback<UserBean>() {
                    @Override
                    public void onRxStart() {
                        showLoadingDialog();
                    }

                    @Override
                    public void onRxSuccess(ResponseEntity<UserBean> result) {
                        dismissLoadingDialog();
                        // The user is kept in the app object and also saved locally.
                        app().setUserBean(result.data);
                        app().saveUserBeanToLocal(result.data);
                        // UserInfoActivity reads this key to display the number.
                        SPUtils.put(mContext, "last_phone_num", phone_num);

                        PushService.actionStart(mContext);

                        // Posts the new user under "ACTION_REFRESH_LOGIN_STATE" so that subscribed
                        // screens can refresh.
                        RxBus.get().post("ACTION_REFRESH_LOGIN_STATE", result.data);

                        // A user without a nickname is sent to the profile screen while this
                        // screen still closes below.
                        if (TextUtils.isEmpty(result.data.getNickname())) {
                            startActivity(UserInfoActivity.class);
                        }

                        // just set resultOK.
                        setResult(RESULT_OK);

                        onBaseBackClick();
                    }

                    @Override
                    public void onRxFailure(int code, String msg) {
                        dismissLoadingDialog();
                        showToastLong(msg);
                    }
                });
    }

    private void startCountDown() {
        if (mCountDownTool == null) {
            // The countdown length in seconds.
            mCountDownTool = new CountDownTool(60);
            mCountDownTool.setOnCountDownListener(new CountDownTool.OnCountDownListener() {
                @Override
                public void onCountDown(int countdown, String formatStr) {
                    // Each tick disables the button and shows the seconds left using the
                    // left_n_second format.
                    btnVerifyCode.setEnabled(false);
                    btnVerifyCode.setText(String.format(getString(R.string.left_n_second), countdown));
                }

                @Override
                public void onCountDownExit() {
                    btnVerifyCode.setEnabled(true);
                    btnVerifyCode.setText(R.string.get_verify_code);
                }
            });
        } else {
            // A running countdown is stopped before restarting, so only one countdown drives the
            // button.
            mCountDownTool.stop();
        }
        mCountDownTool.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopped so that no countdown callback touches this activity's views after it is
        // destroyed.
        if (mCountDownTool != null) {
            mCountDownTool.stop();
        }
    }

    @OnClick(R.id.tv_agreement)
    public void onClickAgreement() {
        startActivity(AgreementActivity.class);
    }
}
