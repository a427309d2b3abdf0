/*
 * Looks up the text and icon views of a navigation step row once, in its constructor, so
 * NaviStepAdapter can rebind recycled rows.
 */
package com.alvatix.hotel.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvatix.hotel.R;

final class NaviStepViewHolder {

	public TextView contentText;
	public View root;
	public ImageView icon;

	public NaviStepViewHolder(View view) {
		this.root = view;
		contentText = (TextView) root.findViewById(R.id.navi_step_item_text);
		icon = (ImageView) root.findViewById(R.id.natt_step_item_icon);
	}
}
