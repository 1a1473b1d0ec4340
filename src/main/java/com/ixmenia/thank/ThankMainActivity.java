/*
 * Main screen with two tabs, home and my, switched inside the realtabcontent container, plus a
 * release button that opens the publish screen. Both fragments are created lazily and kept for the
 * activity's life, so switching tabs reuses them. The activity registers on RxBus in onCreate and
 * unregisters in onDestroy. Between those calls, new-message events update the unread dot and are
 * passed to both fragments. A back press exits the app only when it is repeated within two
 * seconds.
 */
package com.ixmenia.thank;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.ixmenia.thank.base.BaseActivity;
import com.ixmenia.thank.base.ThankApp;
import com.ixmenia.thank.bean.item.ItemBean;
import com.ixmenia.thank.bean.item.NotifyBean;
import com.ixmenia.thank.bean.user.UserBean;
import com.ixmenia.thank.common.RequestCodes;
import com.ixmenia.thank.enums.PublishType;
import com.ixmenia.thank.fragment.HomeFragment;
import com.ixmenia.thank.fragment.MyFragment;
import com.ixmenia.thank.mqtt.PushUtil;
import com.ixmenia.thank.utils.IntentUtil;

/**
 * @className com.ixmenia.thank.ThankMainActivity
 */
public class ThankMainActivity extends BaseActivity {

    @BindView(R.id.realtabcontent)
    FrameLayout tabcontent;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.iv_release)
    ImageView ivRelease;
    @BindView(R.id.iv_my)
    ImageView ivMy;
    @BindView(R.id.iv_dot)
    ImageView ivDot;
    // 首页
    private HomeFragment mHomeFragment;
    // 我的
    private MyFragment mMyFragment;
    /**
     * Time of the last back press that showed the exit hint; 0 means none yet.
     */
    private long exitTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thank_main);
        ButterKnife.bind(this);
        onHomeClick();
        ItemBean itemBean = new ItemBean();
        UserBean userBean = new UserBean();
        IntentUtil.getIntent(mContext, UserInfoActivity.class, itemBean, userBean);
        RxBus.get().register(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to this running activity always returns the user to the home tab.
        onHomeClick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    /**
     * 获取首页Fragment
     *
     * @return HomeFragment
     */
    public HomeFragment getHomeFragment() {
        // Created on first use and kept, so tab switches and message events reach the same
        // instance.
        if (mHomeFragment == null) {
            mHomeFragment = new HomeFragment();
        }
        return mHomeFragment;
    }

    /**
     * 获取我的Fragment
     *
     * @return MyFragment
     */
    public MyFragment getMyFragment() {
        if (mMyFragment == null) {
            mMyFragment = new MyFragment();
        }
        return mMyFragment;
    }


    @OnClick(R.id.fl_home)
    public void onHomeClick() {
        ivHome.setSelected(true);
        ivMy.setSelected(false);
        // switchContent gets the other tab's fragment first and the chosen one second; both
        // getters create their fragment if needed.
        switchContent(getMyFragment(), getHomeFragment(), R.id.realtabcontent);
    }

    @OnClick(R.id.fl_my)
    public void onMyClick() {
        ivHome.setSelected(false);
        ivMy.setSelected(true);
        switchContent(getHomeFragment(), getMyFragment(), R.id.realtabcontent);
    }

    @OnClick(R.id.fl_release)
    public void onReleaseClick() {
        if (checkLogin()) {
            Intent intent = IntentUtil.getReleaseActivityIntent(mContext, PublishType.WhoWant);
            // Started for RELEASE, so a successful publish refreshes the home tab in
            // onActivityResult.
            startActivityForResult(intent, RequestCodes.RELEASE);
        }
    }

    private void setUnreadDotVisibility(int visibility) {
        ivDot.setVisibility( visibility );
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // A first press, or one more than 2000 ms after the last, shows the hint and stamps
            // the time. Presses at 10000 and 11500 ms exit the app, while presses at 10000 and
            // 12500 ms only show the hint again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                showToastShort(getString(R.string.toast_exit_app)+getString(R.string.app_name));
                exitTime = System.currentTimeMillis();
            } else {
                ThankApp.getInstance().exitApp();
            }
            // The back key down is consumed in both branches, so the default back handling never
            // runs for it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case RequestCodes.RELEASE :
                    getHomeFragment().refresh();
                    break;
            }
        }
    }

    //mqtt最新消息通知
    @Subscribe(
            tags = {
                    @Tag("ACTION_NEW_MESSAGE_ARRIVED")
            }
    )
    public void onNewMessageArrived(NotifyBean notifyBean) {
        // Ignored when not logged in, so neither the dot nor the fragments change.
        if( app().isLogin()){
            int systemMsgCount = PushUtil.getSystemMsgCount(mContext);
            // The dot follows the count of system messages kept by PushUtil, not the arriving
            // notice itself.
            setUnreadDotVisibility(systemMsgCount > 0 ? View.VISIBLE : View.GONE);
            getHomeFragment().onNewMessageArrived(notifyBean);
            getMyFragment().onNewMessageArrived(notifyBean);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if( app().isLogin() ){
            int systemMsgCount = PushUtil.getSystemMsgCount(mContext);
            setUnreadDotVisibility(systemMsgCount > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
