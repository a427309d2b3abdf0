/*
 * Returns the tapped coupon to the screen that opened CouponActivity.
 */
package com.alvatix.hotel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

/**
 * Handles a tap on a coupon row. It returns the tapped coupon under "coupon" with result code 1
 * and closes the screen.
 */
final class CouponItemClickListener implements AdapterView.OnItemClickListener {
    final CouponActivity activity;

    CouponItemClickListener(CouponActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every row's tag must be a CouponViewHolder with its coupon set, or this cast and the
        // read below fail.
        CouponViewHolder holder = (CouponViewHolder)view.getTag();
        // Storing the coupon on the activity as well keeps activity.coupon in step with the
        // result.
        activity.coupon = holder.coupon;

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("coupon", activity.coupon);
        intent.putExtras(bundle);
        // 1 is a custom code, equal to RESULT_FIRST_USER and not RESULT_OK, so the caller must
        // test for 1.
        activity.setResult(1, intent);
        activity.finish();

    }
}
