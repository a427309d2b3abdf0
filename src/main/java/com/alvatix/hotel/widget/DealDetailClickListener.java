/*
 * Opens DealDetailWebActivity with the owner DealDetailMoreView's deal and two display flags. It
 * does this only when the device reports an available active network; otherwise it shows the
 * default toast.
 */
package com.alvatix.hotel.widget;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;

import com.alvatix.hotel.activitys.DealDetailWebActivity;
import com.alvatix.hotel.util.ToastHelper;
import com.umeng.analytics.MobclickAgent;

/**
 * 查看更多详情的Textview,点击后应该进入WebView,将详情详细显示出来
 */
final class DealDetailClickListener implements View.OnClickListener {

	final DealDetailMoreView owner;

	DealDetailClickListener(DealDetailMoreView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// The MobclickAgent.onEvent call runs before the network check, so it happens even when nothing is opened.
		MobclickAgent.onEvent(owner.context, "hdetail_click", "more");
		ConnectivityManager connectivityManager = (ConnectivityManager) owner.context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager
				.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active, so both the null case and
		// the not-available case fall back to the toast.
		if (activeNetInfo == null || !activeNetInfo.isAvailable())
			ToastHelper.getInstance(owner.context)
					.showDefaultToast();
		else {
			Intent intent = new Intent(owner.context,
					DealDetailWebActivity.class);
			final Bundle bundle = new Bundle();
			// The deal is passed as a Serializable in a Bundle under "detail", while the two flags
			// are added as separate extras.
			bundle.putSerializable("detail", owner.detail);
			intent.putExtras(bundle);
			// The extra names differ from the field names: fullMode is sent as "isDealDetail" and
			// showMore as "isBuyEnable".
			intent.putExtra("isDealDetail", owner.fullMode);
			intent.putExtra("isBuyEnable", owner.showMore);
			owner.context.startActivity(intent);
		}
	}

}
