/*
 * Lists a hotel's branches passed in the launching intent, nearest first when a last known
 * location exists. onCreate reads the HotelDetail and branch-list extras, and sortBusiness fills
 * each branch's distance field before NearestBusinessAdapter renders the rows with the phone and
 * address click listeners defined here. A missing branch list ends the screen with a toast.
 */
package com.alvatix.hotel.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.alvatix.hotel.R;
import com.alvatix.hotel.UMengSherlockListActivity;
import com.alvatix.hotel.db.model.HotelDetail;
import com.alvatix.hotel.db.model.NearestBusiness;
import com.alvatix.hotel.geo.DPoint;
import com.alvatix.hotel.util.LocationHelper;
import com.alvatix.hotel.util.ToastHelper;
import com.alvatix.hotel.widget.common.CallDialogHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 分店列表展现
 * 
 */
public class BusinessActivity extends UMengSherlockListActivity {

	public static final String TYPE = "type";
	public static final int TYPE_ALL = 0;
	public static final int TYPE_ADDRESS = 2;
	public static final int TYPE_PHONE = 3;
	public static final String DEAL = "deal";
	public static final String DEAL_BUSINESS = "business";
	/**
	 * Hotel detail read from the DEAL extra in onCreate.
	 */
	public HotelDetail dealTransfer;
	/**
	 * Dismissed in onDestroy when non-null, so its dialog window is not left attached to a
	 * destroyed activity.
	 */
	CallDialogHelper phoneDlg;

	private NearestBusinessAdapter adapter;

	private ListView dealListView;

	private ArrayList<NearestBusiness> businesses;

	View.OnClickListener phoneClickListener = new BusinessPhoneClickListener(
			this);

	View.OnClickListener addressClickListener = new BusinessNavigationClickListener(
			this);

	/**
	 * 根据当前位置，计算并且排序距离
	 */
	private void sortBusiness() {
		if (businesses == null || businesses.isEmpty())
			return;
		DPoint lastLocation = LocationHelper.requireInstance()
				.getLastLocation();
		// Without a last location no distances are written, and the list keeps the order it
		// arrived in.
		if (lastLocation != null) {
			for (NearestBusiness business : businesses) {
				// Coordinates are stored as integers scaled by 10000, so a stored longitude of
				// 1163970 becomes 116.397 before it is passed to distanceTo, longitude first.
				business.distance = lastLocation.distanceTo(
						((double) business.getLongitude()) / 10000.0,
						((double) business.getLatitude() / 10000.0));
			}
			// The list is sorted in place, so the same list handed to the adapter in onCreate is
			// already ordered on first render.
			Collections.sort(businesses, new NearestBusinessDistanceComparator(
					this));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_business);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		Bundle extras = getIntent().getExtras();
		getSupportActionBar().setIcon(R.drawable.ic_home);
		getSupportActionBar().setTitle(R.string.title_nearby_hotel);
		this.dealListView = getListView();
		this.dealListView.setDivider(null);
		this.dealListView.setClickable(false);
		this.dealListView.setSelector(R.color.transparent);
		// Assumes the intent carries extras; a launch without any throws here.
		dealTransfer = (HotelDetail) extras.getSerializable(DEAL);

		this.businesses = (ArrayList<NearestBusiness>) extras
				.getSerializable(DEAL_BUSINESS);
		// A null list shows an error toast and finishes, and the return keeps the adapter from
		// being built around null.
		if (businesses == null) {
			ToastHelper.getInstance(BusinessActivity.this).showMessage(
					"分店信息错误，请刷新后再试！");
			finish();
			return;

		} else {
			sortBusiness();
			this.adapter = new NearestBusinessAdapter(BusinessActivity.this,
					this, businesses);

			this.dealListView.setAdapter(adapter);
		}

	}

	@Override
	protected void onDestroy() {
		if (phoneDlg != null) {
			phoneDlg.dismissDialog();
		}
		super.onDestroy();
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

	@Override
	public void onPause() {
		super.onPause();
		// The MobclickAgent pause and resume calls are paired, so the analytics session for this
		// screen is closed and reopened with the activity.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// 强制回调onStart()
		onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
