/*
 * In-app browser whose page and title are chosen by the show-type extra. onCreate reads the type
 * and an optional URL and sets the title. It lets initData replace the URL for the fixed types,
 * attaches one listener to the four toolbar buttons, enables zoom and scrollbars, then loads mUrl.
 * Page events go to WebNavigationClient and WebProgressChromeClient, which receive this activity
 * and can reach its package-private progress bar, web view and buttons.
 */
package com.alvatix.hotel;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.actionbarsherlock.view.MenuItem;
import com.alvatix.hotel.model.UserModel;

public class WebViewActivity extends UMengSherlockActivity{
	public static final String WEB_VIEW_URL = "web_view_url";
	public static final String WEB_VIEW_TITLE = "web_view_title";
	public static final String WEB_VIEW_SHOW_TYPE = "show";
	public static final String WEB_VIEW_SHOW_URL = "url";

	/**
	 * Type values passed in the show extra; GENERIC keeps the URL given by the caller.
	 */
	public static final int WEB_VIEW_TYPE_GENERIC = 0;
	public static final int WEB_VIEW_TYPE_PROTOCOL = 1;
	public static final int WEB_VIEW_TYPE_PHONE = 2;
	public static final int WEB_VIEW_TYPE_DAYS = 3;
	public static final int WEB_VIEW_TYPE_REFUND = 4;

	/**
	 * Set from the url extra, then overwritten by initData for each of the four fixed types.
	 */
	private String mUrl;
	private int showType;
	ProgressBar progressBar;
	WebView mWebView;
	ImageView backBtn;
	ImageView refreshBtn;
	ImageView forwardBtn;
	ImageView stopBtn;

	/**
	 * For the protocol, phone, days and refund types, the caller's URL is replaced; any other type
	 * keeps mUrl as passed.
	 */
	private void initData(){
		if(showType == WEB_VIEW_TYPE_PROTOCOL){
			// The protocol page is a local asset, so it loads without a network connection.
			mUrl = "file:///android_asset/protocol.html";
		}else if(showType == WEB_VIEW_TYPE_PHONE){ // 绑定手机
			StringBuilder sb = new StringBuilder("https://m.deals.example/user/mobile/bind?hoff=1&foff=1&origURL=");
			// The binding page needs the logged-in user's id and ticket in the query, so this type
			// must only be opened while getUser returns a user.
			sb.append("&userid=").append((UserModel.getInstance().getUser().getUserId()));
			sb.append("&ticket=").append((UserModel.getInstance().getUser().getTicket()));
			mUrl = sb.toString();
		}else if(showType == WEB_VIEW_TYPE_DAYS){// 过期退款说明
			mUrl = "http://m.deals.example/deal/serviceNote?client=android&hoff=1&foff=1#a&version=";
		}else if(showType == WEB_VIEW_TYPE_REFUND){// 退款说明
			mUrl = "http://m.deals.example/deal/serviceNote?client=android&hoff=1&foff=1&version=";
		}
	}


	/**
	 * The generic type and unknown types get no explicit title here.
	 */
	private void initTitle(){
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setIcon(R.drawable.logo);
		if(showType == WEB_VIEW_TYPE_PROTOCOL){
			getSupportActionBar().setTitle(R.string.about_protocol_name);
		}else if(showType == WEB_VIEW_TYPE_PHONE){
			getSupportActionBar().setTitle(R.string.register_phone_num);
		}else if(showType == WEB_VIEW_TYPE_DAYS){
			getSupportActionBar().setTitle(R.string.coupon_refund_days_title);
		}else if(showType == WEB_VIEW_TYPE_REFUND){
			getSupportActionBar().setTitle(R.string.coupon_refund_title);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_view_activity);

		// 初始化传递的数据
		showType = WEB_VIEW_TYPE_GENERIC;
		Intent mIntent = getIntent();
		Bundle mData = mIntent.getExtras();

		if(mData != null){
			// getInt returns 0, the generic type, when extras exist but lack the show key.
			showType = mData.getInt(WebViewActivity.WEB_VIEW_SHOW_TYPE);
			mUrl = mData.getString(WebViewActivity.WEB_VIEW_SHOW_URL);
		}

		// 设置标题
		initTitle();
		// 根据showType选择显示不同的页面
		initData();

		// 工具栏
		backBtn = (ImageView) findViewById(R.id.webview_back_btn);
		forwardBtn = (ImageView) findViewById(R.id.webview_forward_btn);
		refreshBtn = (ImageView) findViewById(R.id.webview_refresh_btn);
		stopBtn = (ImageView) findViewById(R.id.webview_stop_btn);

		// 对工具栏的响应事件
		WebToolbarClickListener listener = new WebToolbarClickListener(this);
		backBtn.setOnClickListener(listener);
		forwardBtn.setOnClickListener(listener);
		refreshBtn.setOnClickListener(listener);
		stopBtn.setOnClickListener(listener);

		// 初始化webview
		mWebView = (WebView)findViewById(R.id.web_page_view);
		progressBar = (ProgressBar)findViewById(R.id.web_page_loading);

		mWebView.setHorizontalScrollBarEnabled(true);
		mWebView.setHorizontalScrollbarOverlay(true);

		mWebView.setWebViewClient(new WebNavigationClient(this));
		mWebView.setWebChromeClient(new WebProgressChromeClient(this));
		mWebView.getSettings().setSupportZoom(true); 
		mWebView.getSettings().setBuiltInZoomControls(true);

		mWebView.loadUrl(mUrl);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()){
		case android.R.id.home:
			finish();
			return true;
		default:
			return false;
		}
	}
}
