/*
 * Shows one contact's profile and lets the user change how they relate to that contact. onCreate
 * reads a RelationBean from the launching intent. With no target user id it renders at once from
 * empty user and address-book beans; otherwise it fetches user, relation and address-book data
 * from the server and renders when they arrive. setDataToView fills the header, lists matching
 * local phone contacts and picks the bottom action button from the relation's states. The remark
 * dialog and the three checkboxes write into the shared mRelation, send it to the server and put
 * the old values back on failure, while results from the add and accept screens are passed on
 * through setResult.
 */
package com.ixmenia.thank;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixmenia.thank.base.BaseActivity;
import com.ixmenia.thank.bean.accept.ContactBean;
import com.ixmenia.thank.bean.user.RelationBean;
import com.ixmenia.thank.bean.user.TxlBean;
import com.ixmenia.thank.bean.user.UserBean;
import com.ixmenia.thank.common.Configs;
import com.ixmenia.thank.common.PlatformState;
import com.ixmenia.thank.common.RequestCodes;
import com.ixmenia.thank.db.PhoneContactDBManager;
import com.ixmenia.thank.db.model.PhoneContact;
import com.ixmenia.thank.entity.ResponseEntity;
import com.ixmenia.thank.enums.FriendAction;
import com.ixmenia.thank.enums.FriendItemListSta;
import com.ixmenia.thank.enums.Gender;
import com.ixmenia.thank.request.UserInterfaceRequest;
import com.ixmenia.thank.rxjava.ApiCallback;
import com.ixmenia.thank.utils.IntentUtil;
import com.ixmenia.thank.utils.ThankUtils;
import com.ixmenia.thank.utils.CommonUtil;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class FriendInfoActivity extends BaseActivity {

    /**
     * These start as empty beans so setDataToView has non-null objects when no server fetch
     * happens; a successful fetch replaces only the parts the response actually contains.
     */
    UserBean mUserBean = new UserBean();
    /**
     * onCreate overwrites this default with the intent extra before anything reads it.
     */
    RelationBean mRelation = new RelationBean();
    TxlBean mTxlBean = new TxlBean();

    /**
     * Assigned each time the remark dialog is built in onClick and read by that dialog's button
     * listener, so it always refers to the input of the latest dialog.
     */
    EditText etRemark;

    @BindView(R.id.v_under_action_bar)
    ScrollView vUnderActionBar;

    @BindView(R.id.btn_action)
    TextView btnAction;

    @BindView(R.id.iv_avatar)
    RoundedImageView ivAvatar;

    @BindView(R.id.iv_gender)
    ImageView ivGender;

    @BindView(R.id.v_phones)
    LinearLayout vPhones;

    @BindView(R.id.tv_nick_name)
    TextView tvNickName;

    @BindView(R.id.ll_phones)
    LinearLayout llPhones;

    @BindView(R.id.v_detail)
    LinearLayout vDetail;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_area)
    TextView tvArea;

    @BindView(R.id.tv_remark)
    TextView tvRemark;

    @BindView(R.id.cb_shield_not_see_him)
    CheckBox cbShieldNotSeeHim;

    @BindView(R.id.cb_shield_not_see_me)
    CheckBox cbShieldNotSeeMe;

    @BindView(R.id.v_shield_see_my_phone)
    LinearLayout vShieldSeeMyPhone;

    @BindView(R.id.cb_shield_see_my_phone)
    CheckBox cbShieldSeeMyPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_info);
        ButterKnife.bind(this);
        setActionBarTitle(R.string.title_personal_information);
        // The caller must supply this extra, because the next line calls a method on the result
        // straight away.
        mRelation = getIntent().getParcelableExtra(RelationBean.class.getName());
        // An empty target user id skips the network call entirely and renders from the relation
        // plus the default empty beans.
        if (TextUtils.isEmpty(mRelation.getTargetuid())) {
            setDataToView(mUserBean, mRelation, mTxlBean);
        } else {
            RxRequest(ApiStores().userdetail(UserInterfaceRequest.userdetail(mContext, app().getUUID(), mRelation)), new ApiCallback<ContactBean>() {
                @Override
                public void onRxStart() {
                    showLoadingDialog();
                    // Content and action button stay hidden until onRxSuccess shows them again; on
                    // failure only the loading dialog is dismissed and the message shown.
                    vUnderActionBar.setVisibility(View.GONE);
                    btnAction.setVisibility(View.GONE);
                }

                @Override
                public void onRxSuccess(ResponseEntity<ContactBean> result) {
                    dismissLoadingDialog();
                    vUnderActionBar.setVisibility(View.VISIBLE);
                    btnAction.setVisibility(View.VISIBLE);
                    // Each part replaces its field only when non-null. For example, a response
                    // with a user and a relation but no address-book entry keeps the empty default
                    // TxlBean.
                    if (result.data.getUser() != null) {
                        mUserBean = result.data.getUser();
                    }
                    if (result.data.getRelation() != null) {
                        mRelation = result.data.getRelation();
                    }
                    if (result.data.getTxl() != null) {
                        mTxlBean = result.data.getTxl();
                    }
                    // The fields are passed as arguments; setDataToView's parameters use the same
                    // names and shadow them.
                    setDataToView(mUserBean, mRelation, mTxlBean);
                }

                @Override
                public void onRxFailure(int code, String msg) {
                    dismissLoadingDialog();
                    showToastLong(msg);
                }
            });
        }
    }

    @OnClick({R.id.tv_release, R.id.tv_report, R.id.v_remark})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_release: {
                Intent intentRelease = IntentUtil.getIntent(mContext, FriendItemListActivity.class, mUserBean, mRelation);
                intentRelease.putExtra(FriendItemListSta.class.getName(), FriendItemListSta.publish);
                startActivity(intentRelease);
                break;
            }
            case R.id.tv_report: {
                startActivity(IntentUtil.getIntent(mContext, ReportActivity.class, mRelation));
                break;
            }
            case R.id.v_remark: {
                // No cancel text is given; the cancel label is the single destructive button and
                // complete is the single other button. That is why the listener treats position 1
                // as complete.
                AlertView mAlertViewExt = new AlertView(getString(R.string.input_full_name), null, null, new String[]{getString(R.string.cancel)},
                        new String[]{getString(R.string.complete)}, this, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // The keyboard is hidden for whichever button was pressed, before the
                        // position is checked.
                        ThankUtils.hideSoftInputFromWindow(mContext, etRemark);
                        if (position != AlertView.CANCELPOSITION) {
                            if (position == 1) {
                                final String remarkName = etRemark.getText().toString();
                                // The previous name is kept so that a failed request can restore
                                // mRelation.
                                final String originalName = mRelation.getRemarkname();
                                // mRelation is changed before the request because modifyUser
                                // builds the payload from the whole relation object.
                                mRelation.setRemarkname(remarkName);
                                RxRequest(ApiStores().modifyOtherInfo(UserInterfaceRequest.modifyUser(mContext, app().getUUID(), mRelation)), new ApiCallback<Void>() {
                                    @Override
                                    public void onRxStart() {
                                        showLoadingDialog();
                                    }

                                    @Override
                                    public void onRxSuccess(ResponseEntity<Void> result) {
                                        dismissLoadingDialog();
                                        // The visible remark label changes only after the server
                                        // accepts the new name.
                                        tvRemark.setText(remarkName);
                                    }

                                    @Override
                                    public void onRxFailure(int code, String msg) {
                                        dismissLoadingDialog();
                                        showToastLong(msg);
                                        // The label was never changed, so restoring the model is
                                        // enough to undo the edit.
                                        mRelation.setRemarkname(originalName);
                                    }
                                });
                            }
                        }
                    }
                });
                // The input view is inflated after the dialog object exists but before show(), so
                // etRemark is set before any button can be pressed.
                ViewGroup extView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.alert_input_name, null);
                etRemark = (EditText) extView.findViewById(R.id.et_name);
                etRemark.setHint(R.string.hint_input_remark_name);
                // Prefilled with the current remark so that completing without typing sends the
                // same name back.
                etRemark.setText(mRelation.getRemarkname());
                mAlertViewExt.addExtView(extView);
                mAlertViewExt.show();
            }
            break;
        }
    }


    /**
     * By the time this runs, the checkbox has already toggled itself. Its new state is copied into
     * the matching relation field, and the whole relation is then sent to the server.
     */
    @OnClick({R.id.cb_shield_see_my_phone, R.id.cb_shield_not_see_him, R.id.cb_shield_not_see_me})
    public void onRelationModifyClick(final CheckBox buttonView) {
        switch (buttonView.getId()) {
            case R.id.cb_shield_see_my_phone:
                mRelation.showphone = buttonView.isChecked();
                break;
            case R.id.cb_shield_not_see_him:
                mRelation.notSeeHim = buttonView.isChecked();
                break;
            case R.id.cb_shield_not_see_me:
                mRelation.notSeeMe = buttonView.isChecked();
                break;
        }
        // A single request shape serves all three checkboxes, since the payload is built from the
        // full, already-updated mRelation.
        RxRequest(ApiStores().modifyOtherInfo(UserInterfaceRequest.modifyUser(mContext, app().getUUID(), mRelation)), new ApiCallback<Void>() {
            @Override
            public void onRxStart() {
                showLoadingDialog();
            }

            @Override
            public void onRxSuccess(ResponseEntity<Void> result) {
                dismissLoadingDialog();
            }

            @Override
            public void onRxFailure(int code, String msg) {
                dismissLoadingDialog();
                showToastLong(msg);
                // Resets the field to the opposite of the current checked state, which is its
                // value before the click. For example, a click that checks notSeeHim sets it true;
                // on failure it becomes !true, which is false.
                switch (buttonView.getId()) {
                    case R.id.cb_shield_see_my_phone:
                        mRelation.showphone = !buttonView.isChecked();
                        break;
                    case R.id.cb_shield_not_see_him:
                        mRelation.notSeeHim = !buttonView.isChecked();
                        break;
                    case R.id.cb_shield_not_see_me:
                        mRelation.notSeeMe = !buttonView.isChecked();
                        break;
                }
                // This must run after the field reset above, because both read isChecked();
                // flipping the box first would write the new value back into the model.
                buttonView.setChecked(!buttonView.isChecked());
            }
        });
    }

    /**
     * Called with the activity's own fields. The listeners below capture these parameters, which
     * are the same objects the fields held at call time.
     */
    private void setDataToView(final UserBean mUserBean, final RelationBean mRelation, TxlBean mTxlBean) {
        ThankUtils.displayHeadPortrait(mContext, mUserBean, ivAvatar);

        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full-size viewer opens only when a head portrait exists with a non-empty
                // URL. The URL and thumbnail URL are passed under the two extra keys in matching
                // order.
                if (mUserBean.getHeadportrait() != null && !TextUtils.isEmpty(mUserBean.getHeadportrait().getUrl())) {
                    startActivity(IntentUtil.getIntent(mContext, PhotoViewActivity.class, CommonUtil.arr("EXTRA_STRING_URI", "EXTRA_STRING_URI_THUMB"),
                            CommonUtil.arr(mUserBean.getHeadportrait().getUrl(), mUserBean.getHeadportrait().getThumburl())));
                }
            }
        });

        // Only male or female produce an icon; any other result of Gender.get for the sex value
        // hides it.
        if (Gender.male.equals(Gender.get(mUserBean.getSex()))) {
            ivGender.setImageResource(R.drawable.ic_src_gender_male);
            ivGender.setVisibility(View.VISIBLE);
        } else if (Gender.female.equals(Gender.get(mUserBean.getSex()))) {
            ivGender.setImageResource(R.drawable.ic_src_gender_female);
            ivGender.setVisibility(View.VISIBLE);
        } else {
            ivGender.setVisibility(View.GONE);
        }

        // The phone block and nickname line appear only when the relation carries a phone number.
        if (!TextUtils.isEmpty(mRelation.getPhone())) {
            vPhones.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mUserBean.getNickname())) {
                tvNickName.setVisibility(View.VISIBLE);
                tvNickName.setText(getString(R.string.nick_name_) + mUserBean.getNickname());
            } else {
                tvNickName.setVisibility(View.GONE);
            }
            // The server number is normalised with processMobileNO so that it matches locally
            // stored numbers, both in the query and in the comparison when rows are built.
            final String serverPhoneNum = PhoneContact.processMobileNO(mRelation.getPhone());
            // Two lookups run in sequence. The first finds local contacts with this number; the
            // first match's display name goes into tvName, and all entries with its contact id are
            // then queried so every number of that person is listed. With no match,
            // Observable.empty() means the subscriber never runs and llPhones keeps its current
            // rows. The first observeOn puts the setText call inside flatMap on the main thread,
            // and bindToLifecycle ends the subscription with the activity.
            PhoneContactDBManager.getInstance().queryPhoneContactByPhoneNum(app().getUUID(), serverPhoneNum).observeOn(AndroidSchedulers.mainThread()).flatMap(new Func1<List<PhoneContact>, Observable<List<PhoneContact>>>() {
                @Override
                public Observable<List<PhoneContact>> call(List<PhoneContact> phoneContacts) {
                    if (phoneContacts != null && phoneContacts.size() != 0) {
                        PhoneContact target = phoneContacts.get(0);
                        tvName.setText(target.display_name());
                        return PhoneContactDBManager.getInstance().queryPhoneContactByContactId(app().getUUID(), Long.toString(target.contact_id()));
                    } else {
                        return Observable.empty();
                    }
                }
            }).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new Action1<List<PhoneContact>>() {
                @Override
                public void call(List<PhoneContact> phoneContacts) {
                    // Cleared first so that a repeated emission does not add duplicate rows.
                    llPhones.removeAllViews();
                    for (final PhoneContact contact : phoneContacts) {
                        // The row is inflated against llPhones without attaching, so it takes that
                        // parent's layout params; it is added explicitly at the end of the loop.
                        View phoneView = getLayoutInflater().inflate(R.layout.item_friend_phone_info, llPhones, false);
                        TextView tvPhoneNum = (TextView) phoneView.findViewById(R.id.tv_phone_num);
                        tvPhoneNum.setText(contact.phone_num());
                        phoneView.findViewById(R.id.iv_send_message).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens an SMS to this row's number with an empty body.
                                ThankUtils.sendSmsTo(mContext, contact.phone_num(), "");
                            }
                        });
                        phoneView.findViewById(R.id.iv_make_phone_call).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ThankUtils.makePhoneCall(mContext, contact.phone_num());
                            }
                        });
                        // Only the row whose number equals the normalised server number is marked
                        // selected. For example, with numbers A and B and a server number equal to
                        // B, only B's row is selected.
                        if (serverPhoneNum.equals(contact.phone_num())) {
                            phoneView.setSelected(true);
                        }
                        llPhones.addView(phoneView);
                    }
                }
            });
        } else {
            // Without a phone, the nickname moves into tvName and both the phone block and the
            // separate nickname line are hidden.
            vPhones.setVisibility(View.GONE);
            tvNickName.setVisibility(View.GONE);
            tvName.setText(mUserBean.getNickname());
        }

        // No target user id: the detail section is hidden and the button invites the contact by
        // SMS, labelled with the invite text followed by the app name.
        if (TextUtils.isEmpty(mRelation.getTargetuid())) {
            vDetail.setVisibility(View.GONE);
            btnAction.setEnabled(true);
            btnAction.setVisibility(View.VISIBLE);
            btnAction.setText(getString(R.string.invite_use_) + getString(R.string.app_name));
            btnAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String configSms = Configs.getValue(mContext, "sms");
                    // Uses the configured "sms" text as the message body, or the built-in share
                    // tip when that value is empty.
                    ThankUtils.sendSmsTo(mContext, mRelation.getPhone(), TextUtils.isEmpty(configSms) ? getString(R.string.tip_share_to_friend) : configSms);
                }
            });
        } else {
            vDetail.setVisibility(View.VISIBLE);
            tvArea.setText(ThankUtils.getDisplayArea(mUserBean));
            tvRemark.setText(mRelation.getRemarkname());
            // Boolean.TRUE.equals leaves the box unchecked when the flag is null.
            cbShieldNotSeeHim.setChecked(Boolean.TRUE.equals(mRelation.isNotSeeHim()));
            cbShieldNotSeeMe.setChecked(Boolean.TRUE.equals(mRelation.isNotSeeMe()));
            // The see-my-phone row is hidden when txlstate is 2 or 3, and shown when it is null or
            // any other value.
            if (mRelation.getTxlstate() != null && (mRelation.getTxlstate() == 3 || mRelation.getTxlstate() == 2)) {
                vShieldSeeMyPhone.setVisibility(View.GONE);
            } else {
                vShieldSeeMyPhone.setVisibility(View.VISIBLE);
            }
            cbShieldSeeMyPhone.setChecked(Boolean.TRUE.equals(mRelation.isShowphone()));

            // The branches are tried in order: friend gives a delete button; the listed platform
            // states, or txlstate 2, give an add button; a plain request gives a disabled label;
            // REQUEST_B opens the accept screen; anything else hides the button.
            if (ThankUtils.isFriend(mRelation)) {
                btnAction.setVisibility(View.VISIBLE);
                btnAction.setEnabled(true);
                btnAction.setText(R.string.platform_friend_action_delete);
                btnAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel is the cancel button and delete is the single destructive button,
                        // so delete arrives as position 0.
                        AlertView mAlertViewExt = new AlertView(null, null, getString(R.string.cancel),
                                new String[]{getString(R.string.platform_friend_action_delete)}, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                // Only the delete button (position 0) sends the delete request.
                                if (position == 0) {
                                    RxRequest(ApiStores().platformfriend(UserInterfaceRequest.platformfriend(mContext, app().getUUID(), FriendAction.delete.name(), mRelation)), new ApiCallback<Void>() {
                                        @Override
                                        public void onRxStart() {
                                            showLoadingDialog();
                                        }

                                        @Override
                                        public void onRxSuccess(ResponseEntity<Void> result) {
                                            dismissLoadingDialog();
                                            showToastLong(result.msg);
                                            // The local relation is marked deleted and returned
                                            // with RESULT_OK, so the caller receives the changed
                                            // relation when this screen closes.
                                            mRelation.setPlatformstate(FriendAction.delete.state());
                                            Intent data = new Intent();
                                            data.putExtra(RelationBean.class.getName(), mRelation);
                                            setResult(RESULT_OK, data);
                                        }

                                        @Override
                                        public void onRxFailure(int code, String msg) {
                                            dismissLoadingDialog();
                                            showToastLong(msg);
                                        }
                                    });
                                }
                            }
                        });
                        mAlertViewExt.show();
                    }
                });
                // Even for a friend, the button is hidden when txlstate is 1 or 3; its listener
                // stays set but cannot be reached.
                if (mRelation.getTxlstate() != null && (mRelation.getTxlstate() == 3 || mRelation.getTxlstate() == 1)) {
                    btnAction.setVisibility(View.GONE);
                }
            } else if (mRelation.getPlatformstate() == PlatformState.PLATFORM_FRIEND_NONE || mRelation.getPlatformstate() == PlatformState.PLATFORM_FRIEND_DELETE
                    || mRelation.getPlatformstate() == PlatformState.PLATFORM_FRIEND_DELETE_B || mRelation.getPlatformstate() == PlatformState.PLATFORM_FRIEND_IGNORE
                    || mRelation.getPlatformstate() == PlatformState.PLATFORM_FRIEND_IGNORE_B || mRelation.getPlatformstate() == PlatformState.PLATFORM_FRIEND_REFUSE
                    || mRelation.getPlatformstate() == PlatformState.PLATFORM_FRIEND_REFUSE_B || (mRelation.getTxlstate() != null && mRelation.getTxlstate() == 2)) {
                // Opens the add screen for RequestCodes.FRIEND_REQUEST; onActivityResult turns a
                // successful add into the request state.
                btnAction.setVisibility(View.VISIBLE);
                btnAction.setText(R.string.platform_friend_action_add_as_friend);
                btnAction.setEnabled(true);
                btnAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, FriendAddActivity.class);
                        intent.putExtra(RelationBean.class.getName(), mRelation);
                        startActivityForResult(intent, RequestCodes.FRIEND_REQUEST);
                    }
                });
            } else if (mRelation.getPlatformstate() == PlatformState.PLATFORM_FRIEND_REQUEST) {
                btnAction.setVisibility(View.VISIBLE);
                // A pending outgoing request shows its state on a disabled button.
                btnAction.setEnabled(false);
                btnAction.setText(R.string.platform_friend_state_request);
            } else if (mRelation.getPlatformstate() == PlatformState.PLATFORM_FRIEND_REQUEST_B) {
                // This opens the accept screen during rendering, with no tap needed. Its result is
                // handled in onActivityResult, which then closes this screen.
                startActivityForResult(IntentUtil.getIntent(mContext, FriendAcceptActivity.class, mRelation, mTxlBean, mUserBean), RequestCodes.FRIEND_BE_REQUEST);
            } else {
                // Any other platform state hides the button.
                btnAction.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful add marks the relation as requested and disables the button with the
        // request label. The updated relation is returned to this activity's caller while the
        // screen stays open.
        if (requestCode == RequestCodes.FRIEND_REQUEST && resultCode == RESULT_OK) {
            mRelation.setPlatformstate(FriendAction.request.state());
            btnAction.setEnabled(false);
            btnAction.setText(R.string.platform_friend_state_request);
            Intent intent = new Intent();
            intent.putExtra(RelationBean.class.getName(), mRelation);
            setResult(RESULT_OK, intent);
        } else if (requestCode == RequestCodes.FRIEND_BE_REQUEST) {
            // Whatever the accept screen returned, its result code is passed on without data and
            // this screen finishes.
            setResult(resultCode);
            finish();
        }
    }
}
