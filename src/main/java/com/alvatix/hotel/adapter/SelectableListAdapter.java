/*
 * ArrayAdapter base that tracks one selected position, with -1 meaning none. Setting a new
 * position refreshes the list; setting the current one again does nothing.
 */
package com.alvatix.hotel.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

public class SelectableListAdapter<T> extends ArrayAdapter<T> {

	private int selectedPosition = -1;

	public SelectableListAdapter(Context context, List<T> objects) {
		super(context, 0, objects);
		selectedPosition = -1;
		notifyDataSetChanged();
	}

	public final int getSelectedPosition() {
		return selectedPosition;
	}

	public final void setSelectedPosition(int pos) {
		if (selectedPosition != pos) {
			selectedPosition = pos;
			notifyDataSetChanged();
		}
	}
}
