/*
 * Lets the user answer a pending friend request. It reads the RelationBean from the intent, shows
 * the request message, and fills in avatar and name either from a UserBean passed in the intent or
 * from a userdetail request. A tap on one of the three buttons maps to a FriendAction and posts it
 * with platformfriend. On success it stores the action's state in the relation and hands the
 * relation back with RESULT_OK. mRelation is set in onCreate and shared by the display code and
 * the answer.
 */
package com.ixmenia.thank;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixmenia.thank.base.BaseActivity;
import com.ixmenia.thank.bean.accept.ContactBean;
import com.ixmenia.thank.bean.user.RelationBean;
import com.ixmenia.thank.bean.user.UserBean;
import com.ixmenia.thank.entity.ResponseEntity;
import com.ixmenia.thank.enums.FriendAction;
import com.ixmenia.thank.request.UserInterfaceRequest;
import com.ixmenia.thank.rxjava.ApiCallback;
import com.ixmenia.thank.utils.IntentUtil;
import com.ixmenia.thank.utils.ThankUtils;

/**
 * Answers a friend request (platform state -1): accept, refuse or ignore. Returns RESULT_OK with
 * the RelationBean holding the new platform state.
 */
public class FriendAcceptActivity extends BaseActivity {
    @BindView(R.id.iv_avatar)
    RoundedImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_msg)
    TextView tvMsg;

    /**
     * Dereferenced without a null check in onCreate, setUserBeanToView and onClick, so the caller
     * must always pass one.
     */
    private RelationBean mRelation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_accept);
        ButterKnife.bind(this);
        setActionBarTitle(R.string.title_friend_accept);
        mRelation = IntentUtil.getParcelableParam(getIntent(), RelationBean.class);
        tvMsg.setText(mRelation.getMsg());
        UserBean userBean = IntentUtil.getParcelableParam(getIntent(), UserBean.class);
        // FriendInfoActivity passes the user; NewFriendActivity passes only the relation.
        if (userBean != null) {
            setUserBeanToView(userBean);
        } else {
            // Fetches the user detail for the relation. If the response carries no user, the
            // avatar and name stay as the layout left them.
            RxRequest(ApiStores().userdetail(UserInterfaceRequest.userdetail(mContext, app().getUUID(), mRelation)), new ApiCallback<ContactBean>() {
                @Override
                public void onRxSuccess(ResponseEntity<ContactBean> result) {
                    if (result.data.getUser() != null) {
                        setUserBeanToView(result.data.getUser());
                    }
                }

                @Override
                public void onRxFailure(int code, String msg) {
                    showToastLong(msg);
                }
            });
        }
    }

    private void setUserBeanToView(UserBean userBean) {
        ThankUtils.displayHeadPortrait(mContext, userBean, ivAvatar);
        // Prefers the relation's remark name and falls back to the nickname when the remark is
        // null or empty.
        tvName.setText(TextUtils.isEmpty(mRelation.getRemarkname()) ? userBean.getNickname() : mRelation.getRemarkname());
    }

    @OnClick({R.id.btn_accept, R.id.btn_refuse, R.id.btn_ignore})
    public void onClick(View view) {
        // Any id other than accept or refuse maps to ignore; given the @OnClick list, that can
        // only be btn_ignore.
        final FriendAction action = view.getId() == R.id.btn_accept ? FriendAction.accept
                : view.getId() == R.id.btn_refuse ? FriendAction.refuse : FriendAction.ignore;
        RxRequest(ApiStores().platformfriend(UserInterfaceRequest.platformfriend(mContext, app().getUUID(), action.name(), mRelation)), new ApiCallback<Void>() {
            @Override
            public void onRxStart() {
                showLoadingDialog();
            }

            @Override
            public void onRxSuccess(ResponseEntity<Void> result) {
                dismissLoadingDialog();
                // The relation is updated only after the server confirms, so a failure leaves the
                // state unchanged and keeps the activity open with a toast.
                mRelation.setPlatformstate(action.state());
                Intent intent = new Intent();
                intent.putExtra(RelationBean.class.getName(), mRelation);
                setResult(RESULT_OK, intent);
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
