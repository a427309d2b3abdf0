/*
 * Starts Alipay login from the login screen. When the Alipay client or its service is ready, it
 * sends a request carrying the built login info and passes the reply to AlipayPayCallback.
 * Otherwise it falls back to the fragment's own login flow with "alipay".
 */
package com.alvatix.hotel.fragment;

import android.view.View;

import com.alvatix.common.pay.AlipayLoginParse;
import com.alvatix.common.pay.alipay.MobileSecurePayHelper;
import com.alvatix.hotel.https.AlipayRequest;
import com.umeng.analytics.MobclickAgent;

final class LoginAlipayClickListener implements View.OnClickListener {

	final LoginFragment fragment;

	LoginAlipayClickListener(LoginFragment loginfragment) {
		super();
		fragment = loginfragment;
	}

	@Override
	public void onClick(View view) {
		MobileSecurePayHelper mobilesecurepayhelper = new MobileSecurePayHelper(
				fragment.getActivity());
		// clientReady records whether the client itself is ready and is passed on to the callback.
		boolean clientReady = mobilesecurepayhelper.isClientReady();
		if (clientReady || mobilesecurepayhelper.isServiceReady()) {
			try {
				AlipayLoginParse alipayloginparse = new AlipayLoginParse(fragment.getActivity()
						.getApplicationContext());
				AlipayRequest alipayrequest = new AlipayRequest(fragment.getActivity());
				alipayrequest.addParastrParams(alipayloginparse.buildLoginInfo());
				alipayrequest
						.request(new AlipayPayCallback(this, alipayrequest, clientReady,
								alipayloginparse));
			} catch (Exception exception) {
			}
			// This sits after the try, so the click is counted even when building or sending the
			// request threw.
			MobclickAgent.onEvent(fragment.getActivity(), "login_click",
					"style_alipay");
		} else {
			fragment.loginRequest("alipay");
		}

	}

}
