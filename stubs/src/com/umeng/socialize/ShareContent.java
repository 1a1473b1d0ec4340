package com.umeng.socialize;

/**
 * Stand-in for the Umeng share SDK (com.umeng.socialize), a vendor SDK not served by any registry:
 * the content of one share.
 */
public class ShareContent {
    public String mText;
    public String mTitle;
    public String mTargetUrl;
    public Object mMedia;
}
