/*
 * Callback for a hotel screen: show or hide loading, bind a place, and report a result carrying an
 * HttpException.
 */
package com.alvatix.hotel.callback;

import com.alvatix.common.http.HttpException;
import com.alvatix.hotel.geo.PoiItem;

public abstract interface HotelCallback {
	public abstract void bindHotel(PoiItem poiItem);

	public abstract void hideLoading();

	public abstract void showLoading();

	public abstract void showResult(HttpException exception);
}
