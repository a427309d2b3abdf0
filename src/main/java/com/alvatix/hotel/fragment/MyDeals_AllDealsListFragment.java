/*
 * Shows the full deals list: stored deals come from MyDealsDao.getDealsTypeThree and go into the
 * shared adapter. Server pages are then fetched with AllDealsRequest and handed to
 * AllDealsRequestCallback. The base fragment decides when each call runs.
 */
package com.alvatix.hotel.fragment;

import android.annotation.SuppressLint;

import com.alvatix.hotel.dao.impl.MyDealsDao;
import com.alvatix.hotel.https.AllDealsRequest;
import com.alvatix.hotel.model.UserModel;

import java.sql.SQLException;

@SuppressLint("ValidFragment")
public class MyDeals_AllDealsListFragment extends MyDeals_BaseListFragment {
	@Override
	public void LoadLocalData() {
		if (mMyDealsDao == null)
			try {
				mMyDealsDao = new MyDealsDao(getActivity());
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
		dealList = mMyDealsDao.getDealsTypeThree();
		if (dealList!=null&&dealList.size()>0) {
			mAdapter.setDeals(dealList);
			mAdapter.notifyDataSetChanged();
		}

	}

	@Override
	public void myDeals(int start, int limit, boolean showDialog,
			boolean cache) {

		// Reads the user from UserModel, so it depends on a logged-in user; the base checks for
		// one before its first call.
		long userId = UserModel.getInstance().getUser().getUserId();
		String ticket = UserModel.getInstance().getUser().getTicket();
		myDealsRequest = new AllDealsRequest(getSherlockActivity());
		((AllDealsRequest) myDealsRequest).addPagedParams(userId,
				ticket, start, limit);
		myDealsRequest.request(new AllDealsRequestCallback(this,
				cache, showDialog));

	};

	public MyDeals_AllDealsListFragment() {
		super();
		type = DEALS_TYPE_All;
	};

	@Override
	public void onResume() {
		super.onResume();

	}
}
