/*
 * Location callback for the search results screen that reacts only to failure, writing the same
 * fixed failure text into all three sub-item headers. Loading calls and a found place change
 * nothing here, unlike on the nearby screen.
 */
package com.alvatix.hotel.fragment;

import com.alvatix.common.http.HttpException;
import com.alvatix.hotel.callback.HotelCallback;
import com.alvatix.hotel.geo.PoiItem;

public final class SearchDealsLocationListener implements HotelCallback {

	final SearchDealsFragment fragment;

	public SearchDealsLocationListener(SearchDealsFragment searchdealsfragment) {
		super();
		fragment = searchdealsfragment;
	}

	@Override
	public void showLoading() {
	}

	@Override
	public void hideLoading() {
	}

	@Override
	public void showResult(HttpException exception) {
		fragment.mSubItemView_Distance.getLocationHeader().setLocationText("定位失败");
		fragment.mSubItemView_Price.getLocationHeader().setLocationText("定位失败");
		fragment.mSubItemView_SaleVolume.getLocationHeader().setLocationText("定位失败");
	}

	@Override
	public void bindHotel(PoiItem poiitem) {

	}

}
