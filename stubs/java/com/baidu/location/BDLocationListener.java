package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's listener, which no registry serves: it hears each fix
 * (and POI result) on the main thread.
 */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);

    void onReceivePoi(BDLocation location);
}
