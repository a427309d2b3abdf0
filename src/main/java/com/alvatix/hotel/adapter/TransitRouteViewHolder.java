/*
 * Finds a transit route row's index, summary and distance text views once in its constructor and
 * keeps the root view, so TransitRouteAdapter rebinds recycled rows without repeated lookups.
 */
package com.alvatix.hotel.adapter;

import android.view.View;
import android.widget.TextView;

import com.alvatix.hotel.R;

final class TransitRouteViewHolder {

	public TextView summary;
	public TextView index;
	public TextView distance;
	public View root;

	public TransitRouteViewHolder(View view) {
		this.root = view;
		index = (TextView) root.findViewById(R.id.transitroute_item_index);
		summary = (TextView) root.findViewById(R.id.transitroute_item_summary);
		distance = (TextView) root.findViewById(R.id.transitroute_item_distance);
	}
}
