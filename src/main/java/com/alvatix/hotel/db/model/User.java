/*
 * Maps one user's account profile to the user table through ORMLite. The string constants equal
 * the columnName values in the annotations, so queries can name columns without repeating
 * literals. Every field sets useGetSet, so ORMLite reads and writes values through the getters and
 * setters rather than the fields. Those accessor names must therefore stay in step with the field
 * names.
 */
package com.alvatix.hotel.db.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "user")
public class User {
    /**
     * Each value matches a columnName below, so renaming a column means changing both together.
     */
    public static final String ACTIVE = "active";
    public static final String AVATAR = "avatar";
    public static final String BALANCE = "balance";
    public static final String COUPON_COUNT = "couponCount";
    public static final String ID = "id";
    public static final String LOTTERY_COUNT = "lotteryCount";
    public static final String MONEY_SAVE = "moneySave";
    public static final String NAME = "name";
    public static final String PHONE = "phone";
    public static final String TICKET = "ticket";
    public static final String USER_ID = "userId";
    @DatabaseField(columnName = "active", useGetSet = true)
    private boolean active;
    @DatabaseField(columnName = "avatar", useGetSet = true)
    private String avatar;
    /**
     * balance and moneySave are stored as doubles, so the amounts carry binary floating-point
     * rounding.
     */
    @DatabaseField(columnName = "balance", useGetSet = true)
    private double balance;
    @DatabaseField(columnName = "couponCount", useGetSet = true)
    private int couponCount;
    /**
     * generatedId makes the database assign id when a row is created, replacing a new User's 0. It
     * is separate from userId.
     */
    @DatabaseField(columnName = "id", generatedId = true, useGetSet = true)
    private int id;
    @DatabaseField(columnName = "lotteryCount", useGetSet = true)
    private int lotteryCount;
    @DatabaseField(columnName = "moneySave", useGetSet = true)
    private double moneySave;
    @DatabaseField(columnName = "name", useGetSet = true)
    private String name;
    @DatabaseField(columnName = "phone", useGetSet = true)
    private String phone;
    @DatabaseField(columnName = "ticket", useGetSet = true)
    private String ticket;
    @DatabaseField(columnName = "userId", useGetSet = true)
    private long userId;

    public boolean getActive() {
        return this.active;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public double getBalance() {
        return this.balance;
    }

    public int getCouponCount() {
        return this.couponCount;
    }

    public int getId() {
        return this.id;
    }

    public int getLotteryCount() {
        return this.lotteryCount;
    }

    public double getMoneySave() {
        return this.moneySave;
    }

    public String getName() {
        return this.name;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getTicket() {
        return this.ticket;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLotteryCount(int lotteryCount) {
        this.lotteryCount = lotteryCount;
    }

    public void setMoneySave(double moneySave) {
        this.moneySave = moneySave;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
