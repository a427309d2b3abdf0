/*
 * Fetches the coupons that fit this order's price for the signed-in user into couponList, the same
 * list the adapter was built with. An empty view is shown when none come back. Taps on a coupon
 * and on the none button are handled by separate listeners that finish with a result.
 */
package com.alvatix.hotel;

import android.os.Bundle;

import com.actionbarsherlock.view.MenuItem;
import com.alvatix.hotel.db.model.Coupon;
import com.alvatix.hotel.db.model.User;
import com.alvatix.hotel.https.CouponRequest;
import com.alvatix.hotel.model.UserModel;
import com.alvatix.hotel.widget.EmptyView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择代金券：列出可用于本单的代金券，选中一张返回 1（"coupon"），不使用返回 2。
 */
public class CouponActivity extends UMengSherlockActivity {

	/**
	 * Read from the "couponid" extra; this class only stores it.
	 */
	long couponID;
	Coupon coupon;
	List<Coupon> couponList = new ArrayList<Coupon>();
	CouponAdapter mAdapter;
	PullToRefreshListView mListView;
	private double price;
	private EmptyView emptyView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coupon_activity);
		getSupportActionBar().setIcon(R.drawable.nm_actionbar_title_icon);
		getSupportActionBar().setTitle(R.string.coupon_title);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		Bundle extras = getIntent().getExtras();
		couponID = extras.getLong("couponid");
		// Sent with every coupon request; a missing extra reads as 0.0.
		price = extras.getDouble("price");
		mListView = (PullToRefreshListView) findViewById(R.id.coupon_list);
		mAdapter = new CouponAdapter(this, this, couponList);
		mListView.setAdapter(mAdapter);
		mListView.setOnRefreshListener(new CouponRefreshListener(this));
		mListView.setOnItemClickListener(new CouponItemClickListener(this));
		findViewById(R.id.coupon_none).setOnClickListener(new NoCouponClickListener(this));
		requestCoupon(0, 20, true);
	}

	/**
	 * The request always asks for the first 20 cards; start and limit are kept for the callers.
	 */
	final void requestCoupon(int start, int limit, boolean clearFirst) {
		// Assumes a signed-in user; no login check is made here.
		User user = UserModel.getInstance().getUser();
		CouponRequest request = new CouponRequest(this);
		request.addMatchParams(user.getUserId(), user.getTicket(), price);
		request.request(new CouponRequestCallback(this, clearFirst));
	}

	final void setEmpty() {
		// The EmptyView is created once and reused, and a non-empty list removes it from the list
		// view.
		if (couponList.isEmpty()) {
			if (emptyView == null) {
				emptyView = new EmptyView(this);
				emptyView.setMessageRes(R.string.coupon_empty);
			}
			mListView.setEmptyView(emptyView);
		} else if (emptyView != null) {
			mListView.removeView(emptyView);
		}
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
