package com.alvatix.hotel.activitys;

import android.view.View;

/**
 * Behaves the same as CityItemClickListener: it selects the City held by the view's tag.
 */
final class CityItemClickListenerRetry implements android.view.View.OnClickListener {

	final CityExpandableListAdapter adapter;
	
	CityItemClickListenerRetry(CityExpandableListAdapter cityexpandablelistadapter)
    {
        adapter = cityexpandablelistadapter;
    }

	@Override
	public void onClick(View view) {
		CityViewHolder holder = (CityViewHolder)view.getTag();
        adapter.activity.selectCity(holder.city);
	}

}
