/*
 * Opens BusinessActivity for the owner DealDetailMoreView's deal, passing both the whole deal and
 * its business as extras.
 */
package com.alvatix.hotel.widget;

import android.content.Intent;
import android.view.View;

import com.alvatix.hotel.activitys.BusinessActivity;

/*
 * 适用门店
 */
final class BusinessClickListener implements View.OnClickListener {

	final DealDetailMoreView owner;

	BusinessClickListener(DealDetailMoreView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.context, BusinessActivity.class);
		intent.putExtra("deal", owner.detail);
		// owner.detail must be set before a click, because its business field is read here.
		intent.putExtra("business", owner.detail.business);
		owner.context.startActivity(intent);

	}

}
