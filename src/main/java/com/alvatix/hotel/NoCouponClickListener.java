/*
 * Click handler that ends its CouponActivity with result code 2; setResult comes before finish so
 * the code is in place when the activity closes.
 */
package com.alvatix.hotel;

import android.view.View;

final class NoCouponClickListener implements View.OnClickListener {
    final CouponActivity activity;

    NoCouponClickListener(CouponActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Closes with result code 2, distinct from the 1 used when a coupon is picked.
        activity.setResult(2);
        activity.finish();
    }
}
