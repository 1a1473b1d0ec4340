package com.ixmenia.thank.utils;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.ixmenia.thank.common.Callback;

/**
 * 百度定位. One location request per start: the callback (may be null) gets the BDLocation as its
 * first argument, or null when no fix was had. The last fix is kept for getBDLocation.
 */
public class BaiduLBSUtil {

    private static BDLocation sLastLocation;

    private final LocationClient mLocationClient;

    public BaiduLBSUtil(Context cxt) {
        mLocationClient = new LocationClient(cxt.getApplicationContext());
    }

    public void start(final Callback callback) {
        mLocationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                mLocationClient.stop();
                BDLocation result = null;
                if (location != null && (location.getLocType() == BDLocation.TypeGpsLocation
                        || location.getLocType() == BDLocation.TypeNetWorkLocation)) {
                    sLastLocation = location;
                    result = location;
                }
                if (callback != null) {
                    callback.call(result);
                }
            }
        });
        mLocationClient.start();
    }

    /**
     * The last fix had by any start, or null when there has been none.
     */
    public static BDLocation getBDLocation(Context cxt) {
        return sLastLocation;
    }
}
