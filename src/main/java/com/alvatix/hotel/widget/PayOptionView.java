/*
 * Vertical list of order-item rows; each setOption call appends one row showing the item name and
 * its quantity.
 */
package com.alvatix.hotel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvatix.hotel.R;
import com.alvatix.hotel.model.OrderItem;

public class PayOptionView extends LinearLayout {

	private Context context;

	public PayOptionView(Context context) {
		super(context);
		this.context = context;
	}

	public PayOptionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public PayOptionView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

    public final void setOption(OrderItem orderItem, int size, int orderType) {
		setOrientation(VERTICAL);
		LayoutInflater inflater = LayoutInflater.from(context);
		final View view = inflater.inflate(R.layout.item_pay_option, null);
		// The row carries its OrderItem as tag.
		view.setTag(orderItem);
		
		TextView nameText = (TextView)view.findViewById(R.id.item_name);
		TextView sizeText = (TextView)view.findViewById(R.id.item_size);
		TextView typeText = (TextView)view.findViewById(R.id.item_type);
		
		// orderType 1 shows the type label instead of the name, any value above 1 shows the name,
		// and 0 or below leaves both as the layout sets them.
		if (orderType == 1) {
			typeText.setVisibility(View.VISIBLE);
			nameText.setVisibility(View.GONE);
		} else if (orderType > 1) {
			typeText.setVisibility(View.GONE);
			nameText.setVisibility(View.VISIBLE);
		}
		
		nameText.setText(orderItem.name);
		// The quantity is prefixed with X, so size 3 shows X3.
		sizeText.setText("X" + size);
		
		addView(view, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
	}
}
