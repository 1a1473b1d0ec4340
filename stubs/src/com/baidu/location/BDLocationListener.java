package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK (com.baidu.location), a vendor SDK not served by any registry:
 * receives the answers of a LocationClient.
 */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
