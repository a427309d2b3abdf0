/*
 * Login screen: onCreate sets up the action bar, wires the register link and adds LoginFragment
 * once. onActivityResult handles registration results itself and passes every other request on to
 * the fragment.
 */
package com.alvatix.hotel;

import android.content.Intent;
import android.os.Bundle;

import com.actionbarsherlock.view.MenuItem;
import com.alvatix.hotel.fragment.LoginFragment;

/**
 * Hosts LoginFragment. Callers start it with request code 1 and check UserModel on return; it
 * returns RESULT_OK or RESULT_CANCELED only, never 1 or 2, which PayActivity reads as a coupon
 * result.
 */
public class LoginActivity extends UMengSherlockFragmentActivity {

	/**
	 * Any request with this code is consumed in onActivityResult and never reaches LoginFragment,
	 * so the fragment's own requests must use other codes.
	 */
	static final int REQUEST_CODE_REGISTER = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		getSupportActionBar().setIcon(R.drawable.logo);
		getSupportActionBar().setTitle(R.string.login_title);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		findViewById(R.id.register).setOnClickListener(new LoginClickListener(this));
		// The null check stops a recreated activity from adding a second LoginFragment, because
		// the fragment manager restores the first one itself.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.loginfragment_container, new LoginFragment()).commit();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_CODE_REGISTER) {
			// RegisterActivity has already signed the new user in.
			if (resultCode == RegisterActivity.RESULT_TYPE_REGISTER_SUCC) {
				setResult(RESULT_OK);
				finish();
			}
			// Any other register result leaves the login screen open, and the return keeps code 3
			// away from the fragment.
			return;
		}
		// The fragment's own requests (LoginByOtherActivity, ActiveActivity) pass through here.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return false;
	}
}
