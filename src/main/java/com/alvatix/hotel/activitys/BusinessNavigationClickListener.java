/*
 * Click handler for a business row's map button: it reads the NearestBusiness stored in the view's
 * tag and, if the business has usable coordinates, opens NavigationActivity with that business as
 * the "business" extra.
 */
package com.alvatix.hotel.activitys;

import android.content.Intent;
import android.view.View;

import com.alvatix.hotel.db.model.NearestBusiness;
import com.alvatix.hotel.util.ToastHelper;

final class BusinessNavigationClickListener implements View.OnClickListener {

	final BusinessActivity activity;
	
	BusinessNavigationClickListener(BusinessActivity businessactivity)
    {
        activity = businessactivity;
    }

	@Override
	public void onClick(View view) {
		NearestBusiness nearestbusiness = (NearestBusiness)view.getTag();
		// Coordinates within 0.1 degrees of zero on either axis count as missing, so a latitude of
		// 0.05 shows the toast. A null dealTransfer on the activity also blocks navigation.
		if (nearestbusiness == null || activity.dealTransfer == null 
				|| ((Math.abs(nearestbusiness.getLatitude())) < 0.1) || ((Math.abs(nearestbusiness.getLongitude())) < 0.1)) {
			ToastHelper.getInstance(activity).showMessage("地理位置详情见网站");
			return;
		}
		Intent intent = new Intent(activity, NavigationActivity.class);
        intent.putExtra("business", nearestbusiness);
        activity.startActivity(intent);
	}

}
