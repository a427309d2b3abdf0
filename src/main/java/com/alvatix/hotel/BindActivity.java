/*
 * Phone-binding screen with two states: entering a phone number, then entering the code sent to
 * it. It requires a logged-in user; otherwise it starts login for a result and, on return, either
 * builds its views or closes. Fields are package-private so the submit, send-code and handler
 * classes can reach the views, the request and the countdown state.
 */
package com.alvatix.hotel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.actionbarsherlock.view.MenuItem;
import com.alvatix.hotel.https.BindRequest;
import com.alvatix.hotel.model.UserModel;

public class BindActivity extends UMengSherlockActivity {

	EditText mEditTextPhone;
	EditText mEditTextCode;
	Button mButtonCode;
	TextView mTextViewError;
	private Button mButtonSub;
	ProgressDialog progressDialog;

	BindRequest bindRequest;

	int refreshTime = ENABLED_BTN_TIME;
	Handler mHandler = new BindHandler(this);
	public static final int REQUEST_CODE_DO_LOGIN = 1;
	public static final int BIND_PHONE = 3;

	private static final int BIND_STATUS_PHONE = 1;
	private static final int BIND_STATUS_CODE = 2;
	/**
	 * current holds BIND_STATUS_PHONE or BIND_STATUS_CODE, and only showCode and hideCode change
	 * it.
	 */
	private int current = 1;
	static final int ENABLED_BTN_TIME = 30;
	static final int MESSAGE_CODE_BTN_REFRESH = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mobile_bind);
		getSupportActionBar().setIcon(R.drawable.common_logo_icon);
		getSupportActionBar().setTitle(R.string.mobile_bind);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		if (UserModel.getInstance().hasUser()) {
			initView();
		} else {
			startActivityForResult(new Intent(this, LoginActivity.class), REQUEST_CODE_DO_LOGIN);
		}
	}

	/**
	 * Every view used by showCode and hideCode is looked up here, so neither may run before
	 * initView.
	 */
	private void initView() {
		this.mTextViewError = (TextView) findViewById(R.id.mobile_bind_error_msg_text);
		TextView textView = (TextView) findViewById(R.id.mobile_bind_msg_text);
		String name = UserModel.getInstance().getUser().getName();
		textView.setText(getResources().getString(R.string.bind_phone_title, name));

		mEditTextPhone = (EditText) findViewById(R.id.mobile_input_mobile_edit);
		mEditTextCode = (EditText) findViewById(R.id.mobile_input_code_edit);
		mButtonSub = (Button) findViewById(R.id.mobile_bind_output_ok_btn);
		mButtonSub.setOnClickListener(new BindSubmitClickListener(this));

		this.mButtonCode = (Button) findViewById(R.id.mobile_bind_get_code_btn);
		this.mButtonCode.setOnClickListener(new SendCodeClickListener(this));
	}

	/**
	 * Locks the phone field and reveals the code field and submit button.
	 */
	final void showCode() {
		current = BIND_STATUS_CODE;
		mEditTextPhone.setEnabled(false);
		mEditTextCode.setVisibility(View.VISIBLE);
		mButtonSub.setVisibility(View.VISIBLE);
	}

	private void hideCode() {
		current = BIND_STATUS_PHONE;
		mEditTextPhone.setEnabled(true);
		mEditTextCode.setVisibility(View.GONE);
		mButtonSub.setVisibility(View.GONE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case REQUEST_CODE_DO_LOGIN:
			// resultCode is ignored; the login outcome is judged only by whether a user now
			// exists.
			if (UserModel.getInstance().hasUser()) {
				initView();
			} else {
				finish();
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// BindRequest.prepare runs only if a bind request was stored.
		if (this.bindRequest != null) {
			BindRequest.prepare(this);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			// In the code state the up button returns to phone entry instead of leaving, so the
			// number can be changed.
			if (current == BIND_STATUS_CODE) {
				hideCode();
			} else {
				finish();
			}
			break;
		default:
			ret = false;
			break;
		}
		return ret;
	}

}
