package com.alvatix.hotel.fragment;

import android.view.View;

final class HotelDetailClickListener implements View.OnClickListener {

	final HotelDetailFragment fragment;

	HotelDetailClickListener(HotelDetailFragment hoteldetailfragment) {
		super();
		fragment = hoteldetailfragment;
	}

	@Override
	public void onClick(View view) {
		// Any click on this view loads the detail again, whatever its id.
		fragment.initMoreData();
	}

}
