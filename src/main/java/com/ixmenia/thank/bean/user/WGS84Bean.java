/*
 * Holds one GPS fix: longitude and latitude as doubles and the fix time as a long. All three are 0
 * until set, and no ranges are checked.
 */
package com.ixmenia.thank.bean.user;

/**
 * GPS坐标属性
 */
public class WGS84Bean {
    private double lng;//经度
    private double lat;//纬度
    private long coordtime;//定位时间

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public long getCoordtime() {
        return coordtime;
    }

    public void setCoordtime(long coordtime) {
        this.coordtime = coordtime;
    }
}
