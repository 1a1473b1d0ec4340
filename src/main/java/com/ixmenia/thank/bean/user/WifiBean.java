/*
 * Describes one scanned Wi-Fi hotspot by its MAC, signal strength and name; rssi is a primitive
 * int, so an unset reading is 0, not null.
 */
package com.ixmenia.thank.bean.user;

/**
 * Wifi属性
 */
public class WifiBean {
    private String mac;//热点MAC地址
    private int rssi;//信号强度
    private String ap_name;//热点名称

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public String getAp_name() {
        return ap_name;
    }

    public void setAp_name(String ap_name) {
        this.ap_name = ap_name;
    }
}
