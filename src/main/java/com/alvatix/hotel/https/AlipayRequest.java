/*
 * Builds the getsiginfo request, which sends one caller-supplied string as "parastr".
 */
package com.alvatix.hotel.https;

import android.content.Context;

public class AlipayRequest extends HttpRequestBase {

	public AlipayRequest(Context context) {
		super(context);
		path = "connect/alipay/app/getsiginfo";
	}

	public final void addParastrParams(String parastr) {
		params.put("parastr", parastr);
	}

}
