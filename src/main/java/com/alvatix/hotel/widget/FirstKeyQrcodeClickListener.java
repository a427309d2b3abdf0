/*
 * Sends a CouponQrcodeRequest for one deal key when clicked. The request is built on the
 * DealKeyView's context and filled from the signed-in user and the key, and it is sent with a
 * FirstKeyQrcodeRequestCallback that handles progress and the result.
 */
package com.alvatix.hotel.widget;

import android.view.View;

import com.alvatix.hotel.db.model.MyDealsKey;
import com.alvatix.hotel.https.CouponQrcodeRequest;
import com.alvatix.hotel.model.UserModel;

final class FirstKeyQrcodeClickListener implements View.OnClickListener {

	final DealKeyView owner;

	/**
	 * Fixed at construction, so each listener always asks for the same coupon id.
	 */
	private final MyDealsKey key;

	FirstKeyQrcodeClickListener(DealKeyView view, MyDealsKey key) {
		this.owner = view;

		this.key = key;
	}

	@Override
	public void onClick(View v) {

		CouponQrcodeRequest qRequest = new CouponQrcodeRequest(owner.context);
		// Requires a logged-in user, since getUser() is called three times and each result is used
		// directly.
		long userId = UserModel.getInstance().getUser().getUserId();
		String ticket = UserModel.getInstance().getUser().getTicket();
		String phone = UserModel.getInstance().getUser().getPhone();
		// The key's coupon id and the user's id, ticket and phone form the request. The result
		// goes to FirstKeyQrcodeRequestCallback.
		qRequest.addQrcodeParams(userId, ticket, key.getCouponId(), phone);
		qRequest.request(new FirstKeyQrcodeRequestCallback(this));

	}

}
