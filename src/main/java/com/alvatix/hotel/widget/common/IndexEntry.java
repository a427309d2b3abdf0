/*
 * One index bar entry: its text and an icon resource, where zero means no icon.
 */
package com.alvatix.hotel.widget.common;

public final class IndexEntry {
	public String text = "";
	public int resId = 0;

	/**
	 * resId is always 0.
	 */
	public IndexEntry(String text) {
		this.text = text;
		this.resId = 0;
	}

	public IndexEntry() {
	};
}
