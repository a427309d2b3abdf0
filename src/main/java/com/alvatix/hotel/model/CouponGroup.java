/*
 * Data holder: a coupon, a balance, an int needCheck and a list of CouponInfo items.
 */
package com.alvatix.hotel.model;

import com.alvatix.hotel.db.model.Coupon;

import java.util.List;

public final class CouponGroup {
	public Coupon coupon;
	public double balance;
	public int needCheck;
	public List<CouponInfo> items;
}
