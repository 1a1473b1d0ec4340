/*
 * A form for adding or editing one recipient address. The action extra chooses between add and
 * mod, and mod fills the fields from the passed bean. The area field is filled either from
 * SelectAreaActivity's result or from a location lookup. Confirm checks the inputs in order,
 * writes them into mPostAddrBean and sends it with the action name. On success it returns the
 * server's full address list to the caller as a PostAddrBean array and finishes.
 */
package com.ixmenia.thank;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.ixmenia.thank.base.BaseActivity;
import com.ixmenia.thank.bean.user.PostAddrBean;
import com.ixmenia.thank.common.Callback;
import com.ixmenia.thank.common.RequestCodes;
import com.ixmenia.thank.db.model.PhoneContact;
import com.ixmenia.thank.entity.ResponseEntity;
import com.ixmenia.thank.enums.RecipientAddressAction;
import com.ixmenia.thank.request.UserInterfaceRequest;
import com.ixmenia.thank.rxjava.ApiCallback;
import com.ixmenia.thank.utils.BaiduLBSUtil;
import com.ixmenia.thank.utils.ThankUtils;

/**
 * 功能描述：添加或修改收货地址界面
 */
public class RecipientAddressEditActivity extends BaseActivity {


    @BindView(R.id.et_consignee)
    EditText etConsignee;
    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;
    @BindView(R.id.et_province_city_area)
    EditText etProvinceCityArea;
    @BindView(R.id.et_detail_address)
    EditText etDetailAddress;
    @BindView(R.id.rb_default)
    CheckBox rbDefault;

    RecipientAddressAction mAction;
    /**
     * mPostAddrBean starts empty for add and is replaced by the intent's bean for mod. Because
     * confirm only calls setters on it, any other values that bean carries are sent back
     * unchanged.
     */
    PostAddrBean mPostAddrBean = new PostAddrBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipient_address_edit);
        ButterKnife.bind(this);
        mAction = (RecipientAddressAction) getIntent().getSerializableExtra(RecipientAddressAction.class.getName());
        // When the action is neither add nor mod, no title is set and the fields stay empty.
        if(RecipientAddressAction.add.equals(mAction)){
            setActionBarTitle(R.string.title_add_address);
        }else if(RecipientAddressAction.mod.equals(mAction)){
            setActionBarTitle(R.string.title_mod_address);
            mPostAddrBean = getIntent().getParcelableExtra(PostAddrBean.class.getName());
            etConsignee.setText(mPostAddrBean.getRecipients());
            etPhoneNum.setText(mPostAddrBean.getPhone());
            etProvinceCityArea.setText(mPostAddrBean.getPca());
            etDetailAddress.setText(mPostAddrBean.getAddress());
            // Comparing with Boolean.TRUE treats anything but true, null included, as not default.
            rbDefault.setChecked(Boolean.TRUE.equals(mPostAddrBean.isDef()));
        }
        // Emoji filters go on the name and address fields only; the phone field gets none.
        ThankUtils.addEmojiFilter(etConsignee);
        ThankUtils.addEmojiFilter(etProvinceCityArea);
        ThankUtils.addEmojiFilter(etDetailAddress);
    }

    @OnClick({R.id.et_province_city_area, R.id.tv_locate, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_province_city_area:
                // The area picker is opened through the base class's startActivity with the AREA
                // request code, and its result lands in onActivityResult.
                startActivity(SelectAreaActivity.class,RequestCodes.AREA);
                break;
            case R.id.tv_locate:
                new BaiduLBSUtil(mContext).start(new Callback() {
                    @Override
                    public Object call(Object... obj) {
                        // The location arrives as the callback's first argument; a null location
                        // shows the locate-failed toast and leaves the fields alone.
                        BDLocation location = (BDLocation) obj[0];
                        if (location == null) {
                            showToastLong(R.string.toast_locate_failed);
                        } else {
                            String area = ThankUtils.getDisplayArea(location.getProvince(), location.getCity(), location.getDistrict());
                            // Spaces from getDisplayArea are stripped, as in the picker path.
                            // Street and number are filled in only when the detail field is empty,
                            // so typed text is not overwritten.
                            etProvinceCityArea.setText(area.replace(" ", ""));
                            if (etDetailAddress.length() == 0) {
                                etDetailAddress.setText(location.getStreet() + location.getStreetNumber());
                            }
                        }
                        return null;
                    }
                });
                break;
            case R.id.btn_confirm:
                // Checks run in a fixed order (name, phone, area, detail address) and stop at the
                // first failure with its own toast. Name, area and detail are trimmed, but the
                // phone number is checked by PhoneContact.isMobileNO exactly as typed.
                String consignee = etConsignee.getText().toString().trim();
                if(TextUtils.isEmpty(consignee)){
                    showToastLong(R.string.toast_consignee_must_not_null);
                    break;
                }
                String phone_num = etPhoneNum.getText().toString();
                if (!PhoneContact.isMobileNO(phone_num)) {
                    showToastLong(R.string.toast_incorrect_phone_format);
                    break;
                }
                String province_city_area = etProvinceCityArea.getText().toString().trim();
                if(TextUtils.isEmpty(province_city_area)){
                    showToastLong(R.string.toast_choose_province_city_area);
                    break;
                }
                String detail_address = etDetailAddress.getText().toString().trim();
                if(TextUtils.isEmpty(detail_address)){
                    showToastLong(R.string.toast_detail_address_must_not_null);
                    break;
                }
                boolean is_default = rbDefault.isChecked();

                // The bean is written only after every check passes, so a failed check leaves it
                // as it was.
                mPostAddrBean.setRecipients(consignee);
                mPostAddrBean.setPhone(phone_num);
                mPostAddrBean.setPca(province_city_area);
                mPostAddrBean.setAddress(detail_address);
                mPostAddrBean.setDef(is_default);

                // The action name, add or mod, is sent as the operation together with the filled
                // bean.
                RxRequest(ApiStores().postAddr(UserInterfaceRequest.postaddr(mContext, app().getUUID(), mAction.name(),mPostAddrBean)),
                        new ApiCallback<PostAddrBean[]>() {
                            @Override
                            public void onRxStart() {
                                showLoadingDialog();
                            }

                            @Override
                            public void onRxSuccess(ResponseEntity<PostAddrBean[]> result) {
                                dismissLoadingDialog();
                                showToastLong(result.msg);
                                Intent data = new Intent();
                                // The result carries the server's whole list, which
                                // RecipientAddressActivity puts straight into its adapter.
                                data.putExtra(PostAddrBean[].class.getName(),result.data);
                                setResult(RESULT_OK,data);
                                finish();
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == RequestCodes.AREA && resultCode == RESULT_OK){
            // The picker returns province, city and area as separate string extras. They are
            // joined by getDisplayArea and stripped of spaces, matching the locate path.
            String province = data.getStringExtra("EXTRA_STRING_PROVINCE");
            String city = data.getStringExtra("EXTRA_STRING_CITY");
            String area = data.getStringExtra("EXTRA_STRING_AREA");
            area = ThankUtils.getDisplayArea(province,city,area);
            etProvinceCityArea.setText(area.replace(" ",""));
        }

    }
}
