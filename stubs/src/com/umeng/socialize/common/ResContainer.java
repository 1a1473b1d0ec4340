package com.umeng.socialize.common;

import android.content.Context;

/**
 * Stand-in for the Umeng share SDK (com.umeng.socialize), a vendor SDK not served by any registry:
 * the SDK's look-up of resources by name in the app's package.
 */
public class ResContainer {
    private final Context mContext;

    private ResContainer(Context context) {
        mContext = context;
    }

    public static ResContainer get(Context context) {
        return new ResContainer(context);
    }
}
