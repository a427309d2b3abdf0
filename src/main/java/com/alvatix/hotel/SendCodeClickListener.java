/*
 * Checks the entered phone number. If it passes, it requests a verification code for that number
 * using the current user's id and ticket, and SendCodeCallback handles the reply. Otherwise it
 * shows the phone error under the form.
 */
package com.alvatix.hotel;

import android.text.TextUtils;
import android.view.View;

import com.alvatix.hotel.https.BindCodeRequest;
import com.alvatix.hotel.model.UserModel;
import com.alvatix.hotel.util.PhoneValidator;

final class SendCodeClickListener implements View.OnClickListener {

	final BindActivity bindActivity;
	
	SendCodeClickListener(BindActivity bindActivity) {
		this.bindActivity = bindActivity;
	}

	@Override
	public final void onClick(View arg0) {
		String phone = this.bindActivity.mEditTextPhone.getText()
				.toString().trim();

		// Blank input fails the isEmpty check before PhoneValidator is called. A non-empty number
		// that PhoneValidator rejects gets the same error.
		if ((!TextUtils.isEmpty(phone))
				&& (PhoneValidator.isPhoneNumber(phone))) {
			this.bindActivity.mTextViewError.setText("");
			this.bindActivity.mTextViewError.setVisibility(View.GONE);

			long uid = UserModel.getInstance().getUser().getUserId();
			String ticket = UserModel.getInstance().getUser()
					.getTicket();

			// Unlike BindRequest, this request is held only in a local variable, not stored on the
			// activity.
			BindCodeRequest codeAction = new BindCodeRequest(
					this.bindActivity);
			codeAction.addPhoneParams(uid, ticket, phone);
			codeAction.request(new SendCodeCallback(this));
		} else {
			this.bindActivity.mTextViewError.setVisibility(View.VISIBLE);
			this.bindActivity.mTextViewError
					.setText(R.string.register_error_phone);
		}
	}
}
