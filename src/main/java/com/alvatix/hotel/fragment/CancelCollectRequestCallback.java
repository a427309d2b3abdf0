package com.alvatix.hotel.fragment;

import com.alvatix.common.http.FallbackJsonHandler;

/**
 * mIsCollecting is true from onStart until onFinish. A failure changes no other state.
 */
final class CancelCollectRequestCallback extends FallbackJsonHandler {

	final HotelDetailFragment fragment;

	CancelCollectRequestCallback(HotelDetailFragment hoteldetailfragment) {
		super();
		fragment = hoteldetailfragment;
	}

	/* prepare */
	@Override
	public void onStart() {
		fragment.mIsCollecting = true;
	}

	@Override
	public void onSuccess(Object result) {
		fragment.mCollectItem.setIcon(2130837645);
		fragment.mIsCollected = true;
	}

	/* finish */
	@Override
	public void onFinish() {
		fragment.mIsCollecting = false;
	}
}
