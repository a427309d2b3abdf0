/*
 * Minus button handler that ignores which view was clicked; it applies no lower bound itself and
 * leaves any limit to adjustCount.
 */
package com.alvatix.hotel.widget;

import android.view.View;

/**
 * each click calls adjustCount with -1 on the owning view
 */
final class DecreaseCountClickListener implements View.OnClickListener{
	final BuyOptionView owner;
	DecreaseCountClickListener(BuyOptionView view) {
		this.owner = view;
	}
	@Override
	public final void onClick(View v) {
		owner.adjustCount(-1);
	}
}
