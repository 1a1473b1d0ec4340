/*
 * Runs the launch sequence. After the runtime permission request completes, it starts the push
 * service and a location lookup. It then either shows a swipeable welcome guide, when the
 * installed version code is newer than the saved one, or goes straight to checkVersion.
 * checkVersion chains its steps in order: restore the cached user, validate the session with the
 * server, optionally start the contact upload service, refresh the user details, then open
 * ThankMainActivity and finish. Each network step moves on from its onRxCompleted callback, and
 * the guide hands control back to checkVersion once its last page is selected.
 */
package com.ixmenia.thank;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.ixmenia.thank.base.BaseActivity;
import com.ixmenia.thank.bean.accept.ContactBean;
import com.ixmenia.thank.bean.user.CheckConfigBean;
import com.ixmenia.thank.common.Callback;
import com.ixmenia.thank.common.Configs;
import com.ixmenia.thank.common.Constants;
import com.ixmenia.thank.entity.ResponseEntity;
import com.ixmenia.thank.mqtt.PushService;
import com.ixmenia.thank.request.UserInterfaceRequest;
import com.ixmenia.thank.rxjava.ApiCallback;
import com.ixmenia.thank.service.UploadContactsService;
import com.ixmenia.thank.utils.AppInfoUtil;
import com.ixmenia.thank.utils.BaiduLBSUtil;
import com.ixmenia.thank.utils.DisplayUtil;
import com.ixmenia.thank.utils.SPUtils;
import com.ixmenia.thank.utils.ThankUtils;
import com.ixmenia.thank.utils.CommonUtil;

import java.util.ArrayList;

import rx.Subscriber;

public class InitActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DisplayUtil.setFullScreen(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_init);
        // The rest of startup lives in onCompleted, so it runs once the permission request stream
        // completes. The granted flags delivered to onNext are not checked, so startup proceeds
        // whatever the user allowed.
        RxPermissions.getInstance(mContext).request(Constants.ANDROID_M_PERMISSIONS).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
                PushService.actionStart(mContext);
                BaiduLBSUtil bdu = new BaiduLBSUtil(mContext);
                bdu.start(null);

                // With no saved value the default -1 is compared, so a first install with version
                // code 12 shows the guide and saves 12. The next launch compares 12 > 12, which is
                // false, and goes to checkVersion.
                int versionCode = AppInfoUtil.getVersionCode(mContext);
                if (versionCode > ((int) SPUtils.get(mContext, "version_code", -1))) {
                    showWelcome();
                    // The version code is saved as soon as the guide is shown, not when it is
                    // finished, so a later launch skips the guide even if the user left it early.
                    SPUtils.put(mContext, "version_code", versionCode);
                } else {
                    checkVersion();
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Boolean aBoolean) {
            }
        });
    }

    private void checkVersion() {
        loadUserDetailFromLocal();
        checkValid();
    }

    /**
     * Puts the locally cached user into the application object before any server call, so the
     * later steps can read login state and the UUID from it.
     */
    private void loadUserDetailFromLocal() {
        app().setUserBean(app().getUserBeanFromLocal());
    }

    /**
     * Sends the UUID and app version to the check endpoint. The session is ended locally when the
     * server marks it invalid or asks for logout. Comparing with Boolean.FALSE and Boolean.TRUE
     * keeps null flags from triggering logout, and a returned config is saved only when it is
     * non-empty.
     */
    private void checkValid() {
        RxRequest(ApiStores().check(UserInterfaceRequest.check(mContext, app().getUUID(), Configs.getVersion(mContext))),
                new ApiCallback<CheckConfigBean>() {
                    @Override
                    public void onRxSuccess(ResponseEntity<CheckConfigBean> result) {
                        if (Boolean.FALSE.equals(result.data.getCheck().getValid())
                                || Boolean.TRUE.equals(result.data.getCheck().getLoginout())) {
                            app().logout();
                        }
                        if (!CommonUtil.isEmpty(result.data.getConfig()))
                            Configs.saveConfig(mContext, result.data.getConfig());
                    }

                    @Override
                    public void onRxFailure(int code, String msg) {

                    }

                    // The next startup step is started here rather than from onRxSuccess.
                    @Override
                    public void onRxCompleted() {
                        checkPhoneContacts();
                    }
                });
    }

    /**
     * Contacts are uploaded only when the user is logged in, has contact syncing enabled for this
     * UUID, and READ_CONTACTS is already granted. Every branch ends in getUserDetailFromNet, so
     * startup continues either way.
     */
    private void checkPhoneContacts() {
        if (app().isLogin() && ThankUtils.isUserContactEnabled(this, app().getUUID())) {
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                updatePhoneContactsDB();
            } else {
                getUserDetailFromNet();
            }
        } else {
            getUserDetailFromNet();
        }
    }

    /**
     * The upload runs in UploadContactsService; fetching user details starts right after without
     * waiting for it.
     */
    private void updatePhoneContactsDB() {
        Intent service = new Intent(mContext, UploadContactsService.class);
        startService(service);
        getUserDetailFromNet();
    }

    /**
     * When logged in, fetches the latest user record, applies it to the app and caches it locally
     * for the next launch. Opening the main screen waits until this request's onRxCompleted;
     * logged-out users go straight there.
     */
    private void getUserDetailFromNet() {
        if (app().isLogin()) {
            RxRequest(ApiStores().userdetail(UserInterfaceRequest.userdetail(mContext, app().getUUID(), null)),
                    new ApiCallback<ContactBean>() {
                        @Override
                        public void onRxSuccess(ResponseEntity<ContactBean> result) {
                            app().setUserBean(result.data.getUser());
                            app().saveUserBeanToLocal(result.data.getUser());
                        }

                        @Override
                        public void onRxFailure(int code, String msg) {
                        }

                        @Override
                        public void onRxCompleted() {
                            openMain();
                        }
                    });
        } else {
            openMain();
        }
    }

    /**
     * finish removes this launch screen from the back stack, so Back from the main screen does not
     * return here.
     */
    private void openMain() {
        startActivity(ThankMainActivity.class);
        finish();
    }

    /**
     * The guide pager stays hidden in the layout until needed. Its callback hides it again and
     * resumes the normal startup sequence from checkVersion.
     */
    private void showWelcome() {
        final ViewPager vp_guide = (ViewPager) findViewById(R.id.vp_guide);
        vp_guide.setVisibility(View.VISIBLE);
        Callback welcomeCall = new Callback() {
            @Override
            public Object call(Object... args) {
                vp_guide.setVisibility(View.GONE);
                checkVersion();
                return null;
            }
        };
        GuideViewPagerHelper helper = new GuideViewPagerHelper(this, vp_guide);
        helper.setImgIds(new int[]{R.drawable.bg_welcome01,
                R.drawable.bg_welcome02,
                R.drawable.bg_welcome03,
                R.drawable.bg_init});
        helper.setCallBack(welcomeCall);
        helper.show();
    }

    /**
     * Builds one center-cropped ImageView per drawable id, shows them in the given ViewPager, and
     * fires the callback when the last page is selected. setImgIds and setCallBack must be called
     * before show.
     */
    private class GuideViewPagerHelper {
        private Context context;
        private int[] imgIds;
        private ViewPager viewPager;
        private ArrayList<View> pageViews;
        private Callback callBack;


        public void setImgIds(int[] imgIds) {
            this.imgIds = imgIds;
        }

        public void setCallBack(Callback callBack) {
            this.callBack = callBack;
        }

        public GuideViewPagerHelper(Context context, ViewPager viewPager) {
            this.context = context;
            this.viewPager = viewPager;
        }

        /**
         * A null image list becomes an empty array, so show builds zero pages instead of failing.
         */
        private final void initDefault() {
            if (imgIds == null) {
                imgIds = new int[0];
            }
        }

        public final void show() {
            initDefault();
            // Pages are built once up front and kept in pageViews; the adapter only adds and
            // removes these same views.
            pageViews = new ArrayList<View>();
            for (int i = 0; i < imgIds.length; i++) {
                ViewPager.LayoutParams ltp = new ViewPager.LayoutParams();
                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(ltp);
                imageView.setScaleType(ScaleType.CENTER_CROP);
                imageView.setImageResource(imgIds[i]);
                pageViews.add(imageView);
            }
            viewPager.setAdapter(new GuidePageAdapter());
            viewPager.setOnPageChangeListener(new GuidePageChangeListener());
        }

        class GuidePageAdapter extends PagerAdapter {

            @Override
            public int getCount() {
                return pageViews.size();
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                // instantiateItem returns the page view itself, so an identity comparison is
                // enough to match a page to its view.
                return arg0 == arg1;
            }

            @Override
            public int getItemPosition(Object object) {
                return super.getItemPosition(object);
            }

            @Override
            public void destroyItem(View arg0, int arg1, Object arg2) {
                ((ViewPager) arg0).removeView(pageViews.get(arg1));
            }

            @Override
            public Object instantiateItem(View arg0, int arg1) {
                ((ViewPager) arg0).addView(pageViews.get(arg1));
                return pageViews.get(arg1);
            }
        }

        class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                // With the four images set above, the callback runs when page index 3 is selected.
                // With an empty list the target index is -1, which no page matches.
                if (arg0 == pageViews.size() - 1) {
                    if (callBack != null)
                        callBack.call();
                }
            }
        }
    }
}
