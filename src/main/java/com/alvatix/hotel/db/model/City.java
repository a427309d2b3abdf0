package com.alvatix.hotel.db.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Row of the "allcity" table, which DataHelper seeds from the bundled JSON file when the table is
 * empty.
 */
@DatabaseTable(tableName = "allcity")
public class City {
    
    /**
     * The key comes from the data and is not generated, so inserting the same cityId twice fails.
     */
    @DatabaseField(id = true)
    public long cityId;

    @DatabaseField
    public String cityUrl;

    @DatabaseField
    public String cityName;//南京
    
    @DatabaseField
    public String shortName;//南京

    /**
     * open and ishot are stored as plain ints; the loader writes 0 when a value is missing.
     */
    @DatabaseField
    public int open;

    @DatabaseField
    public int ishot;
    
    public static final int ALL_CITY = 0;
    
    public static final int HOT_CITY = 1;
    
    /**
     * @return the ishot
     */
    public int getIshot() {
        return ishot;
    }

    /**
     * @param ishot
     *            the ishot to set
     */
    public void setIshot(int ishot) {
        this.ishot = ishot;
    }

    /**
     * @return the open
     */
    public int getOpen() {
        return open;
    }

    /**
     * @param open
     *            the open to set
     */
    public void setOpen(int open) {
        this.open = open;
    }

    /**
     * @return the cityId
     */
    public long getCityId() {
        return cityId;
    }

    /**
     * @param cityId
     *            the cityId to set
     */
    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    /**
     * @return the cityUrl
     */
    public String getCityUrl() {
        return cityUrl;
    }

    /**
     * @param cityUrl
     *            the cityUrl to set
     */
    public void setCityUrl(String cityUrl) {
        this.cityUrl = cityUrl;
    }

    /**
     * @return the cityName
     */
    public String getCityName() {
        return cityName;
    }

    /**
     * @param cityName
     *            the cityName to set
     */
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
    
    /**
     * @return the shortName
     */
    public String getShortName() {
        return shortName;
    }

    /**
     * @param shortName
     *            the shortName to set
     */
    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Folds the high 32 bits into the low ones so that ids above the int range still spread.
        result = prime * result + (int) (cityId ^ (cityId >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        City other = (City) obj;
        if (cityId != other.cityId)
            return false;
        return true;
    }

}
