package com.baidu.mapapi;

/**
 * Stand-in for the Baidu map SDK's general listener, which no registry serves: the app hears
 * network state (2 network error, 3 bad query) and key permission state (300 key rejected).
 */
public interface MKGeneralListener {
    void onGetNetworkState(int state);

    void onGetPermissionState(int state);
}
