package com.alvatix.hotel.db.model;

import java.util.List;

/**
 * Plain holder that is not stored in a table; both fields stay null until set.
 */
public class DeallistResponse {
    private String location;

    private List<SearchDealItem> mDealList;

    /**
     * @return the location
     */
    public String getLocation() {
        return location;
    }

    /**
     * @return the mDealList
     */
    public List<SearchDealItem> getmDealList() {
        return mDealList;
    }

    /**
     * @param location the location to set
     */
    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * @param mDealList the mDealList to set
     */
    public void setmDealList(List<SearchDealItem> mDealList) {
        this.mDealList = mDealList;
    }

}
