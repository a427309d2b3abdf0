/*
 * Shows a deal's HTML detail page in a WebView with a buy footer below it. onCreate reads the
 * HotelDetail and two flags from the intent extras. It uses the sold-out state, the end time
 * compared with the server clock, and the caller's isBuyEnable flag to decide whether the footer
 * is shown, then loads the deal URL. initView wires the WebView clients and caches the footer's
 * buy button used in onCreate.
 */
package com.alvatix.hotel.activitys;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.alvatix.hotel.R;
import com.alvatix.hotel.UMengSherlockFragmentActivity;
import com.alvatix.hotel.clock.ServerClock;
import com.alvatix.hotel.db.model.HotelDetail;
import com.alvatix.hotel.widget.DealBuyView;

@SuppressLint("SetJavaScriptEnabled")
public class DealDetailWebActivity extends UMengSherlockFragmentActivity {

	private WebView web;
	private Button dealBuy;
	private boolean isBuyEnable = true;
	private DealBuyView mDealBuyView;
	private HotelDetail mDetail;
	private boolean soldout = false;
	private boolean isDealDetail;// 区分该Activity是否为详情页的标志,true即为Detail

	/**
	 * Must run after setContentView, because every view here is looked up in the inflated layout.
	 */
	private void initView() {
		web = (WebView) findViewById(R.id.webview);
		ProgressBar progress = (ProgressBar) findViewById(R.id.progress);
		web.setWebViewClient(new DealDetailWebViewClient(this));
		web.setWebChromeClient(new DealDetailWebChromeClient(
				this, progress));
		WebSettings setting = web.getSettings();
		setting.setBlockNetworkImage(false);
		setting.setJavaScriptEnabled(true);
		setting.setSupportZoom(true);
		setting.setBuiltInZoomControls(true);
		// Pages come from the WebView cache whenever a copy exists, even an expired one, and from
		// the network only otherwise.
		setting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		mDealBuyView = (DealBuyView) findViewById(R.id.buy_footbar);
		dealBuy = mDealBuyView.getBuyButton();
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.deal_detail_html);
		initView();
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		Bundle b = getIntent().getExtras();
		// The "detail" extra is required; without it the isSoldout call below throws.
		mDetail = (HotelDetail) b.getSerializable("detail");
		isDealDetail = b.getBoolean("isDealDetail", false);
		getSupportActionBar().setIcon(R.drawable.ic_home);
		getSupportActionBar().setTitle(R.string.title_deal_detail);
		soldout = mDetail.isSoldout();
		LinearLayout footbar = (LinearLayout) findViewById(R.id.footbar);
		isBuyEnable = b.getBoolean("isBuyEnable", true);
		// The footer hides if any of three holds: sold out, an end time not later than the server
		// clock (endTime 1000 against server time 1000 hides it), or isBuyEnable=false from the
		// caller.
		if (soldout == true
				|| mDetail.endTime <= ServerClock.getInstance()
						.getServerTime() || isBuyEnable == false) {
			footbar.setVisibility(View.GONE);
		} else {
			mDealBuyView.bindDetail(mDetail);
			// Only when isDealDetail is false: types 0 and 1 relabel the buy button and type 2
			// hides the footer. Other types, and every type on a detail page, keep what bindDetail
			// set up.
			switch (mDetail.getType()) {
			case 0:
				if (!isDealDetail) {
					dealBuy.setText(R.string.immediate_purchase);
				}
				break;
			case 1:
				if (!isDealDetail) {
					dealBuy.setText(R.string.immediate_purchase);
				}
				break;
			case 2:
				if (!isDealDetail) {
					footbar.setVisibility(View.GONE);
				}
				break;
			}
		}
		// With no URL the WebView stays blank, while the footer logic above still applies.
		if (!TextUtils.isEmpty(mDetail.url)) {
			web.loadUrl(mDetail.url);
		}

	}

	@Override
	public boolean onOptionsItemSelected(
			com.actionbarsherlock.view.MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		}
		return false;
	}

}
