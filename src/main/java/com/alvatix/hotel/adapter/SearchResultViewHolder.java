/*
 * Caches the views of one search result row, including the header container and text that only the
 * first row shows.
 */
package com.alvatix.hotel.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class SearchResultViewHolder {

	public ImageView thumbnail;
	public TextView distance;
	public TextView price;
	public TextView originalPrice;
	public TextView title;
	public TextView name;
	public TextView sold;
	View extraContainer;
	TextView extraText;
}
