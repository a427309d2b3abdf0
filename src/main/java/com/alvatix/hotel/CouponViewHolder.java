/*
 * Per-row cache for CouponAdapter that holds the four child views, looked up once at inflation,
 * and the coupon currently bound to that row.
 */
package com.alvatix.hotel;

import android.widget.ImageView;
import android.widget.TextView;

import com.alvatix.hotel.db.model.Coupon;

final class CouponViewHolder {
  TextView worthView;
  TextView conditionView;
  TextView expireView;
  ImageView checkView;
  Coupon coupon;
  final CouponActivity activity;

  CouponViewHolder(CouponActivity paramCouponActivity)
  {
    activity = paramCouponActivity;
  }
}
