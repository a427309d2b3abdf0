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
		// Any resource URL containing "loginCancel" closes the screen.
		if (paramString.contains("loginCancel")) {
			this.activity.finish();
		}
		super.onLoadResource(paramWebView, paramString);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString) {
		// Read parameters returned after '#' as query parameters.
		String localObject1 = paramString.replace('#', '&');
		Uri localUri = Uri.parse(localObject1);
		if (localUri.getAuthority() == null || !localUri.getAuthority().contains(Uri.parse(EXApplication.getInstance().getBaseUrl()).getAuthority())) {
			return false;
		}
		String localObject2 = null;
		// Which parameter holds the token depends on loginType: "code" for qq, sina and baidu,
		// "access_token" for renren, "login_token" for alipay.
		if (this.activity.loginType.equals("qq")) {
			localObject2 = localUri.getQueryParameter("code");
		} else if (this.activity.loginType.equals("sina")) {
			localObject2 = localUri.getQueryParameter("code");
		} else if (this.activity.loginType.equals("renren")) {
			localObject2 = localUri.getQueryParameter("access_token");
		} else if (this.activity.loginType.equals("alipay")) {
			localObject2 = localUri.getQueryParameter("login_token");
		} else if (this.activity.loginType.equals("baidu")) {
			localObject2 = localUri.getQueryParameter("code");
		} else {
			this.activity.loginType.equals("360");
		}
		if (!TextUtils.isEmpty(localObject2)) {
			// Passes the URL with '#' already turned into '&', not the one received.
			this.activity.getUserInfo(localObject1);
			return true;
		}
		return false;
	}
}
