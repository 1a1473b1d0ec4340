/*
 * Shows a full-screen share popup with a non-scrolling three-column grid of the given platforms,
 * each drawn with the icon and name from SharePlatform. Callers chain the with* methods to fill
 * one ShareContent and then call open. Tapping a platform either opens the SMS composer with the
 * configured "sms" text, falling back to a string resource, or hands the stored title, text, image
 * and URL to UmengShareUtil. Either way the board closes afterwards. The grid's rows slide up in a
 * staggered layout animation.
 */
package com.ixmenia.thank.widget;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.ShareContent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.common.ResContainer;
import com.umeng.socialize.media.UMImage;
import com.ixmenia.thank.R;
import com.ixmenia.thank.adapter.base.QuickAdapter;
import com.ixmenia.thank.common.Configs;
import com.ixmenia.thank.enums.SharePlatform;
import com.ixmenia.thank.utils.ThankUtils;
import com.ixmenia.thank.utils.UmengShareUtil;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Arrays;

public class ShareBoard extends PopupWindow implements MultiItemTypeAdapter.OnItemClickListener {
    private Activity mContext;

    /**
     * Filled by the with* methods and read only when a platform is tapped, so values set after
     * open still apply to the share.
     */
    private ShareContent mShareContent = new ShareContent();

    @BindView(R.id.rv_platforms)
    RecyclerView rvPlatforms;

    @BindView(R.id.v_share_board)
    LinearLayout vShareBoard;

    private final ResContainer mRes;

    QuickAdapter<SHARE_MEDIA> adapter;

    public ShareBoard(final Activity context, SHARE_MEDIA... platforms) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_share_board, null), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mContext = context;
        mRes = ResContainer.get(context);
        // Binding must come before rvPlatforms and vShareBoard are used below, otherwise both
        // fields are still null.
        ButterKnife.bind(this, getContentView());
        getContentView().setFocusableInTouchMode(true);

        // Scrolling is disabled in both directions, so every platform must fit on screen. For
        // example, seven platforms take three rows.
        rvPlatforms.setLayoutManager(new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        // The grid keeps the varargs order, and onItemClick maps a tapped position back to its
        // platform through adapter.getItem.
        rvPlatforms.setAdapter(adapter = new QuickAdapter<SHARE_MEDIA>(context, R.layout.item_shareboard, Arrays.asList(platforms)) {


            @Override
            protected void convert(ViewHolder holder, SHARE_MEDIA share_media, int position) {
                SharePlatform platform = SharePlatform.forPlatform(share_media);
                holder.setImageResource(R.id.umeng_socialize_shareboard_image, platform.getImageResId());
                holder.setText(R.id.umeng_socialize_shareboard_pltform_name, mContext.getResources().getString(platform.getNameResId()));
            }
        });
        adapter.setOnItemClickListener(this);
        // Each child starts six times its own height below its final place and slides up to it,
        // with no horizontal movement.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 6f,Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(200);
        animation.setStartOffset(0);

        // A delay of 0.12 of the 200 ms duration staggers each child's start by 24 ms.
        LayoutAnimationController lac = new LayoutAnimationController(animation, 0.12f);
        lac.setInterpolator(new DecelerateInterpolator());
        vShareBoard.setLayoutAnimation(lac);

        getContentView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Pinned at offset 0,0 to the top of the decor view, the MATCH_PARENT popup covers the whole
     * window. open is the public entry point.
     */
    private void show() {
        showAtLocation(mContext.getWindow().getDecorView(), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Also bound as the click handler for the cancel icon and the board container, so these close
     * the popup through the same guard.
     */
    @Override
    @OnClick({ R.id.iv_cancel,R.id.v_share_board})
    public void dismiss() {
        if (isShowing() && !mContext.isFinishing()) {
            super.dismiss();
        }
    }

    /**
     * Each with* call overwrites the previous value and returns this for chaining.
     */
    public ShareBoard withText(String text) {
        mShareContent.mText = text;
        return this;
    }

    public ShareBoard withTitle(String title) {
        mShareContent.mTitle = title;
        return this;
    }

    public ShareBoard withTargetUrl(String url) {
        mShareContent.mTargetUrl = url;
        return this;
    }

    public ShareBoard withMedia(UMImage image) {
        mShareContent.mMedia = image;
        return this;
    }

    public void open() {
        show();
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        SHARE_MEDIA platform = adapter.getItem(position);
        // SMS ignores the stored share content and opens the composer with an empty recipient.
        if (SHARE_MEDIA.SMS.equals(platform)) {
            String configSms = Configs.getValue(mContext, "sms");
            ThankUtils.sendSmsTo(mContext,  "", TextUtils.isEmpty(configSms) ? mContext.getResources().getString(R.string.tip_share_to_friend) : configSms);
        } else {
            UmengShareUtil.shareToOnePlatform(mContext, platform, mShareContent.mTitle, mShareContent.mText, (UMImage)mShareContent.mMedia, mShareContent.mTargetUrl);
        }
        // The board closes after either branch, whatever the share call does.
        dismiss();
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long presses unconsumed.
        return false;
    }
}
