/*
 * Drives the hotel detail screen through one detail request. The loading view appears at start
 * only when no detail, or no setMeal text, is held yet, so refreshing a full detail keeps the page
 * in place. Success stores the parsed detail, sets the title, rebuilds the content and checks the
 * bookmark state. Failure shows the error, shows moreDetail and hides mDealDetailMore.
 */
package com.alvatix.hotel.fragment;

import android.text.TextUtils;
import android.view.View;

import com.alvatix.common.http.HttpException;
import com.alvatix.hotel.db.model.HotelDetail;
import com.alvatix.hotel.https.HotelDetailParser;
import com.alvatix.hotel.util.ToastHelper;

import org.json.JSONObject;

final class HotelDetailRequestCallback extends HotelDetailParser {

	final HotelDetailFragment fragment;

	HotelDetailRequestCallback(HotelDetailFragment hoteldetailfragment) {
		super();
		fragment = hoteldetailfragment;
	}

	@Override
	public void onStart() {
		if (fragment.mDetail == null
				|| fragment.mDetail != null
				&& TextUtils.isEmpty(fragment.mDetail.setMeal)) {
			fragment.moreLoading.setVisibility(View.VISIBLE);
			if (fragment.moreDetail != null)
				fragment.moreDetail.setVisibility(View.GONE);
		}
	}

	@Override
	public void onJsonResult(HttpException exception, JSONObject json) {
		ToastHelper.getInstance(fragment.mContext).showMessage(
				exception.getMessage());
		if (fragment.moreDetail != null)
			fragment.moreDetail.setVisibility(View.VISIBLE);
		if (fragment.mDealDetailMore != null)
			fragment.mDealDetailMore.setVisibility(View.GONE);
	}

	@Override
	public void onSuccess(Object result) {
		// A result that is not a HotelDetail keeps the previous mDetail, and the steps below then
		// use it.
		if (result != null && result instanceof HotelDetail)
			fragment.mDetail = (HotelDetail) result;
		if (fragment.mDetail != null
				&& !TextUtils.isEmpty(fragment.mDetail.setMeal)
				&& fragment.mDealDetailMore != null)
			fragment.mDealDetailMore.setVisibility(View.VISIBLE);
		if (fragment.mDetail != null && fragment.mDetail.getName() != null
				&& fragment.getSherlockActivity() != null)
			fragment.getSherlockActivity().getSupportActionBar()
					.setTitle(fragment.mDetail.getName());
		fragment.initContentView();
		fragment.checkCollection();
		if (fragment.moreDetail != null)
			fragment.moreDetail.setVisibility(View.GONE);
	}

	@Override
	public void onFinish() {
		// When isActivityAvailable is false, the loading view is left as it is.
		if (!fragment.isActivityAvailable())
			return;
		fragment.moreLoading.setVisibility(View.GONE);
	}

}
