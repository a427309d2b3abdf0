/*
 * Stores one search-result deal in searchdealitem through ORMLite, keyed by did. Besides plain
 * accessors, it reads the status int as a bit set. Each is-method masks one flag, so several can
 * hold at once. spanDealMarketValue is transient and has no annotation, so Java serialization and
 * the table both skip it. It is null again after loading either way.
 */
package com.alvatix.hotel.db.model;

import android.text.SpannableStringBuilder;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "searchdealitem")
public class SearchDealItem implements Serializable {
    /**
     * Flags are powers of two and combine by OR, so status 18 is END plus SOLDOUT. STATUS_NORMAL
     * is 0, sets no bits and has no test method.
     */
    protected static final int STATUS_END = 16;
    protected static final int STATUS_MOBILE_ONLY = 4;
    protected static final int STATUS_NEW = 1;
    protected static final int STATUS_NORMAL = 0;
    protected static final int STATUS_NO_APPOINTMENT = 8;
    protected static final int STATUS_REPLENISHMENT = 32;
    protected static final int STATUS_SOLDOUT = 2;
    protected static final int STATUS_WILL_EXPIRE = 64;
    private static final long serialVersionUID = 1;
    @DatabaseField
    private String area;
    @DatabaseField
    private String catas;
    /**
     * Rows are unique by did.
     */
    @DatabaseField(id = true)
    private long did;
    @DatabaseField
    private String distance;
    @DatabaseField
    private String img;
    @DatabaseField
    private String name;
    /**
     * A boxed Double, so it may be null, and unboxing a null price throws NullPointerException.
     */
    @DatabaseField
    private Double price;
    @DatabaseField
    private int solds;
    /**
     * A bit set read by the is-methods below, not a single state code.
     */
    @DatabaseField
    private int status;
    public transient SpannableStringBuilder spanDealMarketValue = null;
    @DatabaseField
    private String thumbnail;
    @DatabaseField
    private String title;
    @DatabaseField
    private int type;
    @DatabaseField
    private String value;

    public String getArea() {
        return this.area;
    }

    public String getCatas() {
        return this.catas;
    }

    public long getDid() {
        return this.did;
    }

    public String getDistance() {
        return this.distance;
    }

    public String getImg() {
        return this.img;
    }

    public String getName() {
        return this.name;
    }

    public Double getPrice() {
        return this.price;
    }

    public int getSolds() {
        return this.solds;
    }

    public int getStatus() {
        return this.status;
    }

    public String getThumbnail() {
        return this.thumbnail;
    }

    public String getTitle() {
        return this.title;
    }

    public int getType() {
        return this.type;
    }

    public String getValue() {
        return this.value;
    }

    /**
     * Each test ANDs status with one flag. Status 18 (16 | 2) makes isEnd and isSoldout true and
     * every other test false.
     */
    public boolean isEnd() {
        return (this.status & STATUS_END) == STATUS_END;
    }

    public boolean isMobileOnly() {
        return (this.status & STATUS_MOBILE_ONLY) == STATUS_MOBILE_ONLY;
    }

    public boolean isNew() {
        return (this.status & STATUS_NEW) == STATUS_NEW;
    }

    public boolean isNoApointment() {
        return (this.status & STATUS_NO_APPOINTMENT) == STATUS_NO_APPOINTMENT;
    }

    public boolean isReplenishment() {
        return (this.status & STATUS_REPLENISHMENT) == STATUS_REPLENISHMENT;
    }

    public boolean isSoldout() {
        return (this.status & STATUS_SOLDOUT) == STATUS_SOLDOUT;
    }

    public boolean isWillExpire() {
        return (this.status & STATUS_WILL_EXPIRE) == STATUS_WILL_EXPIRE;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCatas(String catas) {
        this.catas = catas;
    }

    public void setDid(long did) {
        this.did = did;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setSolds(int solds) {
        this.solds = solds;
    }

    /**
     * Replaces all flags at once; to change a single flag, combine it with the current status
     * first.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
