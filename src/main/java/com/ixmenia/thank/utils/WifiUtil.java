/*
 * Returns the current Wi-Fi connection info from the system WifiManager, for callers to read the
 * address, SSID or MAC from.
 */
package com.ixmenia.thank.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class WifiUtil {
    public static WifiInfo getWifiInfo(Context context){
        WifiManager wifiMan = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiMan.getConnectionInfo();
        info.getIpAddress();
        info.getSSID();
        info.getMacAddress();
        return info;
    }
}
