/*
 * Builds the final registration request.
 */
package com.alvatix.hotel.https;

import android.content.Context;

import com.alvatix.hotel.util.Base64Codec;

public class RegisterF3Request extends HttpRequestBase {

	public RegisterF3Request(Context context) {
		super(context);
		path = "v2/register";
	}

	/**
	 * This method is not final, and ForgetF3Request overrides it to skip the encoding.
	 */
	public void addAccountParams(String phone, String password, String code, long cityId) {
		params.put("phone", phone);
		// Password and code are turned into bytes in the default charset and passed through
		// Base64Codec.encode, so a null password or code throws NullPointerException here.
		params.put("password", Base64Codec.encode(password.getBytes()));
		params.put("code", Base64Codec.encode(code.getBytes()));
		params.put("cityid", String.valueOf(cityId));
	}
}
