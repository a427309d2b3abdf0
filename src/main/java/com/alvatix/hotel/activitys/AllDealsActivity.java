/*
 * Hosts the full order list: onCreate loads a single-container layout and swaps a
 * MyDeals_AllDealsListFragment into it. The action bar's home button closes the screen, and so
 * does an activity result code of 1.
 */
package com.alvatix.hotel.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.alvatix.hotel.R;
import com.alvatix.hotel.UMengSherlockFragmentActivity;
import com.alvatix.hotel.fragment.MyDeals_AllDealsListFragment;

/**
 * 全部订单activity
 * 
 */
public class AllDealsActivity extends UMengSherlockFragmentActivity {
	public final static int REQUEST_CODE_DO_LOGIN = 1;
	public final static int REQUEST_COLLECT_DO_LOGIN = 2;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The switch reads the result code. When it equals REQUEST_CODE_DO_LOGIN (1) the activity
		// finishes, and every result still goes to the superclass so hosted fragments can receive
		// it.
		switch (resultCode) {
		case REQUEST_CODE_DO_LOGIN:
			finish();
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private MyDeals_AllDealsListFragment mMyDealsListFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragmentlayout);
		FragmentManager mFragementManager = getSupportFragmentManager();
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setIcon(R.drawable.ic_home);
		getSupportActionBar().setTitle(R.string.all_order);
		FragmentTransaction mFragemnTransaction = mFragementManager
				.beginTransaction();
		// A new fragment is created on every onCreate, and replace discards whatever the container
		// held, including a fragment restored after the activity is recreated.
		mMyDealsListFragment = new MyDeals_AllDealsListFragment();
		mFragemnTransaction.replace(R.id.mFragemntLayout,
				mMyDealsListFragment);
		mFragemnTransaction.commit();

	}

	@Override
	public boolean onOptionsItemSelected(
			com.actionbarsherlock.view.MenuItem item) {
		switch (item.getItemId()) {
		// Home-as-up only closes this screen; any other menu id returns false and is left
		// unhandled.
		case android.R.id.home:
			finish();
			return true;
		}
		return false;
	}
}
