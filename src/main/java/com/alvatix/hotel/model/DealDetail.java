/*
 * Public-field holder for a deal's id, title, level, address, city, latitude, score, end time and
 * stock.
 */
package com.alvatix.hotel.model;

public final class DealDetail {
	public int id;
	public String title;
	public int level;
	public String address;
	public String city;
	public double latitude;
	public double score;
	public long endTime;
	public int stock;
}
