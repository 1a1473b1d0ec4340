package com.umeng.socialize;

import android.content.Context;

/**
 * Stand-in for the Umeng share SDK (com.umeng.socialize), a vendor SDK not served by any registry:
 * the SDK's entry object, one per application.
 */
public class UMShareAPI {
    private static UMShareAPI sInstance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) sInstance = new UMShareAPI();
        return sInstance;
    }
}
