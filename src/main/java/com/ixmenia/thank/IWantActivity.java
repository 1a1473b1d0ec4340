/*
 * Lets the user apply for an item by writing a reason. A counter tracks the text length against a
 * configured maximum, and emoji are filtered from the field. The action bar's submit button sends
 * a "req" request carrying the item and the reason. On success it opens a feedback screen with the
 * server message, broadcasts an item state update on RxBus so that open lists refresh, and closes.
 */
package com.ixmenia.thank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.hwangjr.rxbus.RxBus;
import com.ixmenia.thank.base.BaseActivity;
import com.ixmenia.thank.bean.ReqBean;
import com.ixmenia.thank.bean.accept.ItemDetailBean;
import com.ixmenia.thank.bean.item.Item2UserBean;
import com.ixmenia.thank.entity.ResponseEntity;
import com.ixmenia.thank.enums.Item2UserAction;
import com.ixmenia.thank.request.ProgramInterfaceRequest;
import com.ixmenia.thank.rxjava.ApiCallback;
import com.ixmenia.thank.utils.IntentUtil;
import com.ixmenia.thank.utils.ThankUtils;

public class IWantActivity extends BaseActivity {
    @BindView(R.id.et_want)
    EditText etWant;

    @BindView(R.id.tv_font_count)
    TextView tvFontCount;

    ItemDetailBean itemDetailBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iwant);
        ButterKnife.bind(this);

        setActionBarTitle(getString(R.string.title_i_want));
        setActionBarRightVisible(true);
        setActionBarRightText(R.string.submit);
        // Sets the counter before any typing; with an empty field and a limit of 100 it reads
        // "0/100".
        updateFontCount(etWant.getText());

        // The item must be in the intent, since the hint below dereferences it immediately.
        itemDetailBean = IntentUtil.getParcelableParam(getIntent(), ItemDetailBean.class);

        etWant.setHint(String.format(getString(R.string.hint_input_want_reason),
                ThankUtils.getDisplayFriendName(app().getUUID(),
                        itemDetailBean.getRelation(),
                        itemDetailBean.getItem().getUser().getNickname())));

        ThankUtils.addEmojiFilter(etWant);
    }

    @OnTextChanged({R.id.et_want})
    void onTextChanged(CharSequence text){
        updateFontCount(text);
    }

    private void updateFontCount(CharSequence s) {
        // Only displays the count; it does not block input past the limit, so typing 12 characters
        // against a limit of 10 shows "12/10".
        tvFontCount.setText(String.format("%d/%d", s.length(), getResources().getInteger(R.integer.length_et_want_reason)));
    }

    @Override
    public void onActionBarRightClick(View v) {
        // Trimming makes a whitespace-only reason count as empty and get rejected.
        String content = etWant.getText().toString().trim();
        if (content.length() == 0) {
            showToastShort(getString(R.string.toast_apply_for_reason_must_not_null));
        } else {
            // A fresh bean is built on each submit, so a failed attempt leaves nothing behind for
            // the next one.
            final Item2UserBean bean = new Item2UserBean();
            bean.setItemid(itemDetailBean.getItem().getItemid());
            ReqBean reqBean = new ReqBean();
            reqBean.setItem(itemDetailBean.getItem());
            reqBean.setContent(content);
            bean.setReq(reqBean);
            RxRequest(ApiStores().item2User(ProgramInterfaceRequest.item2User(mContext,
            app().getUUID(), Item2UserAction.req.name(), bean)), new ApiCallback<Void>() {
                @Override
                public void onRxStart() {
                    showLoadingDialog();
                }

                @Override
                public void onRxSuccess(ResponseEntity<Void> result) {
                    dismissLoadingDialog();
                    Intent intent = new Intent(mContext, ApplyFeedbackActivity.class);
                    intent.putExtra(String.class.getName(), result.msg);
                    startActivity(intent);

                    Item2UserBean i2ub = new Item2UserBean();
                    i2ub.setItemid(itemDetailBean.getItem().getItemid());
                    // Posts the new state for this item id under the tag that
                    // FriendItemListActivity subscribes to, so an open list updates that item.
                    i2ub.setS(2);
                    RxBus.get().post("ACTION_UPDATE_ITEM_TO_USER_STATE", i2ub);

                    // The feedback activity is started first, so closing this screen leaves the
                    // feedback screen on top.
                    onBaseBackClick();
                }

                @Override
                public void onRxFailure(int code, String msg) {
                    dismissLoadingDialog();
                    showToastLong(msg);
                }
            });
        }
    }

}
