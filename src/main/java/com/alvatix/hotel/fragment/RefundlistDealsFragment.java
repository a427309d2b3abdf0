/*
 * Shows the refund deals list: stored deals come from MyDealsDao.getDealsTypeTwo. Pages are
 * fetched from the server with MyReFundDealsRequest and delivered to RefundDealsRequestCallback
 * along with the cache and showDialog flags. The base fragment calls these from its lifecycle,
 * refresh and load-more paths.
 */
package com.alvatix.hotel.fragment;

import com.alvatix.hotel.dao.impl.MyDealsDao;
import com.alvatix.hotel.https.MyReFundDealsRequest;
import com.alvatix.hotel.model.UserModel;

import java.sql.SQLException;

public class RefundlistDealsFragment extends MyDeals_BaseListFragment {
    @Override
    public void LoadLocalData() {
        if (mMyDealsDao == null)
            try {
                mMyDealsDao = new MyDealsDao(getActivity());
            } catch (SQLException e1) {
                e1.printStackTrace();
            }
        dealList = mMyDealsDao.getDealsTypeTwo();
        if (dealList != null && dealList.size() > 0) {
            mAdapter.setDeals(dealList);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void myDeals(int start, int limit, boolean showDialog,
            boolean cache) {

        long userId = UserModel.getInstance().getUser().getUserId();
        String ticket = UserModel.getInstance().getUser().getTicket();
        // Unlike the unused list, the refund request carries no type; only user id, ticket, start
        // and limit go into addRefundListParams.
        myDealsRequest = new MyReFundDealsRequest(getSherlockActivity());
        ((MyReFundDealsRequest) myDealsRequest)
                .addRefundListParams(userId, ticket, start, limit);
        myDealsRequest.request(new RefundDealsRequestCallback(this, cache,
                showDialog));

    };

    public RefundlistDealsFragment() {
        super();
        // Overwrites the DEALS_TYPE_UNUSE set by super(); the base passes type to the adapter and
        // uses it to choose the empty-view message.
        type = DEALS_TYPE_REFUND;
    };

    @Override
    public void onResume() {
        super.onResume();
    }
}
