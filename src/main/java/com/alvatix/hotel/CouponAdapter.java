/*
 * Binds Coupon rows for CouponActivity's list, reusing recycled row views through a
 * CouponViewHolder kept in each view's tag. Each row shows the formatted worth, condition and
 * expiry date. A mark shows as selected when the coupon's id equals the activity's couponID, and
 * unselected otherwise. A row is disabled when its coupon cannot be used.
 */
package com.alvatix.hotel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvatix.hotel.db.model.Coupon;
import com.alvatix.hotel.util.DateFormatter;
import com.alvatix.hotel.util.PriceFormatter;

import java.util.List;

final class CouponAdapter extends ArrayAdapter<Coupon> {
	final CouponActivity activity;
	private Context context;
	private List<Coupon> coupons;

	/**
	 * The list goes to ArrayAdapter and is also kept here for isEnabled, so both read the same
	 * rows by position.
	 */
	public CouponAdapter(CouponActivity paramCouponActivity, Context paramContext, List<Coupon> paramList) {
		super(paramContext, R.layout.coupon_item, paramList);
		this.activity = paramCouponActivity;
		context = paramContext;
		coupons = paramList;
	}

	@Override
	public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		View localView;
		CouponViewHolder localCouponViewHolder;
		// A null convertView means no row is free for reuse, so one is inflated and its child
		// views are cached in a holder. Later binds then skip findViewById.
		if (paramView == null) {
			localView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.coupon_item, null);
			localCouponViewHolder = new CouponViewHolder(activity);
			localCouponViewHolder.worthView = ((TextView) localView.findViewById(R.id.coupon_worth));
			localCouponViewHolder.conditionView = ((TextView) localView.findViewById(R.id.coupon_condition));
			localCouponViewHolder.expireView = ((TextView) localView.findViewById(R.id.coupon_expire_date));
			localCouponViewHolder.checkView = ((ImageView) localView.findViewById(R.id.coupon_is_select));
			localView.setTag(localCouponViewHolder);
		} else {
			localView = paramView;
			localCouponViewHolder = (CouponViewHolder) paramView.getTag();
		}
		localCouponViewHolder.worthView.setText(PriceFormatter.formatNumber(getItem(paramInt).getWorth()));
		localCouponViewHolder.conditionView.setText(getItem(paramInt).getCondition());
		localCouponViewHolder.expireView.setText(DateFormatter.formatDate(getItem(paramInt).getExpiredTime(), "yyyy年MM月dd日 到期"));
		// Example: with couponID 5, only the row whose coupon id is 5 shows coupon_sele, and every
		// other row shows coupon_no_sele.
		if (this.activity.couponID == getItem(paramInt).getCouponId()) {
			localCouponViewHolder.checkView.setImageResource(R.drawable.coupon_sele);
		} else {
			localCouponViewHolder.checkView.setImageResource(R.drawable.coupon_no_sele);
		}
		// The holder records the coupon now bound, replacing the one from the row's previous use.
		localCouponViewHolder.coupon = getItem(paramInt);
		// Disabling the view greys it out. isEnabled below also stops the list from treating the
		// row as clickable.
		if (getItem(paramInt).getCanUse()) {
			localView.setEnabled(true);
		} else {
			localView.setEnabled(false);
		}
		return localView;
	}

	@Override
	public final boolean isEnabled(int paramInt) {
		return coupons.get(paramInt).getCanUse();
	}
}
