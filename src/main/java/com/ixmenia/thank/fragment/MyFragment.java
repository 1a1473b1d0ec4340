/*
 * Shows the "my" tab: the user's avatar and name, a dot for unread system messages, and a set of
 * menu entries. onCreateView inflates the layout and binds the annotated views, which every later
 * method relies on. Each onResume repaints the header from the login state held by app(), so
 * changes made in other screens show up on return. Menu clicks open the matching activity, most of
 * them only after checkLogin passes. onNewMessageArrived and onResume both go through
 * refreshNewMsgCount, which reads the unread count from PushUtil.
 */
package com.ixmenia.thank.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixmenia.thank.ContactsActivity;
import com.ixmenia.thank.MessageActivity;
import com.ixmenia.thank.MoreActivity;
import com.ixmenia.thank.MyIdleActivity;
import com.ixmenia.thank.R;
import com.ixmenia.thank.UserInfoActivity;
import com.ixmenia.thank.base.BaseFragment;
import com.ixmenia.thank.bean.item.NotifyBean;
import com.ixmenia.thank.bean.user.UserBean;
import com.ixmenia.thank.mqtt.PushUtil;
import com.ixmenia.thank.utils.ThankUtils;
import com.ixmenia.thank.utils.UmengShareUtil;

public class MyFragment extends BaseFragment {

    @BindView(R.id.iv_personal_icon)
    RoundedImageView ivPersonalIcon;
    @BindView(R.id.tv_personal_name)
    TextView tvPersonalName;
    @BindView(R.id.iv_dot)
    ImageView ivDot;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The avatar and the name share one case, so tapping either opens the user info screen.
     */
    @OnClick({R.id.tv_message, R.id.tv_contacts, R.id.tv_more, R.id.tv_my_idle,R.id.tv_tell_friends, R.id.iv_personal_icon, R.id.tv_personal_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_personal_icon:
            case R.id.tv_personal_name:
                if (checkLogin()) {
                    startActivity(UserInfoActivity.class);
                }
                break;

            case R.id.tv_my_idle:
                if (checkLogin()) {
                    startActivity(MyIdleActivity.class);
                }
                break;
            case R.id.tv_contacts:
                if (checkLogin()) {
                    startActivity(ContactsActivity.class);
                }
                break;
            case R.id.tv_message:
                if (checkLogin()) {
                    startActivity(MessageActivity.class);
                }
                break;

            // Sharing and the more screen are the only entries reached without passing checkLogin.
            case R.id.tv_tell_friends:
               UmengShareUtil.shareThankApp(mContext);
                break;
            case R.id.tv_more:
                startActivity(MoreActivity.class);
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // When logged out the header falls back to the login text and default icon, overwriting
        // any user shown before a logout.
        if (app().isLogin()) {
            setUserBeanToView(app().getUserBean());
            refreshNewMsgCount();
        } else {
            tvPersonalName.setText(R.string.login);
            ivPersonalIcon.setImageResource(R.drawable.src_personal_icon);
        }
    }


    private void setUserBeanToView(UserBean userBean) {
        tvPersonalName.setText(ThankUtils.getDisplayUserName(mContext, userBean.getNickname()));
        ThankUtils.displayHeadPortrait(mContext, userBean, ivPersonalIcon);
    }

    private void refreshNewMsgCount() {
        // The null check lets this run when the views are not bound, for example when a message
        // arrives while no view exists.
        if (ivDot != null) {
            // Any positive count shows the dot and zero or less hides it, so a count of 3 and a
            // count of 1 look the same.
            if (PushUtil.getSystemMsgCount(mContext) > 0) {
                ivDot.setVisibility(View.VISIBLE);
            } else {
                ivDot.setVisibility(View.GONE);
            }
        }
    }

    public void onNewMessageArrived(NotifyBean o) {
        refreshNewMsgCount();
    }
}
