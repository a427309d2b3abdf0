/*
 * Plain serializable holder for one coupon key record: a coupon id, status and refund codes, a key
 * string, value and gift-card amounts, and a used time. It exposes these only through getters and
 * setters, with no checks or derived values. It has no ORMLite annotations, so nothing here maps
 * it to a table. It declares no serialVersionUID, so its serialized id is computed from the class
 * shape.
 */
package com.alvatix.hotel.db.model;

import java.io.Serializable;

public class MyDealsKey implements Serializable {
    private long couponId;
    private int couponStatus;
    private double giftcardValue;
    private String key;
    private int refundStatus;
    /**
     * Stored and returned exactly as given; no unit or conversion is applied here.
     */
    private long usedtime;
    private double value;

    public long getCouponId() {
        return this.couponId;
    }

    public int getCouponStatus() {
        return this.couponStatus;
    }

    public double getGiftcardValue() {
        return this.giftcardValue;
    }

    public String getKey() {
        return this.key;
    }

    public int getRefundStatus() {
        return this.refundStatus;
    }

    public long getUsedtime() {
        return this.usedtime;
    }

    public double getValue() {
        return this.value;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    public void setCouponStatus(int couponStatus) {
        this.couponStatus = couponStatus;
    }

    public void setGiftcardValue(double giftcardValue) {
        this.giftcardValue = giftcardValue;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    public void setUsedtime(long usedtime) {
        this.usedtime = usedtime;
    }

    public void setValue(double value) {
        this.value = value;
    }
}
