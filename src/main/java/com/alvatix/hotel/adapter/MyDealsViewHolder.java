/*
 * Caches the child views of one my-deals row, plus the deal bound to it and a per-row DealKeyView,
 * all filled in by MyDealsAdapter.getView.
 */
package com.alvatix.hotel.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvatix.hotel.db.model.MyDeals;
import com.alvatix.hotel.widget.DealKeyView;

final class MyDealsViewHolder {

	ImageView thumbnail;
	TextView name;
	TextView valueText;
	TextView refundedText;
	TextView refundingText;
	TextView dateText;
	TextView footer;
	MyDeals deal;
	LinearLayout keyContainer;
	View clickArea;
	DealKeyView keyView;

}
