/*
 * Hosts the refunded-orders list by swapping a RefundlistDealsFragment into the single container
 * of fragmentlayout; the action bar's home button closes the screen.
 */
package com.alvatix.hotel.activitys;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.alvatix.hotel.R;
import com.alvatix.hotel.UMengSherlockFragmentActivity;
import com.alvatix.hotel.fragment.RefundlistDealsFragment;

/**
 * 已退款订单activity
 * 
 */
public class RefundlistDealsActivity extends UMengSherlockFragmentActivity {


	private RefundlistDealsFragment mMyDealsListFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragmentlayout);
		FragmentManager mFragementManager = getSupportFragmentManager();
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setIcon(R.drawable.ic_home);
		getSupportActionBar().setTitle(R.string.refundlist_deals);
		FragmentTransaction mFragemnTransaction = mFragementManager
				.beginTransaction();
		// A fresh fragment replaces the container's content on every onCreate, including after the
		// activity is recreated.
		mMyDealsListFragment = new RefundlistDealsFragment();
		mFragemnTransaction.replace(R.id.mFragemntLayout, mMyDealsListFragment);
		mFragemnTransaction.commit();

	}

	@Override
	public boolean onOptionsItemSelected(
			com.actionbarsherlock.view.MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// Home-as-up just finishes; other items return false and are left unhandled.
			finish();
			return true;
		}
		return false;
	}
}
