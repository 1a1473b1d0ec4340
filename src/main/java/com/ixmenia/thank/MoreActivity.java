/*
 * Runs the settings screen. It shows the cache size on creation, shows the sign-out button only
 * while signed in, and handles four rows in one onClick switch on the view id. Feedback opens only
 * after checkLogin passes, and clearing the cache recomputes the size label. Sign-out logs out,
 * posts a refresh on the bus and closes the screen.
 */
package com.ixmenia.thank;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.ixmenia.thank.base.BaseActivity;
import com.ixmenia.thank.bean.user.UserBean;
import com.ixmenia.thank.common.RxBusTags;
import com.ixmenia.thank.utils.CacheCleanUtil;

/**
 * Settings: feedback, about us, clearing the cache and signing out.
 */
public class MoreActivity extends BaseActivity {
    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;
    @BindView(R.id.btn_logout)
    TextView btnLogout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        ButterKnife.bind(this);
        setActionBarTitle(R.string.title_more);
        tvCacheSize.setText(CacheCleanUtil.getCacheSize(mContext));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Signing in from the feedback row shows the sign-out button on return.
        btnLogout.setVisibility(app().isLogin() ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.tv_feedback, R.id.tv_about_us, R.id.v_clear_cache, R.id.btn_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_feedback:
                // When checkLogin returns false, nothing is started here.
                if (checkLogin()) {
                    startActivity(FeedbackActivity.class);
                }
                break;
            case R.id.tv_about_us:
                startActivity(AboutUsActivity.class);
                break;
            case R.id.v_clear_cache:
                CacheCleanUtil.cleanApplicationCache(mContext);
                // The size is read again after cleaning so the label shows what is left rather
                // than the old total.
                tvCacheSize.setText(CacheCleanUtil.getCacheSize(mContext));
                showToastShort(R.string.toast_clear_cache_success);
                break;
            case R.id.btn_logout:
                app().logout();
                // The subscribers reload with no user; the empty bean only carries the tag.
                RxBus.get().post(RxBusTags.ACTION_REFRESH_LOGIN_STATE, new UserBean());
                // Finishing right after the post closes the settings screen once sign-out is done.
                finish();
                break;
            default:
                break;
        }
    }
}
