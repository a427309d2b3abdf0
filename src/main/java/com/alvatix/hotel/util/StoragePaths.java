/*
 * Builds the app's storage paths under the external storage root when the class loads, and reports
 * whether external storage is mounted.
 */
package com.alvatix.hotel.util;

import android.os.Environment;

public final class StoragePaths {

    public static final String externalRoot = Environment
            .getExternalStorageDirectory().getAbsolutePath();
    public static final String appRoot = externalRoot + "/AlvatixHotel";

    private static final String dataDir = appRoot + "/data";

    public static boolean isExternalStorageMounted() {
        String storageState = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts, so a read-only mount returns false.
        return storageState.equals(Environment.MEDIA_MOUNTED);
    }
    
}
