package com.alvatix.hotel.model;

import java.util.List;

/**
 * A deal's buy limits and options; items stays null until it is set.
 */
public final class OrderSummary {
	public int limit;
	public int lowLimit;
	public int buyCount;
	public List<OrderItem> items;
}
