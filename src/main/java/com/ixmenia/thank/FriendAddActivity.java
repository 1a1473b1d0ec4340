/*
 * Sends a friend request for the RelationBean given in the intent. The message box is prefilled
 * with a default text naming the signed-in user. The action bar's right button, labelled send,
 * posts the trimmed message with platformfriend and the friend-request type. On success it shows
 * the server's message, returns RESULT_OK with no data and finishes; on failure it stays open with
 * a toast.
 */
package com.ixmenia.thank;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixmenia.thank.base.BaseActivity;
import com.ixmenia.thank.bean.user.RelationBean;
import com.ixmenia.thank.common.Constants;
import com.ixmenia.thank.entity.ResponseEntity;
import com.ixmenia.thank.request.UserInterfaceRequest;
import com.ixmenia.thank.rxjava.ApiCallback;
import com.ixmenia.thank.utils.ThankUtils;

/**
 * Sends a friend request with a verification message for the RelationBean passed in. Returns
 * RESULT_OK once the server accepted the request.
 */
public class FriendAddActivity extends BaseActivity {
    @BindView(R.id.et_msg)
    EditText etMsg;

    private RelationBean mRelation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_add);
        ButterKnife.bind(this);
        setActionBarTitle(R.string.title_friend_add);
        setActionBarRightVisible(true);
        setActionBarRightText(R.string.send);
        // Read from the extra keyed by the class name; onActionBarRightClick writes into it
        // without a null check.
        mRelation = getIntent().getParcelableExtra(RelationBean.class.getName());
        etMsg.setText(getString(R.string.friend_add_default_msg, ThankUtils.getDisplayUserName(mContext, app().getUserBean().getNickname())));
        // Moves the cursor to the end of the prefilled text.
        etMsg.setSelection(etMsg.length());
        ThankUtils.addEmojiFilter(etMsg);
    }

    @Override
    public void onActionBarRightClick(View v) {
        // The message is stored on the relation itself, and the relation is what gets passed to
        // the request builder.
        mRelation.setMsg(etMsg.getText().toString().trim());
        RxRequest(ApiStores().platformfriend(UserInterfaceRequest.platformfriend(mContext, app().getUUID(), Constants.TYPE_FRIEND_REQUEST, mRelation)), new ApiCallback<Void>() {
            @Override
            public void onRxStart() {
                showLoadingDialog();
            }

            @Override
            public void onRxSuccess(ResponseEntity<Void> result) {
                dismissLoadingDialog();
                showToastLong(result.msg);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onRxFailure(int code, String msg) {
                dismissLoadingDialog();
                showToastLong(msg);
            }
        });
    }
}
