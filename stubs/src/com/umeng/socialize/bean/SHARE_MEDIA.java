package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng share SDK (com.umeng.socialize), a vendor SDK not served by any registry:
 * the share targets the app names.
 */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA, SMS
}
