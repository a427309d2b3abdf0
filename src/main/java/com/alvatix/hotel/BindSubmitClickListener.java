/*
 * Sends the phone-binding request. It checks that a verification code was entered, then builds a
 * BindRequest from the current user's id and ticket plus the typed phone and code.
 * BindSubmitCallback handles the result.
 */
package com.alvatix.hotel;

import android.text.TextUtils;
import android.view.View;

import com.alvatix.hotel.https.BindRequest;
import com.alvatix.hotel.model.UserModel;

final class BindSubmitClickListener implements View.OnClickListener {

	final BindActivity bindActivity;
	
	BindSubmitClickListener(BindActivity bindActivity) {
		this.bindActivity = bindActivity;
	}

	@Override
	public final void onClick(View arg0) {
		String verifyCode = this.bindActivity.mEditTextCode.getText()
				.toString().trim();

		// A code that is empty after trimming shows an error and sends nothing.
		if (!TextUtils.isEmpty(verifyCode)) {

			this.bindActivity.mTextViewError.setText("");
			this.bindActivity.mTextViewError.setVisibility(View.GONE);

			long uid = UserModel.getInstance().getUser().getUserId();
			String ticket = UserModel
					.getInstance().getUser().getTicket();
			String phone = this.bindActivity.mEditTextPhone
					.getText().toString().trim();

			// The request is kept in the activity's bindRequest field, and each click replaces it.
			this.bindActivity.bindRequest = new BindRequest(this.bindActivity);
			this.bindActivity.bindRequest.addBindParams(uid,
					ticket, phone, verifyCode);

			// The phone is passed to the callback so that it stores exactly the value that was
			// submitted.
			this.bindActivity.bindRequest.request(new BindSubmitCallback(this, phone));
		} else {
			this.bindActivity.mTextViewError.setVisibility(View.VISIBLE);
			this.bindActivity.mTextViewError.setText(R.string.error_code_empty);
		}
	}
}
