/*
 * Account activation screen. One button submits the code typed in the edit text and shows errors
 * in a text view. The other button asks for a new code and is clicked once on create, so a code is
 * requested as soon as the screen opens. refreshTime starts at ENABLED_BTN_TIME and, like the
 * requests and progress dialog, is shared with the package's listener and handler classes.
 */
package com.alvatix.hotel;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.actionbarsherlock.view.MenuItem;
import com.alvatix.hotel.https.ActiveRequest;
import com.alvatix.hotel.https.ResendCodeRequest;

public class ActiveActivity extends UMengSherlockActivity {

	Button mButtonRet;

	int refreshTime = ENABLED_BTN_TIME;
	Handler mHandler = new ActiveCountdownHandler(this);
	private Button mButton;
	static final int ENABLED_BTN_TIME = 30;
	static final int MESSAGE_CODE_BTN_REFRESH = 1;

	ProgressDialog progressDialog;
	ActiveRequest activeRequest;
	ResendCodeRequest resendCodeRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_active);
		getSupportActionBar().setIcon(R.drawable.common_logo_icon);
		getSupportActionBar().setTitle(R.string.active);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		final TextView textView = (TextView) findViewById(R.id.active_error_msg_text);

		final EditText editText = (EditText) findViewById(R.id.active_check_code_edit);
		mButton = (Button) findViewById(R.id.active_send_check_code_btn);
		mButton.setOnClickListener(new ActiveSubmitClickListener(this, editText, textView));

		mButtonRet = (Button) findViewById(R.id.active_resend_check_code_btn);
		mButtonRet.setOnClickListener(new ResendActiveClickListener(this));
		// performClick runs the resend listener synchronously, so the listener must be set on the
		// button first.
		mButtonRet.performClick();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// ResendCodeRequest.prepare runs only if a resend request was stored during this screen.
		if (this.resendCodeRequest != null)
			ResendCodeRequest.prepare(this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		default:
			ret = false;
			break;
		}
		return ret;
	}
}
