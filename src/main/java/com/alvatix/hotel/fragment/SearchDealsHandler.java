/*
 * Applies a chosen spot to the search results list on the main thread.
 */
package com.alvatix.hotel.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.alvatix.hotel.util.DeviceInfo;
import com.alvatix.hotel.util.IdListUtils;

final class SearchDealsHandler extends Handler {

	final SearchDealsFragment fragment;

	SearchDealsHandler(SearchDealsFragment searchdealsfragment) {
		super();
		fragment = searchdealsfragment;
	}

	@Override
	public void handleMessage(Message message) {
		Bundle bundle = message.getData();
		// Message.getData creates an empty Bundle when none was set, so every message reaches this
		// block; missing keys give a null Spotname and Spotid and a Reset of false.
		if (bundle != null) {
			fragment.Spotname = bundle.getString("Spotname");
			// ellipsize is given a fifth of the screen width in pixels, for example 216 on a
			// 1080-pixel-wide screen, and its result replaces Spotname.
			fragment.Spotname = IdListUtils.ellipsize(
					fragment.msubTabCheck_textview, fragment.Spotname,
					DeviceInfo.getExistingInstance().getWidthPixels() / 5);
			fragment.msubTabCheck_textview.setText(fragment.Spotname);
			fragment.Spotid = bundle.getString("Spotid");

			fragment.mSubItemView_Distance.setKeyword(fragment.Spotid);
			fragment.mSubItemView_Price.setKeyword(fragment.Spotid);
			fragment.mSubItemView_SaleVolume.setKeyword(fragment.Spotid);
			fragment.reset(bundle.getBoolean("Reset"));
			fragment.changeSubTabBg(null, fragment.Menustate);
		}
	}
}
