/*
 * Holds one process-wide DataHelper taken from OpenHelperManager. initInstance builds the
 * singleton at most once, with a second null check inside the lock, and the constructor stores the
 * helper in a static field; getInstance throws until then. releaseHelper hands the helper back and
 * nulls it, but instance stays set, so later initInstance calls do not obtain a new helper and
 * getHelper returns null.
 */
package com.alvatix.hotel.db;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;

/**
 * Process-wide holder of the DataHelper. initInstance must run before getInstance is called,
 * otherwise getInstance throws.
 */
public class DatabaseManager {

    private static DatabaseManager instance;

    private static DataHelper helper = null;

    private DatabaseManager(Context context) {
        DatabaseManager.helper = OpenHelperManager.getHelper(context, DataHelper.class);
    }

    public static DatabaseManager getInstance() {
        if (instance == null) {
            throw new NullPointerException("AlvatixDB should invoke getInstance(Context) in ExApplication.java");
        }
        return instance;
    }

    public static DatabaseManager initInstance(Context context) {
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager(context);
                }
            }
        }
        return instance;
    }

    public static DataHelper getHelper() {
        return helper;
    }

    public static void releaseHelper() {
        if (helper != null) {
            OpenHelperManager.releaseHelper();
            helper = null;
        }
    }

}
