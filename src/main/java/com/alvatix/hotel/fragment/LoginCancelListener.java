/*
 * When a dialog using this listener is cancelled while curRequest holds a request, calls
 * HttpRequestBase.init with the activity; with no request held, cancelling does nothing.
 */
package com.alvatix.hotel.fragment;

import android.content.DialogInterface;

import com.alvatix.hotel.https.HttpRequestBase;

final class LoginCancelListener implements DialogInterface.OnCancelListener {

	final LoginFragment fragment;

	LoginCancelListener(LoginFragment loginfragment) {
		super();
		fragment = loginfragment;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (fragment.curRequest != null) {
			HttpRequestBase.init(fragment.getActivity());
		}
	}

}
