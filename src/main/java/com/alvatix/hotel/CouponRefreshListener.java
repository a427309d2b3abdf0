/*
 * Handles a pull-to-refresh on the coupon list. It stamps the loading header with the current
 * time, then asks the activity for coupons again with the arguments 0, 20 and true.
 */
package com.alvatix.hotel;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.alvatix.hotel.util.DateFormatter;

final class CouponRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final CouponActivity activity;

    CouponRefreshListener(CouponActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        String lastUpdate = DateFormatter.formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(lastUpdate);

        activity.requestCoupon(0, 20, true);
    }
}
