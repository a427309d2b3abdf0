package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's fix, which no registry serves. Location type 161 is a
 * network fix, 61 a GPS fix, 62 a failed one.
 */
public class BDLocation {
    private final int locType;
    private final double longitude;
    private final double latitude;
    private final String city;
    private final String addrStr;

    BDLocation(int locType, double longitude, double latitude, String city, String addrStr) {
        this.locType = locType;
        this.longitude = longitude;
        this.latitude = latitude;
        this.city = city;
        this.addrStr = addrStr;
    }

    public int getLocType() {
        return locType;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getCity() {
        return city;
    }

    public String getAddrStr() {
        return addrStr;
    }

    /** Accuracy in metres. */
    public float getRadius() {
        // Fixed at 100 or 0 here; the Baidu SDK reports each fix's own accuracy.
        return locType == 161 ? 100f : 0f;
    }

    /** Heading in degrees; a fix that stands still has none. */
    public float getDerect() {
        return 0f;
    }
}
