/*
 * Public-field holder for one coupon's code, description, used flag and status.
 */
package com.alvatix.hotel.model;

public final class CouponInfo {
	public String code;
	public String description;
	public boolean used;
	public int status;
}
