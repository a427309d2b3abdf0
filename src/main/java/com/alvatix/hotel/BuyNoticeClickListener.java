/*
 * When the buy screen's notice view is clicked, opens WebViewActivity with show type
 * WEB_VIEW_TYPE_REFUND.
 */
package com.alvatix.hotel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class BuyNoticeClickListener implements View.OnClickListener {

	final BuyActivity buyActivity;
	
	BuyNoticeClickListener(BuyActivity buyActivity) {
		this.buyActivity = buyActivity;
	}

	@Override
	public final void onClick(View arg0) {
		Intent showNoticeIntent = new Intent(this.buyActivity, WebViewActivity.class);
		Bundle showNoticeBundle = new Bundle();
		// Only the show type is sent as an extra, and the screen is started without requesting a
		// result.
		showNoticeBundle.putInt(WebViewActivity.WEB_VIEW_SHOW_TYPE, WebViewActivity.WEB_VIEW_TYPE_REFUND);
		showNoticeIntent.putExtras(showNoticeBundle);
		this.buyActivity.startActivity(showNoticeIntent);
	}
}
