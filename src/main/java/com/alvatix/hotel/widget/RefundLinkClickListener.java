package com.alvatix.hotel.widget;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alvatix.hotel.R;
import com.alvatix.hotel.WebViewActivity;

final class RefundLinkClickListener implements View.OnClickListener {

	final DealRefundView owner;

	RefundLinkClickListener(DealRefundView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Both links open WebViewActivity, and only the "show" extra differs: 3 for the days-refund row,
		// 4 for the expired-refund row. Clicks from any other view id do nothing.
		if (v.getId() == R.id.days_refund_text) {
			Intent intent = new Intent(owner.context, WebViewActivity.class);
			Bundle b = new Bundle();
			b.putInt(WebViewActivity.WEB_VIEW_SHOW_TYPE, WebViewActivity.WEB_VIEW_TYPE_DAYS);
			intent.putExtras(b);
			owner.context.startActivity(intent);
		} else if (v.getId() == R.id.expired_refund_text) {
			Intent intent = new Intent(owner.context, WebViewActivity.class);
			Bundle b = new Bundle();
			b.putInt(WebViewActivity.WEB_VIEW_SHOW_TYPE, WebViewActivity.WEB_VIEW_TYPE_REFUND);
			intent.putExtras(b);
			owner.context.startActivity(intent);
		}

	}

}
