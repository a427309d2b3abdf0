/*
 * Shows a third-party provider's login page in a WebView and hands the provider's callback back to
 * the app. onCreate reads the provider type and start URL from the intent extras, wipes cookies,
 * stored credentials and WebView caches, wires the navigation buttons and WebView clients, then
 * loads the URL. The type from the extras drives both the action-bar title in initTitle and the
 * analytics label that submitUmengEvent sends when the user leaves through the home button or the
 * back key. When a URL contains the callback path, getUserInfo passes it to a LoginRequest.
 */
package com.alvatix.hotel;

import com.umeng.analytics.MobclickAgent;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.webkit.WebViewDatabase;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.actionbarsherlock.view.MenuItem;
import com.alvatix.hotel.https.LoginRequest;

public class LoginByOtherActivity extends UMengSherlockActivity{
	WebView mWebView ;
	ProgressBar progressBar;
	 
	ImageView backBtn;
	ImageView forwardBtn;
	ImageView refreshBtn;
	ImageView stopBtn;
	
	/**
	 * Intent extra keys read in onCreate: TYPE holds one of the LOGIN_TYPE_* values and URL holds
	 * the page to open.
	 */
	public static final String LOGIN_TYPE = "TYPE" ;
	public static final String LOGIN_URL = "URL" ;
	
	/**
	 * Provider values accepted in the TYPE extra; any other value leaves the title name empty and
	 * sends no analytics event.
	 */
	public static final String LOGIN_TYPE_QQ = "qq" ;
	public static final String LOGIN_TYPE_360 = "360" ;
	public static final String LOGIN_TYPE_BAIDU = "baidu" ;
	public static final String LOGIN_TYPE_RENREN = "renren" ;
	public static final String LOGIN_TYPE_WEIBO = "sina" ;
	public static final String LOGIN_TYPE_ALIPAY = "alipay" ;
	
	private String mUrl ;
	String loginType ;
	
	public static final String TAG = "LoginByOtherActivity" ;
	
	ProgressDialog dialog;
	
	/**
	 * Removes all cookies, saved form and HTTP-auth passwords, SSL choices, form data, history and
	 * cache, so the provider page opens with no session or credentials left from an earlier login.
	 */
	private void clearCache(WebView webView){
		CookieManager.getInstance().removeAllCookie();
		CookieManager.getInstance().removeExpiredCookie() ;
		CookieManager.getInstance().removeSessionCookie() ;
		WebViewDatabase.getInstance(LoginByOtherActivity.this).clearUsernamePassword() ;
		WebViewDatabase.getInstance(LoginByOtherActivity.this).clearHttpAuthUsernamePassword() ;
		webView.clearSslPreferences() ;
		webView.clearView() ;
		webView.clearFormData() ;
		webView.clearHistory() ;
		webView.clearCache(true) ;
		webView.clearMatches() ;
		webView.freeMemory() ;
 
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate( Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.loginforothers);
		
		// The launching intent must carry TYPE, since initTitle and submitUmengEvent call equals
		// on loginType.
		Bundle arguments = getIntent().getExtras();
	 
		if(arguments != null){
			loginType = arguments.getString(LOGIN_TYPE)  ;
			mUrl = arguments.getString(LOGIN_URL) ;
		}

		initTitle() ;
		
		backBtn = (ImageView) findViewById(R.id.web_back);
		forwardBtn = (ImageView) findViewById(R.id.web_forward);
		refreshBtn = (ImageView) findViewById(R.id.web_refresh);
		stopBtn = (ImageView) findViewById(R.id.web_stop);

		// 为按钮设置监听事件
		com.alvatix.hotel.WebNavClickListener listener = new com.alvatix.hotel.WebNavClickListener(this) ;
		backBtn.setOnClickListener(listener) ;
		forwardBtn.setOnClickListener(listener) ;
		refreshBtn.setOnClickListener(listener) ;
		stopBtn.setOnClickListener(listener) ;

		mWebView =  (WebView) findViewById(R.id.mainwebview);
		progressBar = (ProgressBar) findViewById(R.id.pb);
	 
		// 清理缓存和数据库
		mWebView.clearCache(true) ;
		// Wiping runs before any settings change and before loadUrl, so the first request already
		// goes out without old cookies.
		clearCache(mWebView) ;

		// JavaScript is enabled for the provider's login page; the SuppressLint above silences the
		// lint warning this call raises.
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setCacheMode(WebSettings.LOAD_NORMAL);

		mWebView.setHorizontalScrollBarEnabled(true);
		mWebView.setHorizontalScrollbarOverlay(true);
		// 设置WebViewClient类
		mWebView.setWebViewClient(new com.alvatix.hotel.LoginWebViewClient(this));
		mWebView.setWebChromeClient(new com.alvatix.hotel.LoginWebChromeClient(this));
		mWebView.getSettings().setSupportZoom(false);
		mWebView.getSettings().setBuiltInZoomControls(false);
		// mUrl comes straight from the URL extra; loading starts only after both clients are
		// installed, so the first page's progress and callbacks reach them.
		mWebView.loadUrl(mUrl);
 	}
	
	/**
	 * Home closes the screen after recording the back event for the current provider; other items
	 * return false so the framework keeps handling them.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
		case android.R.id.home:

			
			submitUmengEvent();
			
			finish();

			break;
		default:
			result = false;
			break;
		}

		return result;
	}
	
	
	private void initTitle(){
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setIcon(R.drawable.contactus_logo);
		// typeName stays empty for an unlisted type, and the loginfor format is then filled with
		// an empty name.
		String typeName = "";
		
		if(loginType.equals(LOGIN_TYPE_360)){
			typeName = "360" ; 
		}else if(loginType.equals(LOGIN_TYPE_WEIBO)){
			typeName = "微博" ;
		}else if(loginType.equals(LOGIN_TYPE_RENREN)){
			typeName = "人人网" ;
		}else if(loginType.equals(LOGIN_TYPE_BAIDU)){
			typeName = "百度" ;
		}else if(loginType.equals(LOGIN_TYPE_QQ)){
			typeName = "QQ" ;
		}else if(loginType.equals(LOGIN_TYPE_ALIPAY)){
			typeName = "支付宝" ;
		}
		getSupportActionBar().setTitle(getString(R.string.loginfor, typeName));
	}
	
	
	/**
	 * Back first walks the WebView history, so the user can step back through the provider's
	 * pages; only when no page is left does it record the analytics event and close.
	 */
	@Override
	public void onBackPressed() {
		if (mWebView.canGoBack()) {
			mWebView.goBack();
		} else {

			mWebView.clearAnimation();
			
			submitUmengEvent();
			super.onBackPressed();
		}
	}
	
	/**
	 * Back and forward move only when the WebView history allows it; refresh reloads the page and
	 * stop halts the current load.
	 */
	private class WebNavClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back:// 后退
				if (mWebView.getSettings().getCacheMode() == WebSettings.LOAD_NO_CACHE) {
					if (mWebView != null && (
							mWebView.canGoBack() || mWebView.canGoBackOrForward(-2) || mWebView.canGoBackOrForward(-3))) {
						mWebView.goBack();
					}
				} else {
					if (mWebView != null && mWebView.canGoBack()) {
						mWebView.goBack();
					}
				}
				break;

			case R.id.forward:// 前进
				if (mWebView.getSettings().getCacheMode() == WebSettings.LOAD_NO_CACHE) {
					if (mWebView != null && (mWebView.canGoForward() || mWebView.canGoBackOrForward(2) || mWebView.canGoBackOrForward(3))) {
						mWebView.goForward();
					}
				} else {
					if (mWebView != null && mWebView.canGoForward()) {
						mWebView.goForward();
					}
				}
				break;

			case R.id.refresh:// 刷新
				if (mWebView != null) {
					mWebView.reload();
				}
				break;

			case R.id.stop:// 停止
				if (mWebView != null) {
					mWebView.stopLoading();
				}
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * Watches loaded URLs for the provider's cancel and callback markers.
	 */
	private class LoginWebViewClient extends WebViewClient {
		@Override
		public void onLoadResource(WebView view, String url) {
			// Any resource whose URL contains loginCancel closes the screen, without the analytics
			// event that the back paths send.
			if(	url.contains("loginCancel")){
				finish();
			}
		 
			super.onLoadResource(view, url);
		} 

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// A callback URL goes to getUserInfo through the application handler with zero delay,
			// so the request starts after this callback returns rather than inside it.
			if(url.contains("connect/callback")){
				final String newUrl = url ;
				EXApplication.getInstance().handler.postDelayed(new Runnable() {
					 
					@Override
					public void run() { 
						 getUserInfo(newUrl);
					}
				}, 0)  ;		 
				 
			}
			// The URL still gets the default handling, so the WebView goes on to load the callback
			// page.
			return super.shouldOverrideUrlLoading(view, url);
		}
	}
	
	/**
	 * Sends the callback URL unchanged to a LoginRequest; the result goes to a
	 * LoginByOtherCallback holding this activity.
	 */
	final void getUserInfo(String url){
		LoginRequest request = new LoginRequest(LoginByOtherActivity.this);
		request.requestUrl(url, new LoginByOtherCallback(this)) ;
	}

 
	/**
	 * The bar follows page progress and is hidden at 100; nothing here shows it again, so later
	 * loads run without it.
	 */
	class LoginWebChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int progress) {
			progressBar.setProgress(progress);
			if (progress == 100) {
				progressBar.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Sends the login_click event with a back_ label for the current provider; an unlisted type
	 * sends nothing. Renren uses the label back_renn.
	 */
	private void submitUmengEvent(){
		 
		if(loginType.equals(LOGIN_TYPE_QQ)){ 
			MobclickAgent.onEvent(this, "login_click", "back_qq");
		}else if(loginType.equals(LOGIN_TYPE_WEIBO)){ 
			MobclickAgent.onEvent(this, "login_click", "back_weibo"); 
		}else if(loginType.equals(LOGIN_TYPE_RENREN)){ 
			MobclickAgent.onEvent(this, "login_click", "back_renn"); 
		}else if(loginType.equals(LOGIN_TYPE_ALIPAY)){ 
			MobclickAgent.onEvent(this, "login_click", "back_alipay"); 
		}else if(loginType.equals(LOGIN_TYPE_BAIDU)){ 
			MobclickAgent.onEvent(this, "login_click", "back_baidu"); 
		}else if(loginType.equals(LOGIN_TYPE_360)){ 
			MobclickAgent.onEvent(this, "login_click", "back_360"); 
		} 
	}
}
