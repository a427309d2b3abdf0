package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK's engine manager, which no registry serves. There is no map
 * engine and no key server here: init accepts the key and reports no error, destroy ends it.
 */
public class BMapManager {

    public BMapManager(Context context) {
    }

    /**
     * Always true, listener unused; the SDK checks the key.
     */
    public boolean init(String key, MKGeneralListener listener) {
        return true;
    }

    public void destroy() {
    }
}
