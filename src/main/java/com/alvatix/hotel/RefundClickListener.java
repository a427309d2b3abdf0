/*
 * Click handler that opens RefundActivity with the activity's myDeals under "my_deals" and waits
 * for its result.
 */
package com.alvatix.hotel;

import android.content.Intent;
import android.view.View;

final class RefundClickListener implements View.OnClickListener {
	final MyDealDetailActivity activity;

	RefundClickListener(MyDealDetailActivity paramMyDealDetailActivity) {
		this.activity = paramMyDealDetailActivity;
	}

	@Override
	public final void onClick(View paramView) {
		Intent localIntent = new Intent(this.activity, RefundActivity.class);
		localIntent.putExtra("my_deals", this.activity.myDeals);
		// The result comes back to MyDealDetailActivity.onActivityResult under
		// REQUEST_CODE_REFUND.
		this.activity.startActivityForResult(localIntent, MyDealDetailActivity.REQUEST_CODE_REFUND);
	}
}
