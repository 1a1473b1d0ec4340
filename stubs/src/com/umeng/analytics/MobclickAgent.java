package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the Umeng analytics SDK (com.umeng.analytics), a vendor SDK not served by any
 * registry. Analytics is not rebuilt: page starts and ends are not recorded anywhere.
 */
public class MobclickAgent {

    public static void onResume(Context context) {
        // Nothing is recorded.
    }

    public static void onPause(Context context) {
        // Nothing is recorded.
    }
}
