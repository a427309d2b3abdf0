/*
 * Opens NavigationActivity for the NearestBusiness stored as the clicked view's tag, or toasts a
 * fixed message when the location is unusable.
 */
package com.alvatix.hotel.widget;

import android.content.Intent;
import android.view.View;

import com.alvatix.hotel.activitys.NavigationActivity;
import com.alvatix.hotel.db.model.NearestBusiness;
import com.alvatix.hotel.util.ToastHelper;

/**
 * 导航Textview,点击应该进入导航详情页面
 */
final class NavigationClickListener implements View.OnClickListener {

	final DealDetailMoreView owner;

	NavigationClickListener(DealDetailMoreView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		NearestBusiness business = (NearestBusiness) v.getTag();
		// Coordinates within 0.1 of zero on either axis count as missing. For example, latitude
		// 0.05 shows the toast even with a valid longitude, and so does a null tag.
		if (business != null && !(Math.abs(business.getLatitude()) < 0.1)
				&& !(Math.abs(business.getLongitude()) < 0.1)) {
			Intent intent = new Intent(owner.context, NavigationActivity.class);
			intent.putExtra("business", business);
			owner.context.startActivity(intent);
		} else {
			ToastHelper.getInstance(owner.context).showMessage("地理位置详情见网站");
		}

	}

}
