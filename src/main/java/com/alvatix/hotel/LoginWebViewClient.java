/*
 * Watches the third-party login pages in LoginByOtherActivity. A loaded resource whose URL
 * contains "loginCancel" closes the activity. A navigation to the app's own server is checked for
 * the token parameter of the current login type. When that parameter is present, the URL goes to
 * getUserInfo instead of being loaded.
 */
package com.alvatix.hotel;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class LoginWebViewClient extends WebViewClient {
	final LoginByOtherActivity activity;

	LoginWebViewClient(LoginByOtherActivity paramLoginByOtherActivity) {
		this.activity = paramLoginByOtherActivity;
	}

	@Override
	public final void onLoadResource(WebView paramWebView, String paramString) {
		if (paramString.contains("loginCancel")) {
			this.activity.finish();
		}
		super.onLoadResource(paramWebView, paramString);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString) {
		// Read parameters returned after '#' as query parameters.
		String url = paramString.replace('#', '&');
		Uri localUri = Uri.parse(url);
		// Any URL whose authority does not contain the base URL's authority is left to the WebView
		// by returning false.
		if (localUri.getAuthority() == null || !localUri.getAuthority().contains(Uri.parse(EXApplication.getInstance().getBaseUrl()).getAuthority())) {
			return false;
		}
		String token = null;
		// renren reads access_token, alipay reads login_token, and qq, sina and baidu read code.
		// For "360" and any other type, token stays null and the page loads normally.
		if (this.activity.loginType.equals("qq")) {
			token = localUri.getQueryParameter("code");
		} else if (this.activity.loginType.equals("sina")) {
			token = localUri.getQueryParameter("code");
		} else if (this.activity.loginType.equals("renren")) {
			token = localUri.getQueryParameter("access_token");
		} else if (this.activity.loginType.equals("alipay")) {
			token = localUri.getQueryParameter("login_token");
		} else if (this.activity.loginType.equals("baidu")) {
			token = localUri.getQueryParameter("code");
		} else {
			this.activity.loginType.equals("360");
		}
		if (!TextUtils.isEmpty(token)) {
			this.activity.getUserInfo(url);
			return true;
		}
		return false;
	}
}
