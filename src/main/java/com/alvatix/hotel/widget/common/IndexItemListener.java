/*
 * Called on each registered listener when IndexTouchListener selects a different cell.
 */
package com.alvatix.hotel.widget.common;

public interface IndexItemListener {
	public void onItemSelected(IndexItemView item);
}
