package com.alvatix.hotel.model;

import java.util.List;

/**
 * One page of orders; items stays null until it is set.
 */
public final class OrderSummary {
	public int page;
	public int pageSize;
	public int total;
	public List<OrderItem> items;
}
