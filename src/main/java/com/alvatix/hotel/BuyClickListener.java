/*
 * Click handler on the deal detail screen that starts BuyActivity for the same hotel and then logs
 * an analytics event.
 */
package com.alvatix.hotel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class BuyClickListener implements View.OnClickListener {
	final MyDealDetailActivity activity;

	BuyClickListener(MyDealDetailActivity paramMyDealDetailActivity) {
		this.activity = paramMyDealDetailActivity;
	}

	@Override
	public final void onClick(View paramView) {
		Intent localIntent = new Intent(this.activity, BuyActivity.class);
		Bundle localBundle = new Bundle();
		// MyDealDetailCallback.onSuccess fills hotelDetail. Until that request succeeds, this
		// passes whatever value the activity already holds.
		localBundle.putSerializable("detail", this.activity.hotelDetail);
		localIntent.putExtras(localBundle);
		this.activity.startActivity(localIntent);
		MobclickAgent.onEvent(this.activity, "odetail_click", "rebuy");
	}
}
