/*
 * Holds the child views of one collection row, so CollectionAdapter looks them up once per
 * inflated row; the adapter reference is only stored.
 */
package com.alvatix.hotel.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class CollectionViewHolder {

	public ImageView thumbnail;
	public TextView name;
	public TextView title;
	public TextView originalPrice;
	public TextView price;
	public TextView sold;

	final CollectionAdapter adapter;

	CollectionViewHolder(CollectionAdapter adapter) {
		this.adapter = adapter;
	}
}
