package com.alvatix.hotel.widget;

import android.view.View;

/**
 * Click handler that calls adjustCount(1) on its BuyOptionView.
 */
final class BuyOptionClickListener2 implements View.OnClickListener {

	private final BuyOptionView view;

	BuyOptionClickListener2(BuyOptionView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.adjustCount(1);
		
	}

}
