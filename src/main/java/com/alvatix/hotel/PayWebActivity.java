/*
 * Loads the payment URL from the "url" extra in a JavaScript-enabled WebView driven by
 * PayWebViewClient, and reports the outcome to the caller. Back and the up button both finish with
 * RESULT_PAY_BACK, which PayActivity treats as a failure. Only the up button also logs an
 * analytics event.
 */
package com.alvatix.hotel;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import com.actionbarsherlock.view.MenuItem;
import com.umeng.analytics.MobclickAgent;

public class PayWebActivity extends UMengSherlockActivity {

	public static final int REQUEST_PAY_WEB = 99;
	/**
	 * 0 equals Activity.RESULT_CANCELED, so a result cancelled by the system reads the same as a
	 * back press.
	 */
	public static final int RESULT_PAY_BACK = 0;
	public static final int RESULT_TYPE_SUCCESS = 1;

	String webUrl;
	long orderId = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_web);
		getSupportActionBar().setIcon(R.drawable.nm_actionbar_title_icon);
		getSupportActionBar().setTitle(R.string.pay_title);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		Intent intent = getIntent();
		// Defaults to 0 when the extra is absent or not a long.
		orderId = intent.getLongExtra("orderId", 0);
		webUrl = intent.getStringExtra("url");
		
		// The cookie sync manager is created before the WebView is used.
		CookieSyncManager.createInstance(this);
		WebView webView = (WebView) this.findViewById(R.id.WebViewPay);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new PayWebViewClient(this, webView));//支付界面
		// A null URL leaves the page blank.
		if (webUrl != null) {
			webView.loadUrl(webUrl);
		}
	}

	@Override
	public void onBackPressed() {
		setResult(RESULT_PAY_BACK);
		finish();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				setResult(RESULT_PAY_BACK);
				finish();
				MobclickAgent.onEvent(this, "buy_click", "payback");
				return true;
		}
		return false;
	}

}
