/*
 * Caches the label, arrow and row views of a third-level row for reuse.
 */
package com.alvatix.hotel.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ThirdSpinnerViewHolder {

	public TextView label;
	public ImageView arrow;
	public LinearLayout row;

	ThirdSpinnerViewHolder() {
	}
}
