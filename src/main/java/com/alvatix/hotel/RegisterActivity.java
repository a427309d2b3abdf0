/*
 * Multi-page phone flow shared by registration and password recovery, selected by the REQUEST_TYPE
 * extra. A ViewPager holds three steps and a ScheduleView shows progress. doGetCode posts the
 * first request for the current type. Back navigation walks the pager backwards, clearing the
 * input of the page being left, and from the first page finishes with a cancel result. refreshTime
 * starts at ENABLED_BTN_TIME and is used by the countdown handler created here.
 */
package com.alvatix.hotel;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.actionbarsherlock.view.MenuItem;
import com.alvatix.hotel.https.ForgetF1Request;
import com.alvatix.hotel.https.HttpRequestBase;
import com.alvatix.hotel.https.RegisterF1Request;
import com.alvatix.hotel.widget.ScheduleView;
import com.umeng.analytics.MobclickAgent;

@SuppressLint("ValidFragment")
public class RegisterActivity extends UMengSherlockFragmentActivity{
	public static final String REQUEST_TYPE = "request";
	// 注册
	public static final int REQUEST_TYPE_REGISTER = 1;
	// 找回密码
	public static final int REQUEST_TYPE_PASSWORD = 2;
	// 登陆购买时使用
	public static final int REQUEST_TYPE_BUY = 3;

	/**
	 * Result codes for the caller; CANCEL is set when the user backs out of the first page.
	 */
	public static final int RESULT_TYPE_REGISTER_SUCC = 1;
	public static final int RESULT_TYPE_REGISTER_CANCEL = 2;

	// 第一个页面
	private static final int PAGER_NUM_0 = 0;
	// 第二个页面
	private static final int PAGER_NUM_1 = 1;
	// 第三个页面
	private static final int PAGER_NUM_2 = 2;

	// 按钮可点
	static final int ENABLED_BTN_TIME = 30;
	static final int MESSAGE_CODE_BTN_REFRESH = 1;

	ScheduleView mScheduleView;
	ViewPager mPager;
	Button mButton; // 第1页 - 获取验证码
	Button mButtonRet;
	Button mButtonSub; // 第3页 - 完成
	Button mTextViewbtn; // 第2页 - 重新获取验证码
	TextView mTextViewError; // 错误提示
	EditText mEditTextNum;
	EditText mEditTextPwd;
	EditText mEditTextCode;
	ProgressDialog progressDialog;
	String phoneNum;
	String phoneCode;
	/**
	 * Read from the extras in onCreate; it stays 0 when no extras are passed, which matches none
	 * of the request types.
	 */
	int requestType;
	private RegisterPagerAdapter mAdapter;
	private HttpRequestBase baserequest1;
	HttpRequestBase baserequest2;
	HttpRequestBase baserequest3;
	int refreshTime = ENABLED_BTN_TIME;
	Handler mHandler = new RegisterCountdownHandler(this);

	/**
	 * Hides the keyboard, builds the request for the current type from phoneNum and posts it, with
	 * RegisterCodeRequestListener handling the reply. Only the register and password types create
	 * a request here.
	 */
	final void doGetCode(){
		hideInput();

		baserequest1 = null;
		if(requestType == REQUEST_TYPE_REGISTER){// 注册
			RegisterF1Request requestTmp = new RegisterF1Request(RegisterActivity.this);
			requestTmp.addPhoneParams(phoneNum);
			baserequest1 = requestTmp;
		}else if(requestType == REQUEST_TYPE_PASSWORD){// 找回密码
			ForgetF1Request requestTmp = new ForgetF1Request(RegisterActivity.this);
			requestTmp.addPhoneParams(phoneNum);
			baserequest1 = requestTmp;
		}

		baserequest1.post(new RegisterCodeRequestListener(this));
	}

	private void goBack(){
		int index = mPager.getCurrentItem();
		// Leaving a page clears its input, so moving forward again starts that step empty.
		if(index == PAGER_NUM_2){
			mEditTextPwd.setText("");
		}else if(index == PAGER_NUM_1){
			mEditTextCode.setText("");
		}

		if(index > PAGER_NUM_0){
			mPager.setCurrentItem(index - 1);
		}else{
			// Backing out of the first page ends the flow with RESULT_TYPE_REGISTER_CANCEL; the
			// analytics event is sent only for registration.
			this.setResult(RESULT_TYPE_REGISTER_CANCEL);
			if(requestType == REQUEST_TYPE_REGISTER){
				MobclickAgent.onEvent(RegisterActivity.this, "reg_click", "back");
			}
			this.finish();
		}
	}

	final void hideInput(){
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		// getCurrentFocus can be null when no view holds focus, and then there is no window token
		// to hide the keyboard from.
		if(getCurrentFocus() != null){
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	@Override
	public void onBackPressed() {
		goBack();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.register_activity);

		Intent intent = getIntent();
		Bundle mBundle = intent.getExtras();
		if(mBundle != null){
			requestType = mBundle.getInt(RegisterActivity.REQUEST_TYPE);
		}


		mScheduleView = (ScheduleView) findViewById(R.id.register_schedule);
		mScheduleView.resetLabels();

		mTextViewError = (TextView) findViewById(R.id.register_schedule_error_information);

		getSupportActionBar().setIcon(R.drawable.logo);
		// The buy type sets no title here.
		if(requestType == REQUEST_TYPE_REGISTER){
			getSupportActionBar().setTitle(R.string.register_title);
		}else if (requestType == REQUEST_TYPE_PASSWORD){
			getSupportActionBar().setTitle(R.string.forget_password_title);
		}
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		mAdapter = new RegisterPagerAdapter(this, getSupportFragmentManager());
		mPager = (ViewPager)findViewById(R.id.register_pager);
		mPager.setAdapter(mAdapter);
		mPager.setOnTouchListener(new RegisterTouchListener(this));
		mPager.setOnPageChangeListener(new RegisterPageChangeListener(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops pending countdown messages, so the handler stops acting on this activity once it
		// is destroyed.
		mHandler.removeCallbacksAndMessages(null);

		if(baserequest1 != null){
			HttpRequestBase.init(this);
		}
		if(baserequest2 != null){
			HttpRequestBase.init(this);
		}
		if(baserequest3 != null){
			HttpRequestBase.init(this);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()){
		case android.R.id.home:
			// The up arrow behaves exactly like the back key.
			goBack();
		}
		return false;
	}

}
