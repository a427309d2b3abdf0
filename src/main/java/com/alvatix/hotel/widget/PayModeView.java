/*
 * Builds a vertical list of payment-mode rows, one per CouponInfo, each tagged with its coupon. A
 * row's icon follows coupon.status (0, 1 and 6 have drawables, and others keep the layout's
 * default), its texts come from code and description, and a coupon marked used starts selected and
 * is reported to the listener at once. Clicks go to PayModeClickListener, which shares
 * selectedIcon with this view to keep a single row checked.
 */
package com.alvatix.hotel.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvatix.hotel.R;
import com.alvatix.hotel.callback.PayModeListener;
import com.alvatix.hotel.model.CouponInfo;

import java.util.List;

@SuppressLint("NewApi")
public class PayModeView extends LinearLayout {

	private Context context;
	/**
	 * Package-private so PayModeClickListener can read it.
	 */
	PayModeListener payModeListener;
	/**
	 * Check icon of the row currently selected; null until a used coupon or a click sets it.
	 */
	ImageView selectedIcon;

	public PayModeView(Context context) {
		super(context);
		this.context = context;
	}

	public PayModeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public PayModeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public final void setPayModeListener(PayModeListener listener) {
		this.payModeListener = listener;
	}

	/**
	 * Appends rows without removing existing ones; the listener should be set first, since a used
	 * coupon calls it directly.
	 */
	public final void setPayModes(List<CouponInfo> data) {
		setOrientation(VERTICAL);
		LayoutInflater inflater = LayoutInflater.from(context);
		for (CouponInfo coupon : data) {
			View view = inflater.inflate(R.layout.item_pay_mode, null);
			view.setTag(coupon);
			
			TextView nameText = (TextView)view.findViewById(R.id.item_name);
			TextView descText = (TextView)view.findViewById(R.id.item_text);
			ImageView checkIcon = (ImageView)view.findViewById(R.id.item_check);
			ImageView modeIcon = (ImageView)view.findViewById(R.id.item_icon);
	
			int status = coupon.status;
			if (modeIcon != null) {
				switch (status) {
				case 0:
					modeIcon.setImageResource(R.drawable.ic_pay_online);
					break;
				case 1:
					modeIcon.setImageResource(R.drawable.ic_pay_offline);
					break;
				case 6:
	                modeIcon.setImageResource(R.drawable.ic_pay_mixed);
	                break;
				}
			}
	
			nameText.setText(coupon.code);
			descText.setText(coupon.description);
			
			if (coupon.used) {
				payModeListener.changePayMode(coupon.status);
				checkIcon.setImageResource(R.drawable.radio_btn_selected);
				
				selectedIcon = checkIcon;
			}
			
			view.setOnClickListener(new PayModeClickListener(this, checkIcon));
			addView(view, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}
}
