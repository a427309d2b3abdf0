/*
 * Receives the coupon-list response for CouponActivity and writes straight into the activity's
 * couponList and adapter. On success the parsed list is appended, after the existing entries are
 * cleared when clearFirst is set. On an error the exception message is shown as a toast. Both the
 * error path and onFinish call setEmpty, and onFinish also ends the pull-to-refresh animation.
 */
package com.alvatix.hotel;

import java.util.List;

import org.json.JSONObject;

import com.alvatix.common.http.HttpException;
import com.alvatix.hotel.https.CouponListParser;
import com.alvatix.hotel.util.ToastHelper;

final class CouponRequestCallback extends CouponListParser {

    /**
     * When true, rows already in the list are dropped before the new ones are added, so reloading
     * the same page does not duplicate them.
     */
    private final boolean clearFirst;
    final CouponActivity activity;
    CouponRequestCallback(CouponActivity activity, boolean clearFirst){
        this.activity = activity;
        this.clearFirst = clearFirst;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onJsonResult(HttpException e, JSONObject errorJson) {
        ToastHelper.getInstance(activity).showMessage(e.getMessage());
        activity.setEmpty();
    }

    @Override
    public final void onSuccess(Object result) {
        List coupons = (List)result;
        if(clearFirst){
            activity.couponList.clear();
        }
        activity.couponList.addAll(coupons);
        // couponList was changed in place, so the adapter must be told or the ListView keeps
        // showing the old rows.
        activity.mAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onFinish() {
        activity.mListView.onRefreshComplete();
        activity.setEmpty();
    }
}
