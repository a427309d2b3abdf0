/*
 * Applies spot choices and location results to the nearby deals list on the main thread.
 */
package com.alvatix.hotel.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

final class NearDealsHandler extends Handler {

	final NearDealsFragment fragment;

	NearDealsHandler(NearDealsFragment neardealsfragment) {
		super();
		fragment = neardealsfragment;
	}

	@Override
	public void handleMessage(Message message) {
		Bundle bundle = message.getData();
		// Both keys must be present. The spot name is then shown, and its Distance value becomes
		// the sort mode of all three sub-item views before the list is reset and the current tab
		// redrawn.
		if (bundle != null && bundle.containsKey("Spotname")
				&& bundle.containsKey("Distance")) {
			fragment.Spotname = bundle.getString("Spotname");
			fragment.msubTabCheck_textview.setText(fragment.Spotname);
			fragment.Distance = bundle.getInt("Distance");
			fragment.mSubItemView_Distance
					.setSortMode(fragment.Distance);
			fragment.mSubItemView_Price
					.setSortMode(fragment.Distance);
			fragment.mSubItemView_SaleVolume
					.setSortMode(fragment.Distance);
			fragment.reset(fragment.mContext);
			fragment.changeSubTabBg(null, fragment.Menustate);
		}
		switch (message.what) {
		default:
			break;

		case NearDealsFragment.LOCATED:
			fragment.reset(fragment.mContext);
			fragment.changeSubTabBg(null, fragment.Menustate);
			break;
		}
	}
}
