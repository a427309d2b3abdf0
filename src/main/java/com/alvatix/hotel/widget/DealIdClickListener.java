/*
 * Opens the deal whose id was fixed at construction, using the intent built by the owner's
 * createDealIntent.
 */
package com.alvatix.hotel.widget;

import android.view.View;

final class DealIdClickListener implements View.OnClickListener {

	final DealDetailMoreView owner;
	/**
	 * The id is captured per listener, so each view gets its own listener carrying its own deal
	 * id.
	 */
	private final long dealId;

	DealIdClickListener(DealDetailMoreView owner, long dealId) {
		this.owner = owner;
		this.dealId = dealId;
	}

	@Override
	public void onClick(View v) {

		owner.context.startActivity(owner.createDealIntent(owner.context, dealId));

	}

}
