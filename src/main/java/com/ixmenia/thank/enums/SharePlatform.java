/*
 * Pairs each of six Umeng SHARE_MEDIA targets with a display-name string resource and an icon
 * drawable resource. forPlatform goes from a SHARE_MEDIA value back to its entry, whose getters
 * then supply the resources.
 */
package com.ixmenia.thank.enums;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ixmenia.thank.R;

/**
 * 本Enum的目的保存分享目标信息
 * 
 */
public enum  SharePlatform {
    QQ(SHARE_MEDIA.QQ, R.string.share_platform_qq, R.drawable.ic_share_board_platform_qq),
    QZONE(SHARE_MEDIA.QZONE, R.string.share_platform_qzone, R.drawable.ic_share_board_platform_qzone),
    WEIXIN(SHARE_MEDIA.WEIXIN, R.string.share_platform_weixin, R.drawable.ic_share_board_platform_weixin),
    WEIXIN_CIRCLE(SHARE_MEDIA.WEIXIN_CIRCLE, R.string.share_platform_weixin_circle, R.drawable.ic_share_board_platform_weixin_circle),
    SMS(SHARE_MEDIA.SMS, R.string.share_platform_sms, R.drawable.ic_share_board_platform_sms),
    SINA(SHARE_MEDIA.SINA, R.string.share_platform_sina, R.drawable.ic_share_board_platform_sina),

    ;

    /**
     * These fields are package-visible rather than private, so classes in this package can read
     * them directly as well as through the getters.
     */
    SHARE_MEDIA platform;
    int nameResId;
    int imageResId;

    SharePlatform(SHARE_MEDIA platform, int nameResId, int imageResId) {
        this.platform = platform;
        this.nameResId = nameResId;
        this.imageResId = imageResId;
    }

    /**
     * Calls equals on each entry's platform, so a null argument returns null, as does any
     * SHARE_MEDIA value not listed here.
     */
    public static SharePlatform forPlatform(SHARE_MEDIA platform) {
        for (SharePlatform p : values()) {
            if (p.getPlatform().equals(platform)) {
                return p;
            }
        }
        return null;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public int getNameResId() {
        return nameResId;
    }

    public int getImageResId() {
        return imageResId;
    }

}
