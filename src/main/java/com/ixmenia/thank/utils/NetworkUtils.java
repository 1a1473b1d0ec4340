/*
 * Queries ConnectivityManager for the active network, either to tell whether any usable network
 * exists or whether the active one is Wi-Fi.
 */
package com.ixmenia.thank.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * @description network util
 */
public class NetworkUtils {
	/**
	 * see also: <uses-permission
	 * android:name="android.permission.ACCESS_NETWORK_STATE" />
	 *
	 * @return whether an active network is available
	 */
	public static boolean hasNetwork(Context context) {
		// Any failure here, such as a missing network-state permission, is swallowed and reported
		// as no network.
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetInfo = connectivityManager
					.getActiveNetworkInfo();
			if (activeNetInfo != null && activeNetInfo.isAvailable()) {
				// 检测到用户已有网络
				return true;
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return false;
	}
	/**
     * 检查当前网络是否可用 ，是否是wifi连接。
     */
    public static boolean isWifi(Context context)
    {
        ConnectivityManager connectMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connectMgr.getActiveNetworkInfo();
        // Returns false when no network is active; unlike hasNetwork, errors here propagate to the
        // caller.
        return mWifi != null && mWifi.getType() == ConnectivityManager.TYPE_WIFI;

    }

}
