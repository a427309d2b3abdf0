package com.alvatix.hotel.db.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 代金券类
 * 
 */
@DatabaseTable(tableName = "coupon")
public class Coupon implements Serializable {
    /**
     * Column names are shared by the annotations below and by any query that names these columns,
     * so renaming a constant renames the column.
     */
    public static final String CONDITION = "condition";
    public static final String WORTH = "worth";
    public static final String COUPON_ID = "couponId";
    public static final String EXPIRED_TIME = "expiredTime";
    public static final String CAN_USE = "canUse";
    /**
     * id is the local generated key; couponId is not marked unique, so the same coupon may be
     * stored in more than one row.
     */
    public static final String ID = "id";
    /**
     * 使用条件
     */
    // 使用条件，满减条件
    @DatabaseField(columnName = CONDITION, useGetSet = true)
    private String condition;
    /**
     * 代金券价值
     */
    @DatabaseField(columnName = WORTH, useGetSet = true)
    private double worth;
    /**
     * 代金券Id
     */
    @DatabaseField(columnName = COUPON_ID, useGetSet = true)
    private long couponId;
    /**
     * 过期时间
     */
    @DatabaseField(columnName = EXPIRED_TIME, useGetSet = true)
    private long expiredTime;

    /**
     * 是否允许使用
     */
    @DatabaseField(columnName = CAN_USE, useGetSet = true)
    private boolean canUse;

    /**
     * id
     */
    @DatabaseField(columnName = ID, generatedId = true, useGetSet = true)
    private int id;
    
    /**
     * @return the canUse
     */
    public boolean getCanUse() {
        // Because of useGetSet, ORMLite reads and writes every column through these accessors, so
        // their names must match the fields under bean naming rules.
        return canUse;
    }

    /**
     * @return the condition
     */
    public String getCondition() {
        return condition;
    }

    /**
     * @return the couponId
     */
    public long getCouponId() {
        return couponId;
    }

    /**
     * @return the expiredTime
     */
    public long getExpiredTime() {
        return expiredTime;
    }

    /**
     * @return the id
     */
    public int getId() {
        return id;
    }

    /**
     * @return the worth
     */
    public double getWorth() {
        return worth;
    }

    /**
     * @param canUse
     *            the canUse to set
     */
    public void setCanUse(boolean canUse) {
        this.canUse = canUse;
    }

    /**
     * @param condition
     *            the condition to set
     */
    public void setCondition(String condition) {
        this.condition = condition;
    }

    /**
     * @param couponId
     *            the couponId to set
     */
    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    /**
     * @param expiredTime
     *            the expiredTime to set
     */
    public void setExpiredTime(long expiredTime) {
        this.expiredTime = expiredTime;
    }

    /**
     * @param id
     *            the id to set
     */
    public void setId(int id) {
        // ORMLite also fills in the generated id through this setter after a create.
        this.id = id;
    }

    /**
     * @param worth
     *            the worth to set
     */
    public void setWorth(double worth) {
        this.worth = worth;
    }

}
