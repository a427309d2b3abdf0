/*
 * Callback that, on success, sets the HotelDetailFragment's mIsCollected and changes
 * mCollectItem's icon to ic_bookmarked.
 */
package com.alvatix.hotel.fragment;

import com.alvatix.common.http.FallbackJsonHandler;
import com.alvatix.hotel.R;

/**
 * mIsCollecting is true from onStart until onFinish. A failure changes no other state.
 */
final class CollectionCheckCallback extends FallbackJsonHandler {

	final HotelDetailFragment fragment;

	CollectionCheckCallback(HotelDetailFragment hoteldetailfragment) {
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
		// mCollectItem is used without a null check, so it must exist when the request succeeds.
		fragment.mCollectItem.setIcon(R.drawable.ic_bookmarked);
		fragment.mIsCollected = true;
	}

	/* finish */
	@Override
	public void onFinish() {
		fragment.mIsCollecting = false;
	}
}
