/*
 * Wraps the Umeng social SDK for sharing. shareToOnePlatform builds a ShareAction for one platform
 * with ThankUMShareListener as its callback, and shareToMultiPlatform opens a ShareBoard offering
 * the platforms in DISPLAY_LIST. The smart variants turn an image url into a UMImage, using the
 * launcher icon when the url is empty. shareThankApp and shareItem feed them titles and text from
 * Configs, with built-in fallbacks, plus share urls from ProgramInterfaceRequest.
 */
package com.ixmenia.thank.utils;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.ixmenia.thank.R;
import com.ixmenia.thank.base.ThankApp;
import com.ixmenia.thank.bean.accept.ItemDetailBean;
import com.ixmenia.thank.common.Configs;
import com.ixmenia.thank.request.ProgramInterfaceRequest;
import com.ixmenia.thank.widget.ShareBoard;

/**
 * 友盟分享通用工具类
 *
 */
public class UmengShareUtil {
    /**
     * Platforms offered by the multi-platform board, in this order.
     */
    public static final SHARE_MEDIA[] DISPLAY_LIST = new SHARE_MEDIA[]
            {
                    SHARE_MEDIA.WEIXIN, // 微信
                    SHARE_MEDIA.WEIXIN_CIRCLE, // 微信朋友圈
                    SHARE_MEDIA.QQ, // QQ
                    SHARE_MEDIA.QZONE, // QQ空间
                    SHARE_MEDIA.SMS // 短信
            };

    /**
     * 友盟需要的权限
     */
    private static final String[] UMENG_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_LOGS,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.SET_DEBUG_APP,
            Manifest.permission.SYSTEM_ALERT_WINDOW,
            Manifest.permission.GET_ACCOUNTS,
            Manifest.permission.WRITE_APN_SETTINGS
    };

    /**
     * 分享到一个平台
     */
    public static void shareToOnePlatform(
            Activity act, SHARE_MEDIA platform, String title, String text, UMImage image, String targetUrl) {
        // Shares the given text, title, link and image to one platform. The listener only logs
        // results and errors, and shows a toast on cancel.
        new ShareAction(act)
                .setPlatform(platform)
                .withText(text)
                .withTitle(title)
                .withTargetUrl(targetUrl)
                .withMedia(image)
                .setCallback(new ThankUMShareListener(act))
                .share();
    }

    /**
     * 分享到多个平台
     */
    public static void shareToMultiPlatform(Activity act, String title, String text, UMImage image, String targetUrl) {
        // The board gets the same content for every platform it offers; no callback is attached in
        // this method.
        new ShareBoard(act, DISPLAY_LIST)
                .withText(text)
                .withTitle(title)
                .withTargetUrl(targetUrl)
                .withMedia(image)
                .open();
    }

    public static void smartShareToOnePlatform(Activity act, SHARE_MEDIA platform
            , String title, String text, String imgUrl, String targetUrl) {
        // A null or empty url falls back to the launcher icon, so the share always carries an
        // image.
        if (TextUtils.isEmpty(imgUrl)) {
            UmengShareUtil.shareToOnePlatform(act, platform
                    , title, text
                    , new UMImage(act, R.mipmap.ic_launcher), targetUrl);
        } else {
            UmengShareUtil.shareToOnePlatform(act, platform
                    , title, text
                    , new UMImage(act, imgUrl), targetUrl);
        }
    }

    public static void smartShareToMultiPlatform(Activity act
            , String title, String text, String imgUrl, String targetUrl) {
        // Uses the same image fallback as smartShareToOnePlatform, but through the board.
        if (TextUtils.isEmpty(imgUrl)) {
            UmengShareUtil.shareToMultiPlatform(act
                    , title, text
                    , new UMImage(act, R.mipmap.ic_launcher), targetUrl);
        } else {
            UmengShareUtil.shareToMultiPlatform(act
                    , title, text
                    , new UMImage(act, imgUrl), targetUrl);
        }
    }

    public static void shareThankApp(Activity act) {
        // Config values are used when present. Only null triggers the built-in title and content,
        // so an empty configured string is shared as it is.
        String shareAppTitle = Configs.getValue(act, "shareapptitle");
        if (shareAppTitle == null) shareAppTitle = "ThankApp 闲置好物免费赠送平台！";
        String shareAppContent = Configs.getValue(act, "shareappcontent");
        if (shareAppContent == null) shareAppContent = "让闲置充分利用，让价值重新释放！";
        // The null image url makes the share use the launcher icon; the link is built from the
        // current UUID.
        smartShareToMultiPlatform(
                act
                , shareAppTitle
                , shareAppContent
                , null
                , ProgramInterfaceRequest.getAppShareUrl(act, ThankApp.getInstance().getUUID()));
    }

    public static void shareItem(Activity act, SHARE_MEDIA platform, ItemDetailBean bean) {
        // Only a null config value falls back to the built-in item text.
        String shareItemContent = Configs.getValue(act, "shareitemcontent");
        if (shareItemContent == null) shareItemContent = "闲置好物，免费赠送，尽在ThankApp！";
        // The item title becomes the share title. The first image's thumbnail is the picture, or
        // the launcher icon when the item has no images; the bean and its item must be non-null.
        smartShareToOnePlatform(act, platform
                , bean.getItem().getTitle()
                , shareItemContent
                , ArrayUtil.isEmpty(bean.getItem().getImages()) ? null : bean.getItem().getImages()[0].getThumburl()
                , ProgramInterfaceRequest.getItemShareUrl(act, ThankApp.getInstance().getUUID(), bean));
    }

    public static void shareItem(Activity act, ItemDetailBean bean) {
        String shareItemContent = Configs.getValue(act, "shareitemcontent");
        if (shareItemContent == null) shareItemContent = "闲置好物，免费赠送，尽在ThankApp！";
        // Shares the same content as the single-platform shareItem, offered through the board
        // instead.
        smartShareToMultiPlatform(act
                , bean.getItem().getTitle()
                , shareItemContent
                , ArrayUtil.isEmpty(bean.getItem().getImages()) ? null : bean.getItem().getImages()[0].getThumburl()
                , ProgramInterfaceRequest.getItemShareUrl(act, ThankApp.getInstance().getUUID(), bean));
    }

    /**
     * Callback for single-platform shares; it holds the Activity only to show the cancel toast.
     */
    private static class ThankUMShareListener implements UMShareListener {
        protected Activity mAct;

        public ThankUMShareListener(Activity mAct) {
            this.mAct = mAct;
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            L.d("plat", "platform" + platform);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // A null throwable is ignored; otherwise only its message is logged.
            if (t != null) {
                L.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // The toast text is the platform enum's string followed by the cancel notice.
            Toast.makeText(mAct, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    }

}
