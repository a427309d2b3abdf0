package com.alvatix.hotel;

import android.view.View;

final class CouponRetryListener implements View.OnClickListener {
    final CouponActivity activity;

    CouponRetryListener(CouponActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Closes with result code 2, distinct from the 1 used when a coupon is picked.
        activity.setResult(2);
        activity.finish();
    }
}
