/*
 * Holds the views of a payment row, the PayData shown in it and the row's root view.
 */
package com.alvatix.hotel.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvatix.hotel.db.model.PayData;

final class PayViewHolder {

	TextView name;
	TextView title;
	TextView originalPrice;
	TextView price;
	ImageView thumbnail;
	PayData payData;
	View root;
}
