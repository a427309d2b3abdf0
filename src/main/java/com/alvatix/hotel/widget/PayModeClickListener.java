/*
 * Makes a PayModeView row act as one radio button: the clicked row's check icon becomes selected,
 * the previously selected one reverts, and the shared selectedIcon field records the new choice
 * before the coupon status is passed to the listener.
 */
package com.alvatix.hotel.widget;

import android.view.View;
import android.widget.ImageView;

import com.alvatix.hotel.R;
import com.alvatix.hotel.model.CouponInfo;

final class PayModeClickListener implements View.OnClickListener {

	final PayModeView owner;
	
	private final ImageView icon;

	PayModeClickListener(PayModeView payModeView, ImageView checkIcon) {
		owner = payModeView;
		this.icon = checkIcon;
	}

	@Override
	public final void onClick(View view) {
		this.icon.setImageResource(R.drawable.radio_btn_selected);
		
		if (owner.selectedIcon != null && owner.selectedIcon != this.icon) {
			owner.selectedIcon.setImageResource(R.drawable.radio_btn);
		}
		
		owner.selectedIcon = this.icon;
		
		if (owner.payModeListener != null) {
			// The tag is the CouponInfo that setPayModes stored on this row.
			CouponInfo coupon = (CouponInfo) view.getTag();
			owner.payModeListener.changePayMode(coupon.status);
			// Sets the selected image again once the listener has run.
			owner.selectedIcon.setImageResource(R.drawable.radio_btn_selected);
		}
	}
}
