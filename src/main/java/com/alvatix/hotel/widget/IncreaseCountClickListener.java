/*
 * Plus button handler: it ignores the clicked view and passes a step of 1, leaving any upper limit
 * to adjustCount.
 */
package com.alvatix.hotel.widget;

import android.view.View;

/**
 * Click handler that calls adjustCount(1) on its BuyOptionView.
 */
final class IncreaseCountClickListener implements View.OnClickListener {

	private final BuyOptionView view;

	IncreaseCountClickListener(BuyOptionView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.adjustCount(1);
		
	}

}
