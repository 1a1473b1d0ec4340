/*
 * Bundles one location sample: GPS coordinates, cell-tower data, a location code string and a list
 * of Wi-Fi readings. It is a plain mutable holder with no Parcelable support.
 */
package com.ixmenia.thank.bean.user;

/**
 * 位置坐标数据
 * 包含了位置信息,基站信息,以及Wifi信息
 */
public class CoordBean {
    private WGS84Bean wgs84;//GPS坐标属性
    private CellidBean cellid;//基站属性
    private String baidu;//百度位置编码
    /**
     * May be null or empty; getWifi returns the same array object that is stored.
     */
    private WifiBean[] wifi;//Wifi属性

    public CoordBean() {
    }

    /**
     * Stores the given references as they are; the wifi array is not copied, so later changes to
     * the caller's array show through here.
     */
    public CoordBean(WGS84Bean wgs84, CellidBean cellid, String baidu, WifiBean[] wifi) {
        this.wgs84 = wgs84;
        this.cellid = cellid;
        this.baidu = baidu;
        this.wifi = wifi;
    }

    public WGS84Bean getWgs84() {
        return wgs84;
    }

    public void setWgs84(WGS84Bean wgs84) {
        this.wgs84 = wgs84;
    }

    public CellidBean getCellid() {
        return cellid;
    }

    public void setCellid(CellidBean cellid) {
        this.cellid = cellid;
    }

    public String getBaidu() {
        return baidu;
    }

    public void setBaidu(String baidu) {
        this.baidu = baidu;
    }

    public WifiBean[] getWifi() {
        return wifi;
    }

    public void setWifi(WifiBean[] wifi) {
        this.wifi = wifi;
    }
}
