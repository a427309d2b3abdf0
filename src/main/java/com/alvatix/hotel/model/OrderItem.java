/*
 * Serializable public-field holder for one order option: price, count, refundable flag and buy
 * limits.
 */
package com.alvatix.hotel.model;

import java.io.Serializable;

public final class OrderItem implements Serializable {
	public long id;
	public String name;
	public double price;
	public int count;
	public boolean refundable;
	public int limit;
	public int lowLimit;
}
