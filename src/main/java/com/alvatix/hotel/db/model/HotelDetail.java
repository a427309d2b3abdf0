/*
 * Extends SearchDealItem with detail fields such as merchant text, refund day counts, and lists of
 * recommended deals and businesses. getDetail builds a new instance from a plain SearchDealItem by
 * copying thirteen of its fields and leaves every field added here at its default.
 * getNearestBusiness scans the business list against a given point, writes the computed distance
 * into each entry it measures and returns the closest one.
 */
package com.alvatix.hotel.db.model;

import com.alvatix.hotel.geo.DPoint;

import java.util.ArrayList;

/**
 * 酒店名详情类
 * 
 */
public class HotelDetail extends SearchDealItem {
    private static final long serialVersionUID = 1L;

    /**
     * Returns null for null input. Only the fields set below are copied: isSoldout stays false,
     * daysRefund and expiredRefund stay -1, and the lists stay null until their setters run.
     */
    public static HotelDetail getDetail(SearchDealItem mSearchDealItem) {
        HotelDetail mHotelDetail = null;
        if (mSearchDealItem != null) {
            mHotelDetail = new HotelDetail();
            mHotelDetail.setDid(mSearchDealItem.getDid());
            mHotelDetail.setArea(mSearchDealItem.getArea());
            mHotelDetail.setCatas(mSearchDealItem.getCatas());
            mHotelDetail.setDistance(mSearchDealItem.getDistance());
            mHotelDetail.setImg(mSearchDealItem.getImg());
            mHotelDetail.setName(mSearchDealItem.getName());
            mHotelDetail.setPrice(mSearchDealItem.getPrice());
            mHotelDetail.setSolds(mSearchDealItem.getSolds());
            mHotelDetail.setThumbnail(mSearchDealItem.getThumbnail());
            mHotelDetail.setStatus(mSearchDealItem.getStatus());
            mHotelDetail.setTitle(mSearchDealItem.getTitle());
            mHotelDetail.setType(mSearchDealItem.getType());
            mHotelDetail.setValue(mSearchDealItem.getValue());
        }
        return mHotelDetail;
    }

    /**
     * TYPE_NORMAL 普通的团购 TYPE_DELIVERY 外送 TYPE_LOTTERY 乐拍团购
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_DELIVERY = 1;
    public static final int TYPE_LOTTERY = 2;
    /**
     * 是否卖光了
     */
    public boolean isSoldout;
    /*
     * 套餐
     */
    public String setMeal;
    /**
     * 消费者提示
     */
    public String consumerTips;
    /**
     * 商家信息
     */
    public String merchant;

    public String shareText;
    public String url;
    public long startTime;
    public long endTime;

    /**
     * deal的有效期
     */
    private String dealExpireTime;

    /**
     * Both refund counts default to -1 rather than 0, so a detail built by getDetail reports -1
     * until setDaysRefund or setExpiredRefund is called.
     */
    public int daysRefund = -1;

    public int expiredRefund = -1;

    /**
     * These lists start null. getNearestBusiness checks business for null and for emptiness before
     * reading it.
     */
    public ArrayList<Recommend> recommend = null;

    public ArrayList<NearestBusiness> business = null;

    public ArrayList<Recommend> nearbyDeals = null;

    /**
     * @return the dealExpireTime
     */
    public String getDealExpireTime() {
        return dealExpireTime;
    }

    /**
     * @param dealExpireTime
     *            the dealExpireTime to set
     */
    public void setDealExpireTime(String dealExpireTime) {
        this.dealExpireTime = dealExpireTime;
    }

    /**
     * Overrides the superclass getter to return this class's own isSoldout field, which setSoldout
     * writes.
     */
    @Override
    public boolean isSoldout() {
        return isSoldout;
    }

    /**
     * @return the merchant
     */
    public String getMerchant() {
        return merchant;
    }

    public void setSoldout(boolean isSoldout) {
        this.isSoldout = isSoldout;
    }

    public String getSetMeal() {
        return setMeal;
    }

    public void setSetMeal(String setMeal) {
        this.setMeal = setMeal;
    }

    public String getConsumerTips() {
        return consumerTips;
    }

    /**
     * @return the endTime
     */
    public long getEndTime() {
        return endTime;
    }

    public int getDaysRefund() {
        return daysRefund;
    }

    public int getExpiredRefund() {
        return expiredRefund;
    }

    /**
     * @return the business
     */
    public ArrayList<NearestBusiness> getBusiness() {
        return business;
    }

    public ArrayList<Recommend> getRecommend() {
        return recommend;
    }

    /**
     * @return the shareText
     */
    public String getShareText() {
        return shareText;
    }

    /**
     * @return the startTime
     */
    public long getStartTime() {
        return startTime;
    }

    public ArrayList<Recommend> getNearbyDeals() {
        return nearbyDeals;
    }

    /**
     * @return the url
     */
    public String getUrl() {
        return url;
    }

    /**
     * 获取最近的商户
     * 
     * @param mCurrentPoint
     * @return
     */
    public NearestBusiness getNearestBusiness(DPoint mCurrentPoint) {
        NearestBusiness mresult = null;
        // Starts at Double.MAX_VALUE so that any finite measured distance replaces it. The same
        // value is given as the distance when no point is supplied.
        double mdistance = Double.MAX_VALUE;
        if (business != null && !business.isEmpty()) {
            // With no point, or with only one business, the first entry is chosen without
            // comparison. With no point, its distance is set to Double.MAX_VALUE.
            if (mCurrentPoint == null || business.size() == 1) {
                mresult = business.get(0);
                if (mCurrentPoint != null) {
                    // Stored coordinates are divided by 10000 before measuring, longitude first,
                    // so a stored longitude of 1187800 is passed as 118.78.
                    mresult.distance = mCurrentPoint.distanceTo(mresult.getLongitude() / 10000.0, mresult.getLatitude() / 10000.0);
                } else {
                    mresult.distance = mdistance;
                }
            } else {
                NearestBusiness mNearestBusiness = null;
                int length = business.size();
                // Every non-null entry has its distance overwritten, even entries that are not
                // chosen. Null entries are skipped, and if all entries are null the result is
                // null.
                for (int i = 0; i < length; i++) {
                    mNearestBusiness = business.get(i);
                    if (mNearestBusiness != null) {
                        mNearestBusiness.distance = mCurrentPoint
                                .distanceTo(mNearestBusiness.getLongitude() / 10000.0, mNearestBusiness.getLatitude() / 10000.0);
                        // The strict comparison keeps the earliest entry on ties, so distances
                        // 3.0, 1.5, 1.5 select the second entry.
                        if (mNearestBusiness.getDistance() < mdistance) {
                            mdistance = mNearestBusiness.getDistance();
                            mresult = mNearestBusiness;
                        }
                    }
                }
            }
        }
        return mresult;
    }

    /**
     * @param business
     *            the business to set
     */
    public void setBusiness(ArrayList<NearestBusiness> business) {
        this.business = business;
    }

    public void setConsumerTips(String consumerTips) {
        this.consumerTips = consumerTips;
    }

    public void setDaysRefund(int daysRefund) {
        this.daysRefund = daysRefund;
    }

    /**
     * @param expiretime
     *            the endTime to set
     */
    public void setEndTime(long expiretime) {
        this.endTime = expiretime;
    }

    public void setExpiredRefund(int expiredRefund) {
        this.expiredRefund = expiredRefund;
    }

    /**
     * @param merchant
     *            the merchant to set
     */
    public void setMerchant(String merchant) {
        this.merchant = merchant;
    }

    public void setNearbyDeals(ArrayList<Recommend> nearbyDeals) {
        this.nearbyDeals = nearbyDeals;
    }

    public void setRecommend(ArrayList<Recommend> recommend) {
        this.recommend = recommend;
    }

    /**
     * @param shareText
     *            the shareText to set
     */
    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    /**
     * @param startTime
     *            the startTime to set
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * @param url
     *            the url to set
     */
    public void setUrl(String url) {
        this.url = url;
    }

}
