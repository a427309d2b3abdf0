package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's request options, which no registry serves. The stand-in
 * device answers every request the same way, so the options are taken and not used.
 */
public class LocationClientOption {
    /**
     * Setters drop their values here; the SDK's option keeps them.
     */
    public void setAddrType(String addrType) {
    }

    public void setCoorType(String coorType) {
    }

    public void setPriority(int priority) {
    }

    public void setTimeOut(int timeOut) {
    }

    public void setOpenGps(boolean openGps) {
    }

    public void setScanSpan(int scanSpan) {
    }

    public void setPoiNumber(int poiNumber) {
    }

    public void setPoiDistance(float poiDistance) {
    }

    public void setPoiExtraInfo(boolean poiExtraInfo) {
    }
}
