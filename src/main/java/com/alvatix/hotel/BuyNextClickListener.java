/*
 * Gates the step from the buy screen to payment. The chosen quantity must reach the minimum, and a
 * phone must be bound, before payData is handed to PayActivity.
 */
package com.alvatix.hotel;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alvatix.hotel.util.ToastHelper;
import com.umeng.analytics.MobclickAgent;

final class BuyNextClickListener implements View.OnClickListener {

	final BuyActivity buyActivity;
	
	BuyNextClickListener(BuyActivity buyActivity) {
		this.buyActivity = buyActivity;
	}

	@Override
	public final void onClick(View arg0) {
		// The minimum defaults to 1, and only a positive lowLimit overrides it. For example,
		// lowLimit 0 with num 0 still fails against 1. With lowLimit 5 and num 3, the toast names
		// 5.
		int lowlimit = 1;

		if (this.buyActivity.payData.lowLimit > 0) {
			lowlimit = this.buyActivity.payData.lowLimit;
		}

		if (this.buyActivity.payData.num < lowlimit) {
			ToastHelper.getInstance(this.buyActivity).showMessage(
					this.buyActivity.getResources().getString(R.string.buy_min_count,
							Integer.valueOf(lowlimit)));
		} else if (TextUtils.isEmpty(this.buyActivity.phone)) {
			ToastHelper.getInstance(this.buyActivity).showMessage(R.string.buy_bind_phone_first);
		} else {
			Intent payIntent = new Intent(this.buyActivity, PayActivity.class);
			Bundle payBundle = new Bundle();
			// payData travels as a Serializable under the key "paydata". The analytics event fires
			// only after the payment screen has been launched.
			payBundle.putSerializable("paydata", this.buyActivity.payData);
			payIntent.putExtras(payBundle);
			this.buyActivity.startActivity(payIntent);
			MobclickAgent.onEvent(this.buyActivity, "buy_click", "next1");
		}
	}
}
