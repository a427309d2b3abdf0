/*
 * Routes taps on the buy screen's phone view. With no phone bound, it opens BindActivity for
 * REQUEST_CODE_BIND. Otherwise it opens WebViewActivity in phone mode for REQUEST_CODE_PHONE and
 * logs an analytics event.
 */
package com.alvatix.hotel;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class BuyPhoneClickListener implements View.OnClickListener {

	final BuyActivity buyActivity;
	
	BuyPhoneClickListener(BuyActivity buyActivity) {
		this.buyActivity = buyActivity;
	}

	@Override
	public final void onClick(View arg0) {
		// Both branches start their screen for a result, with distinct request codes that
		// BuyActivity's result handling can tell apart.
		if (TextUtils.isEmpty(this.buyActivity.phone)) {
			Intent bindIntent = new Intent(this.buyActivity, BindActivity.class);
			this.buyActivity.startActivityForResult(bindIntent, BuyActivity.REQUEST_CODE_BIND);
		} else {
			Intent phoneIntent = new Intent(this.buyActivity, WebViewActivity.class);
			Bundle phoneBundle = new Bundle();
			phoneBundle.putInt(WebViewActivity.WEB_VIEW_SHOW_TYPE, WebViewActivity.WEB_VIEW_TYPE_PHONE);
			phoneIntent.putExtras(phoneBundle);
			this.buyActivity.startActivityForResult(phoneIntent, BuyActivity.REQUEST_CODE_PHONE);
			MobclickAgent.onEvent(this.buyActivity, "buy_click", "phone");
		}
	}

}
