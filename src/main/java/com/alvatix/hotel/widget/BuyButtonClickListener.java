/*
 * Starts the owner DealBuyView's buy flow on click and logs an analytics event.
 */
package com.alvatix.hotel.widget;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * 立即购买按钮的点击事件
 * 
 */
final class BuyButtonClickListener implements View.OnClickListener {

	final DealBuyView owner;

	BuyButtonClickListener(DealBuyView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Clicks before the detail is set do nothing, and no event is logged then.
		if (owner.detail != null) {
			owner.startBuyActivity();
			MobclickAgent.onEvent(owner.context, "hdetail_click", "buy_up");
		}

	}

}
