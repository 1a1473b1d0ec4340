/*
 * Shows the signed-in user's profile (head portrait, nickname, gender, area and phone number) and
 * lets the user edit each field except the phone number. Every edit follows the same sequence:
 * keep the old value, write the new value into mUserBean, send the whole bean through
 * modifyOwnInfo, then refresh the view and set RESULT_OK on success or put the old value back on
 * failure. The head-portrait edit first uploads the picked photo and chains the profile update
 * onto that upload. The area edit returns from SelectAreaActivity through onActivityResult. Views
 * are bound in onCreate before setUserBeanToView fills them.
 */
package com.ixmenia.thank;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixmenia.thank.base.BaseActivity;
import com.ixmenia.thank.bean.FileBean;
import com.ixmenia.thank.bean.user.UserBean;
import com.ixmenia.thank.common.Constants;
import com.ixmenia.thank.common.RequestCodes;
import com.ixmenia.thank.entity.ResponseEntity;
import com.ixmenia.thank.enums.FileTable;
import com.ixmenia.thank.enums.Gender;
import com.ixmenia.thank.enums.RecipientAddressMode;
import com.ixmenia.thank.enums.UploadType;
import com.ixmenia.thank.galleryfinal.GalleryFinalUtil;
import com.ixmenia.thank.request.SysInterfaceRequest;
import com.ixmenia.thank.request.UserInterfaceRequest;
import com.ixmenia.thank.rxjava.ApiCallback;
import com.ixmenia.thank.rxjava.ApiFunc1;
import com.ixmenia.thank.utils.SPUtils;
import com.ixmenia.thank.utils.SamsungPhotoUtil;
import com.ixmenia.thank.utils.ThankUtils;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserInfoActivity extends BaseActivity {

    /**
     * These view fields are filled by ButterKnife.bind in onCreate and stay null until then.
     */
    @BindView(R.id.iv_personal_icon)
    RoundedImageView ivPersonalIcon;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    /**
     * Banner that setUserBeanToView makes visible when the nickname, sex or head portrait is
     * missing.
     */
    @BindView(R.id.v_tip)
    FrameLayout vTip;

    /**
     * Profile object that every editor changes before sending it. Each failure callback restores
     * only the field its own edit changed.
     */
    private UserBean mUserBean;

    /**
     * Name input inside the nickname dialog. It is inflated again each time the dialog opens and
     * is read by that dialog's callback.
     */
    private EditText etFullName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);

        // Binding must happen before setUserBeanToView, which writes to the bound views.
        ButterKnife.bind(this);

        setActionBarTitle(R.string.title_personal_data);

        mUserBean = app().getUserBean();
        setUserBeanToView(mUserBean);
    }

    private void setUserBeanToView(UserBean mUserBean) {
        // 昵称、性别、头像,如果其中有一个为空则显示提示条幅.
        if (TextUtils.isEmpty(mUserBean.getNickname()) || mUserBean.getSex() == null || mUserBean.getHeadportrait() == null) {
            vTip.setVisibility(View.VISIBLE);
        }

        ThankUtils.displayHeadPortrait(mContext, mUserBean, ivPersonalIcon);

        if (TextUtils.isEmpty(mUserBean.getNickname())) {
            tvNickName.setText(R.string.click_add);
        } else {
            tvNickName.setText(mUserBean.getNickname());
        }

        // A null sex means the user never set it. Otherwise Gender.get turns the stored integer,
        // an enum ordinal written by the gender picker, back into a display name.
        if (mUserBean.getSex() == null) {
            tvGender.setText(R.string.click_add);
        } else {
            tvGender.setText(Gender.get(mUserBean.getSex()).getDisplayName(mContext));
        }

        String areaText = ThankUtils.getDisplayArea(mUserBean);
        if (TextUtils.isEmpty(areaText)) {
            areaText = getString(R.string.click_add);
        }
        tvArea.setText(areaText);

        // The phone number is read from preferences under "last_phone_num", which
        // UserLoginActivity writes after a successful login, not from the bean. It defaults to ""
        // when no value is stored.
        String phoneNum = (String) SPUtils.get(mContext, "last_phone_num", "");
        // Only a number exactly Constants.PHONE_NUM_LENGTH characters long is reformatted for
        // display. Any other length, including the empty default, is shown as stored.
        if (phoneNum.length() == Constants.PHONE_NUM_LENGTH) {
            phoneNum = ThankUtils.getDisplayPhoneNum(phoneNum);
        }
        tvPhoneNum.setText(phoneNum);
    }

    @OnClick({2131493101, 2131492986, 2131493102, 2131493103, 2131492988, 2131493104})
    public void onClick(View view) {
        // Dispatches on the clicked view's id. Each branch opens its editor or screen and returns,
        // and the actual change happens later in a callback.
        switch (view.getId()) {
            case R.id.iv_personal_icon:
                // Action sheet in which position 0 opens the camera and position 1 opens the
                // gallery for a single photo. Both send their result to mOnHanlderResultCallback
                // with the head-portrait config, and the cancel position does nothing.
                new AlertView(null, null, getString(R.string.cancel), null, new String[]{getString(R.string.photograph), getString(R.string
                        .photo_gallery)}, this, AlertView.Style.ActionSheet, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position != AlertView.CANCELPOSITION) {
                            if (position == 0) {
                                GalleryFinal.openCamera(RequestCodes.PHOTOGRAPH, GalleryFinalUtil
                                        .getHeadPortraitFunctionConfig(), mOnHanlderResultCallback);
                            } else if (position == 1) {
                                GalleryFinal.openGallerySingle(RequestCodes.PHOTO_GALLERY, GalleryFinalUtil
                                        .getHeadPortraitFunctionConfig(), mOnHanlderResultCallback);
                            }
                        }
                    }
                }).show();
                return;
            case R.id.tv_nick_name:
                // Dialog with Cancel and Complete buttons. Its callback treats position 1 as
                // Complete.
                AlertView mAlertViewExt = new AlertView(getString(R.string.input_full_name), null, null, new String[]{getString(R.string.cancel)},
                        new String[]{getString(R.string.complete)}, this, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // The keyboard is hidden for every button, Cancel included, before the
                        // position is checked.
                        ThankUtils.hideSoftInputFromWindow(mContext, etFullName);

                        if (position != AlertView.CANCELPOSITION) {
                            if (position == 1) {
                                // The text is not trimmed, and empty text is allowed; on success
                                // it shows as the "click add" prompt.
                                final String fullName = etFullName.getText().toString();

                                // The old nickname is kept so that onRxFailure can restore it
                                // after the bean has already been changed.
                                final String originalName = mUserBean.getNickname();
                                mUserBean.setNickname(fullName);

                                // The request is built from the whole bean, so every profile field
                                // is resent together with the new nickname.
                                RxRequest(ApiStores().modifyOwnInfo(UserInterfaceRequest.modifyUser(mContext, app().getUUID(),
                                        mUserBean)), new ApiCallback<Void>() {
                                    @Override
                                    public void onRxStart() {
                                        showLoadingDialog();
                                    }

                                    @Override
                                    public void onRxSuccess(ResponseEntity<Void> result) {
                                        dismissLoadingDialog();
                                        tvNickName.setText(TextUtils.isEmpty(fullName) ? getString(R.string.click_add) : fullName);

                                        // RESULT_OK tells the starting screen that the profile
                                        // changed. It is set only after the server accepted the
                                        // change.
                                        setResult(RESULT_OK);
                                    }

                                    @Override
                                    public void onRxFailure(int code, String msg) {
                                        dismissLoadingDialog();
                                        showToastLong(msg);

                                        mUserBean.setNickname(originalName);
                                    }
                                });
                            }
                        }
                    }
                });
                // The input view is attached after the AlertView is built but before show(), so
                // etFullName is assigned before the user can press Complete.
                ViewGroup extView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.alert_input_name, null);
                etFullName = (EditText) extView.findViewById(R.id.et_name);
                etFullName.setHint(R.string.hint_input_full_name);
                // The field is prefilled with the current nickname, which makes pressing Complete
                // without edits resend the same value.
                etFullName.setText(mUserBean.getNickname());
                ThankUtils.addEmojiFilter(etFullName);

                mAlertViewExt.addExtView(extView);
                mAlertViewExt.show();
                return;
            case R.id.tv_area:
                // The chosen area comes back in onActivityResult under RequestCodes.AREA.
                startActivity(SelectAreaActivity.class, RequestCodes.AREA);
                return;
            case R.id.tv_gender:
                new AlertView(null, null, getString(R.string.cancel), null, new String[]{getString(R.string.male), getString(R.string.female)},
                        this, AlertView.Style.ActionSheet, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position != AlertView.CANCELPOSITION) {
                            // The old sex is kept so that onRxFailure can restore it.
                            final Integer originalSex = mUserBean.getSex();

                            // Stays null for any position other than 0 or 1, which would clear the
                            // sex.
                            Integer selectSex = null;
                            if (position == 0) {
                                // The enum ordinal is what gets stored and sent. Reordering the
                                // Gender constants would therefore change what existing stored
                                // values mean.
                                selectSex = Gender.male.ordinal();
                            } else if (position == 1) {
                                selectSex = Gender.female.ordinal();
                            }
                            mUserBean.setSex(selectSex);
                            RxRequest(ApiStores().modifyOwnInfo(UserInterfaceRequest.modifyUser(mContext, app().getUUID(),
                                    mUserBean)), new ApiCallback<Void>() {
                                @Override
                                public void onRxStart() {
                                    showLoadingDialog();
                                }

                                @Override
                                public void onRxSuccess(ResponseEntity<Void> result) {
                                    dismissLoadingDialog();
                                    // The label is read back from the bean, which still holds the
                                    // value that was sent.
                                    tvGender.setText(Gender.get(mUserBean.getSex()).getDisplayName(mContext));

                                    setResult(RESULT_OK);
                                }

                                @Override
                                public void onRxFailure(int code, String msg) {
                                    dismissLoadingDialog();
                                    showToastLong(msg);

                                    mUserBean.setSex(originalSex);
                                }
                            });
                        }

                    }
                }).show();
                return;
            case R.id.tv_recipient_address:
                // Opens the recipient address screen in manage mode. The mode is passed under the
                // enum's class name as the extra key.
                Intent recipientAddressIntent = new Intent(mContext, RecipientAddressActivity.class);
                recipientAddressIntent.putExtra(RecipientAddressMode.class.getName(), RecipientAddressMode.manage);
                startActivity(recipientAddressIntent);
                return;
            default:
                break;
        }
    }

    /**
     * Receives photos from both the camera and the gallery. Only the first photo is used, a null
     * or empty list is ignored, and onHanlderFailure does nothing.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            if (resultList != null && resultList.size() > 0) {
                PhotoInfo photoInfo = resultList.get(0);

                // 处理某些samsung机型上照片未旋转的问题.
                SamsungPhotoUtil.processRotatedPhoto(photoInfo.getPhotoPath());

                // Describes the upload: the local photo path as the url, the xq_user table name,
                // and the user's UUID as the table id.
                final FileBean file = new FileBean();
                file.setUrl(photoInfo.getPhotoPath());
                file.setTablename(FileTable.xq_user.toString());
                file.setTableid(app().getUUID());

                // The file body is read from the local path. The part is sent under the form name
                // "files", with the path as its filename.
                RequestBody photoBody = RequestBody.create(MediaType.parse("multipart/form-data"), new File(file.getUrl()));
                MultipartBody.Part photo = MultipartBody.Part.createFormData("files", file.getUrl(), photoBody);

                // Two requests are chained. recimg uploads the photo; the flatMap then runs on the
                // main thread, stores the returned FileBean as the head portrait, and starts
                // modifyOwnInfo on the io scheduler. The callback sees only the result of that
                // second request.
                RxRequest(ApiStores().recimg(SysInterfaceRequest.recimg(mContext, app().getUUID(), UploadType.add.name(), file), photo)
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(new ApiFunc1<FileBean, ResponseEntity<Void>>() {
                            @Override
                            public Observable<ResponseEntity<Void>> onRxCall(ResponseEntity<FileBean> result) {
                                mUserBean.setHeadportrait(result.data);
                                return ApiStores().modifyOwnInfo(UserInterfaceRequest.modifyUser(mContext, app().getUUID(), mUserBean))
                                        .subscribeOn(Schedulers.io());
                            }
                        }), new ApiCallback<Void>() {

                    // Captured in onRxStart, before the flatMap replaces the head portrait. A
                    // failure in either step therefore restores the picture the user had before.
                    private FileBean originalHeadPortrait;

                    @Override
                    public void onRxStart() {
                        // The loading dialog is only flagged here, because the gallery screen may
                        // still be in front. onPostResume shows it once this activity is visible
                        // again.
                        GalleryFinalUtil.setShowLoadingDialogOnResume();
                        originalHeadPortrait = mUserBean.getHeadportrait();
                    }

                    @Override
                    public void onRxSuccess(ResponseEntity<Void> result) {
                        GalleryFinalUtil.dismissLoadingDialog(mContext);
                        // Redraws from the bean, which now holds the FileBean returned by the
                        // upload.
                        ThankUtils.displayHeadPortrait(mContext, mUserBean, ivPersonalIcon);
                    }

                    @Override
                    public void onRxFailure(int code, String msg) {
                        GalleryFinalUtil.dismissLoadingDialog(mContext);
                        showToastLong(msg);

                        mUserBean.setHeadportrait(originalHeadPortrait);
                    }
                });
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the area request is handled, and only when the picker returned RESULT_OK. Any other
        // request code or result leaves the profile unchanged.
        if (requestCode == RequestCodes.AREA) {
            if (resultCode == RESULT_OK) {
                // All three parts of the area are saved so that a failed update can restore them
                // together.
                final String originalProvince = mUserBean.getProvince();
                final String originalCity = mUserBean.getCity();
                final String originalArea = mUserBean.getDistrict();

                // getStringExtra returns null for a missing key, so the picker's absent fields
                // become null in the bean.
                mUserBean.setProvince(data.getStringExtra("EXTRA_STRING_PROVINCE"));
                mUserBean.setCity(data.getStringExtra("EXTRA_STRING_CITY"));
                mUserBean.setDistrict(data.getStringExtra("EXTRA_STRING_AREA"));

                RxRequest(ApiStores().modifyOwnInfo(UserInterfaceRequest.modifyUser(mContext, app().getUUID(),
                        mUserBean)), new ApiCallback<Void>() {
                    @Override
                    public void onRxStart() {
                        showLoadingDialog();
                    }

                    @Override
                    public void onRxSuccess(ResponseEntity<Void> result) {
                        dismissLoadingDialog();

                        // Uses the same empty-text fallback as setUserBeanToView.
                        String areaText = ThankUtils.getDisplayArea(mUserBean);
                        if (TextUtils.isEmpty(areaText)) {
                            areaText = getString(R.string.click_add);
                        }
                        tvArea.setText(areaText);

                        setResult(RESULT_OK);
                    }

                    @Override
                    public void onRxFailure(int code, String msg) {
                        dismissLoadingDialog();
                        showToastLong(msg);

                        mUserBean.setProvince(originalProvince);
                        mUserBean.setCity(originalCity);
                        mUserBean.setDistrict(originalArea);
                    }
                });
            }
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Shows the loading dialog that setShowLoadingDialogOnResume requested during the photo
        // upload.
        GalleryFinalUtil.showLoadingOnPostResume(mContext);
    }
}
