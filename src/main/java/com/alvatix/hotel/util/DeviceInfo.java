/*
 * Gathers device and app attributes once into a lazily built singleton, and offers static helpers
 * that query system services through the shared static appContext. getInstance(Context) must run
 * first, because getExistingInstance, getInstance() and every static helper dereference
 * appContext. The constructor reads the identifiers, screen size, OS and model, the Base64-encoded
 * MAC, the network operator, the package name, density, the selected city and the saved location.
 * reset drops the instance so the next call rebuilds it. The saved location is the Base64
 * "longitude,latitude" string that LocationReceiver stores under "curloc".
 */
package com.alvatix.hotel.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.alvatix.hotel.EXApplication;
import com.alvatix.hotel.clock.AppPrefs;
import com.alvatix.hotel.db.model.City;

public final class DeviceInfo {
    private static DeviceInfo instance = null;
    /**
     * Static so the static helpers can reach it; reset leaves it set.
     */
    private static Context appContext = null;
    public float density;
    private String deviceId;
    private String channel;
    private String screenSize;
    private String osVersion;
    private String model;
    private String macAddress;
    private String savedLocation;
    private String cityId;
    private String packageName;
    private String carrier;
    private DisplayMetrics displayMetrics;

    /**
     * appContext is assigned first because getDeviceId, getChannel and getEncodedMacAddress read
     * it rather than the argument.
     */
    private DeviceInfo(Context context) {
        appContext = context;
        this.deviceId = getDeviceId();
        this.channel = getChannel();
        Configuration config = appContext.getResources().getConfiguration();
        DisplayMetrics metrics = appContext.getResources().getDisplayMetrics();
        int orientation = config.orientation;
        // Width and height digits are joined with no separator and swapped in landscape, so both
        // orientations give the same string: 1080x1920 in portrait gives "10801920", and the
        // landscape metrics of 1920 wide by 1080 high also give "10801920".
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.screenSize = Integer.toString(metrics.heightPixels) + Integer.toString(metrics.widthPixels);
        } else {
            this.screenSize = Integer.toString(metrics.widthPixels) + Integer.toString(metrics.heightPixels);
        }
        this.osVersion = "android_" + Build.VERSION.RELEASE;
        this.model = Build.MODEL;
        this.macAddress = getEncodedMacAddress();
        String carrier = "";
        // Without READ_PHONE_STATE the carrier stays empty and TelephonyManager is not queried.
        if (appContext.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            final TelephonyManager telephonyManager = (TelephonyManager) appContext
                    .getSystemService(Context.TELEPHONY_SERVICE);
            carrier = telephonyManager.getNetworkOperator();
        }
        this.carrier = carrier == null ? "" : carrier;
        String packageName = appContext.getPackageName();
        this.packageName = packageName == null ? "" : packageName;
        this.displayMetrics = context.getResources().getDisplayMetrics();
        this.density = this.displayMetrics.density;

        City appCity = AppPrefs.getSelectArea();
        // Only a positive city id is kept; with no selection or an id of 0, cityId is null.
        if (appCity != null && appCity.getCityId() > 0) {
            this.cityId = String.valueOf(appCity.getCityId());
        } else {
            this.cityId = null;
        }
        this.savedLocation = getSavedLocation();
    }

    public static final DeviceInfo getInstance(Context context) {
        // Only the first call's context is used; later contexts are ignored until reset.
        if (instance == null) {
            appContext = context;
            instance = new DeviceInfo(context);
        }
        return instance;
    }

    /**
     * Rebuilds after reset from the stored appContext; if getInstance(Context) never ran,
     * appContext is null and construction fails.
     */
    public static final DeviceInfo getExistingInstance() {
        if (instance == null) {
            instance = new DeviceInfo(appContext);
        }
        return instance;
    }

    /**
     * Same as getExistingInstance().
     */
    public static final DeviceInfo getInstance() {
        return getExistingInstance();
    }

    /**
     * The saved location, re-read on every call.
     */
    public final String getLocation() {
        return getSavedLocation();
    }

    public final String getMac() {
        return macAddress;
    }

    public final String getUdid() {
        return deviceId;
    }

    /**
     * Returns the Base64 text of the MAC string's default-charset bytes; without
     * ACCESS_WIFI_STATE, or when the MAC is null, the input is empty and the result is "".
     */
    public static String getEncodedMacAddress() {
        String macAddressString = "";
        if (appContext.checkCallingOrSelfPermission(Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED) {
            final WifiManager wifiManager = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
            final WifiInfo info = wifiManager.getConnectionInfo();
            macAddressString = info.getMacAddress();
        }
        macAddressString = macAddressString == null ? "" : macAddressString;
        return Base64Codec.encode(macAddressString.getBytes());
    }

    /**
     * Returns null when READ_PHONE_STATE is not granted.
     */
    public static String getDeviceId() {
        String deviceId = null;
        if (appContext.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            final TelephonyManager telephonyManager = (TelephonyManager) appContext
                    .getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = telephonyManager.getDeviceId();

        }
        return deviceId;
    }

    public static boolean isNetworkAvailable() {
        final ConnectivityManager manager = (ConnectivityManager) appContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // No active network counts as unavailable.
        if (networkInfo != null) {
            return networkInfo.isAvailable();
        } else {
            return false;
        }
    }

    /**
     * Reads a string from the application's manifest metadata; any exception, including absent
     * metadata, is swallowed and yields null.
     */
    public static String getChannel() {
        String channelName = null;
        try {
            PackageManager packageManager = null;
            ApplicationInfo applicationInfo = null;

            packageManager = appContext.getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(appContext.getPackageName(),
                    PackageManager.GET_META_DATA);
            channelName = applicationInfo.metaData.getString("UMENG_CHANNEL");

        } catch (Exception e) {
        }
        return channelName;
    }

    public static void reset() {
        instance = null;
    }

    public final int getWidthPixels() {
        return this.displayMetrics.widthPixels;
    }

    public final int getHeightPixels() {
        return this.displayMetrics.heightPixels;
    }

    /**
     * Re-reads the preference on each call and caches it in savedLocation; returns null if nothing
     * was saved.
     */
    public final String getSavedLocation() {
        this.savedLocation = EXApplication.getInstance().sharedPreferences.getString("curloc", null);
        return this.savedLocation;
    }
}
