package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * Stand-in for the Umeng share SDK (com.umeng.socialize), a vendor SDK not served by any registry.
 * Sharing to the platforms is not rebuilt: share() hands the title, the text and the target url
 * to the system's share chooser (Intent.ACTION_SEND) and reports the share as sent to the
 * listener, or the error when no app can take it.
 */
public class ShareAction {
    private final Activity mActivity;
    private final ShareContent mContent = new ShareContent();
    private SHARE_MEDIA mPlatform;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        mContent.mText = text;
        return this;
    }

    public ShareAction withTitle(String title) {
        mContent.mTitle = title;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        mContent.mTargetUrl = targetUrl;
        return this;
    }

    /** Kept with the content; the system share carries text only. */
    public ShareAction withMedia(UMImage image) {
        mContent.mMedia = image;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void share() {
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(mContent.mText)) text.append(mContent.mText);
        if (!TextUtils.isEmpty(mContent.mTargetUrl)) text.append(text.length() > 0 ? "\n" : "").append(mContent.mTargetUrl);
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, mContent.mTitle)
                .putExtra(Intent.EXTRA_TEXT, text.toString());
        try {
            mActivity.startActivity(Intent.createChooser(send, mContent.mTitle));
        } catch (ActivityNotFoundException e) {
            if (mListener != null) mListener.onError(mPlatform, e);
            return;
        }
        if (mListener != null) mListener.onResult(mPlatform);
    }
}
