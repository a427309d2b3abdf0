/*
 * Shows the unused deals list: stored deals come from MyDealsDao.getDealsTypeOne. Server pages are
 * fetched with MyDealsRequest, whose coupon-list parameters also carry the fragment's type, and
 * the results go to UnusedDealsRequestCallback. The base fragment decides when each call runs.
 */
package com.alvatix.hotel.fragment;

import android.annotation.SuppressLint;

import com.alvatix.hotel.dao.impl.MyDealsDao;
import com.alvatix.hotel.https.MyDealsRequest;
import com.alvatix.hotel.model.UserModel;

import java.sql.SQLException;

@SuppressLint("ValidFragment")
public class MyDeals_UnusedListFragment extends MyDeals_BaseListFragment {
	
	@Override
	public void LoadLocalData() {
		 if (mMyDealsDao==null) 
			try {
				mMyDealsDao = new MyDealsDao(getActivity());
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
		dealList = mMyDealsDao.getDealsTypeOne();
		if (dealList!=null&&dealList.size()>0) {
			mAdapter.setDeals(dealList);
			mAdapter.notifyDataSetChanged();
		}
	
	}
	@Override
    public void myDeals(int start, int limit,
            boolean showDialog, boolean cache) {

        long userId = UserModel.getInstance().getUser().getUserId();
        String ticket = UserModel.getInstance().getUser().getTicket();
        // Unlike the other list fragments, this request also carries type, which the constructor
        // sets to DEALS_TYPE_UNUSE. Start and limit come from the base, for example 0 and 20 for
        // the first page.
        myDealsRequest = new MyDealsRequest(
                getSherlockActivity());
        ((MyDealsRequest) myDealsRequest).addCouponListParams(
                userId, ticket, type, start, limit);
        myDealsRequest.request(new UnusedDealsRequestCallback(this,
                cache, showDialog));

    };

	
	public MyDeals_UnusedListFragment() {
		super();
		type = DEALS_TYPE_UNUSE;
	};

	@Override
	public void onResume() {
		super.onResume();
	}
}
