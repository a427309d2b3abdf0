/*
 * On a REFRESHMAPVIEW message, starts a transit route search from myLocate to destLocate in the
 * city saved as the selected area; other messages are ignored.
 */
package com.alvatix.hotel.activitys;

import android.os.Handler;
import android.os.Message;

import com.baidu.mapapi.search.MKPlanNode;
import com.alvatix.hotel.clock.AppPrefs;
import com.alvatix.hotel.db.model.City;

final class TransitSearchHandler extends Handler {
	final NavigationActivity activity;

	TransitSearchHandler(NavigationActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message paramAnonymousMessage) {
		switch (paramAnonymousMessage.what) {
		case NavigationActivity.REFRESHMAPVIEW:
			MKPlanNode localMKPlanNode1 = new MKPlanNode();
			localMKPlanNode1.pt = this.activity.myLocate;
			MKPlanNode localMKPlanNode2 = new MKPlanNode();
			// Without a destination, the end node is left with no point.
			if (this.activity.destLocate != null)
				localMKPlanNode2.pt = this.activity.destLocate;
			City localCity = AppPrefs.getSelectArea();
			// The city stays null when no area is saved or it has no name, and it is passed to
			// transitSearch as null.
			String str = null;
			if ((localCity != null) && (localCity.getCityName() != null))
				str = localCity.getCityName();
			this.activity.mSearch.transitSearch(str, localMKPlanNode1, localMKPlanNode2);
			break;
		default:
			break;
		}
	}
}
