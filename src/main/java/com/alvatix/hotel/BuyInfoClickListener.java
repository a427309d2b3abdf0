/*
 * When the buy screen's info view is clicked, opens WebViewActivity with show type
 * WEB_VIEW_TYPE_DAYS. Nothing is expected back, so it uses startActivity rather than
 * startActivityForResult.
 */
package com.alvatix.hotel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class BuyInfoClickListener implements View.OnClickListener {

	final BuyActivity buyActivity;
	
	BuyInfoClickListener(BuyActivity buyActivity) {
		this.buyActivity = buyActivity;
	}

	@Override
	public final void onClick(View arg0) {
		Intent webIntent = new Intent(this.buyActivity, WebViewActivity.class);
		Bundle webBundle = new Bundle();
		webBundle.putInt(WebViewActivity.WEB_VIEW_SHOW_TYPE, WebViewActivity.WEB_VIEW_TYPE_DAYS);
		webIntent.putExtras(webBundle);
		this.buyActivity.startActivity(webIntent);
	}
}
