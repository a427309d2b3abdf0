package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's request options, which no registry serves. The stand-in
 * device answers every request the same way, so the options are only kept.
 */
public class LocationClientOption {
    String addrType;
    String coorType;
    int priority;
    int timeOut;
    boolean openGps;
    int scanSpan;
    int poiNumber;
    float poiDistance;
    boolean poiExtraInfo;

    public void setAddrType(String addrType) {
        this.addrType = addrType;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setPoiNumber(int poiNumber) {
        this.poiNumber = poiNumber;
    }

    public void setPoiDistance(float poiDistance) {
        this.poiDistance = poiDistance;
    }

    public void setPoiExtraInfo(boolean poiExtraInfo) {
        this.poiExtraInfo = poiExtraInfo;
    }
}
