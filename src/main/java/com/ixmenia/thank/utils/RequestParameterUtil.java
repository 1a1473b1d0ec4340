/*
 * Assembles the device, app and location descriptions sent with requests. device and app fill
 * their beans once from PhoneInfoUtil and AppInfoUtil and then return the same cached object for
 * the rest of the process, so later changes such as a new network type are not reflected. coord
 * builds a fresh CoordBean from a given cell and Location on every call. baiduCoord instead keeps
 * one shared CoordBean filled from the Baidu location result and reuses it.
 */
package com.ixmenia.thank.utils;

import android.content.Context;
import android.location.Location;
import android.net.wifi.WifiInfo;

import com.baidu.location.BDLocation;
import com.ixmenia.thank.bean.user.AppBean;
import com.ixmenia.thank.bean.user.CellidBean;
import com.ixmenia.thank.bean.user.CoordBean;
import com.ixmenia.thank.bean.user.DeviceBean;
import com.ixmenia.thank.bean.user.WGS84Bean;
import com.ixmenia.thank.bean.user.WifiBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class RequestParameterUtil {

    private static DeviceBean deviceBean;
    private static AppBean appBean;
    /**
     * Shared with updateBaiduCoord, which writes into it, so updateBaiduCoord needs baiduCoord to
     * have created this bean first.
     */
    private static CoordBean coordBean;
    /**
     * Stays null until a Baidu fix succeeds, and while it is null baiduCoord retries the lookup on
     * each call.
     */
    private static CellidBean baiduCellidBean;

    public static DeviceBean device(Context context) {
        if (deviceBean == null) {
            deviceBean = new DeviceBean();
            deviceBean.setOs("android");
            deviceBean.setNe(PhoneInfoUtil.getCurrentNetType(context));
            deviceBean.setCarrier(PhoneInfoUtil.getOperator(context));
            deviceBean.setOsver(PhoneInfoUtil.getPhoneSysVcode());
            deviceBean.setLocal(PhoneInfoUtil.getLocale(context));
            deviceBean.setMac(PhoneInfoUtil.getMacAddress(context));
            deviceBean.setDn(PhoneInfoUtil.getPhoneBrand());
            deviceBean.setDt(PhoneInfoUtil.getPhoneModel());
            deviceBean.setImei(PhoneInfoUtil.getImei(context));
            deviceBean.setImsi(PhoneInfoUtil.getImsi(context));
            deviceBean.setAndroidid(PhoneInfoUtil.getAndroidId(context));
            deviceBean.setScreen_density(String.valueOf(PhoneInfoUtil.getDensity(context)));
            deviceBean.setC_w(String.valueOf(PhoneInfoUtil.getScreenWidth(context)));
            deviceBean.setC_h(String.valueOf(PhoneInfoUtil.getScreenHeight(context)));
        }
        return deviceBean;
    }

    public static AppBean app(Context cxt) {
        if (appBean == null) {
            appBean = new AppBean();
            appBean.setPkg(AppInfoUtil.getPkgName(cxt));
            appBean.setVcode(AppInfoUtil.getVersionCode(cxt));
            appBean.setName(AppInfoUtil.getAppName(cxt));
            // The channel is the fixed literal TEST for every caller.
            appBean.setChannel("TEST");
            appBean.setSign(AppInfoUtil.getAppSignature(cxt));
            appBean.setIt(AppInfoUtil.getAppLastInstallTime(cxt));
            appBean.setInsd(AppInfoUtil.isInstallOnSDCard(cxt));
            appBean.setInsys(AppInfoUtil.isSystemApp(cxt));
            appBean.setVname(AppInfoUtil.getVersionName(cxt));
        }
        return appBean;
    }

    public static CoordBean coord(Context cxt, CellidBean cellidBean, Location location) {
        CoordBean coordBean = new CoordBean();
        WGS84Bean wgs84Bean = wgs84(location);
        coordBean.setWgs84(wgs84Bean);
        coordBean.setCellid(cellidBean);
        WifiBean[] wifiBeen = wifi(cxt);
        coordBean.setWifi(wifiBeen);
        return coordBean;
    }

    /**
     * The first call creates the shared bean, locates and reads Wi-Fi once, and the Wi-Fi data is
     * never refreshed afterwards. Later calls relocate only while no successful fix has been
     * stored, so after one success the same position is returned for the life of the process.
     */
    public static CoordBean baiduCoord(Context cxt) {
        if (coordBean == null) {
            coordBean = new CoordBean();
            updateBaiduCoord(cxt);
            WifiBean[] wifiBeen = wifi(cxt);
            coordBean.setWifi(wifiBeen);
        } else {
            if (baiduCellidBean == null) {
                updateBaiduCoord(cxt);
            }
        }
        return coordBean;
    }

    public static void updateBaiduCoord(Context cxt) {
        WGS84Bean wgs84Bean = new WGS84Bean();
        double lng = 0;
        double lat = 0;
        long coordtime = 0;
        BDLocation bdLocation = BaiduLBSUtil.getBDLocation(cxt);
        if (bdLocation != null) {
            lng = bdLocation.getLongitude();
            lat = bdLocation.getLatitude();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            try {
                // The Baidu time string is parsed in the device's default time zone to epoch
                // milliseconds; an unparsable string leaves coordtime at 0.
                coordtime = format.parse(bdLocation.getTime()).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
                coordtime = 0;
            }
            baiduCellidBean = new CellidBean(bdLocation.getProvince(), bdLocation.getCity(), bdLocation.getDistrict());
            coordBean.setCellid(baiduCellidBean);
        }else {
            // 定位失败时使用默认地区
            coordBean.setCellid(new CellidBean("广东省","深圳市","南山区"));
        }
        // Without a fix these values stay 0 and pair with the fixed default region set above; each
        // run replaces the shared bean's WGS84Bean with a new one.
        wgs84Bean.setLng(lng);
        wgs84Bean.setLat(lat);
        wgs84Bean.setCoordtime(coordtime);
        coordBean.setWgs84(wgs84Bean);
    }

    public static WGS84Bean wgs84(Location location) {
        WGS84Bean wgs84Bean = new WGS84Bean();
        double lng = 0;
        double lat = 0;
        long coordtime = 0;
        // A null Location yields a bean of zeros rather than null.
        if (location != null) {
            lng = location.getLongitude();
            lat = location.getLatitude();
            coordtime = location.getTime();
        }
        wgs84Bean.setLng(lng);
        wgs84Bean.setLat(lat);
        wgs84Bean.setCoordtime(coordtime);
        return wgs84Bean;
    }

    public static WifiBean[] wifi(Context cxt) {
        WifiBean wifiBean = new WifiBean();
        WifiInfo wifiInfo = WifiUtil.getWifiInfo(cxt);
        wifiBean.setMac(wifiInfo.getMacAddress());
        wifiBean.setRssi(wifiInfo.getRssi());
        String s = wifiInfo.getSSID();
        // 过滤wifi 名称
        char[] chars = s.toCharArray();
        StringBuilder wifiname = new StringBuilder();
         // WifiInfo.getSSID wraps a name it can decode as UTF-8 in double quotes, and this loop
         // keeps only indexes 1 to length-2, dropping the first and last characters: "home" with
         // its quotes becomes home. A name of length 0 or 1 yields an empty string.
         for (int i = 0 ; i < chars.length - 1 ; i++ ){
             if (i != 0 ) { //第一个字符不打印
                 if (i < chars.length - 1 ){ //最后一个字符不打印
                     wifiname.append(chars[i]);
                 }
             }
         }
        wifiBean.setAp_name(wifiname.toString());
        // The result is always a single-element array describing only the current connection.
        return new WifiBean[]{wifiBean};
    }

}
