/*
 * Click handler for a city cell: it reads the CityViewHolder that the adapter stored on the
 * clicked TextView and passes that holder's current City to the activity's selectCity.
 */
package com.alvatix.hotel.activitys;

import android.view.View;

final class CityItemClickListener implements android.view.View.OnClickListener {

	final CityExpandableListAdapter adapter;
	
	CityItemClickListener(CityExpandableListAdapter cityexpandablelistadapter)
    {
        adapter = cityexpandablelistadapter;
    }

	@Override
	public void onClick(View view) {
		CityViewHolder holder = (CityViewHolder)view.getTag();
		adapter.activity.selectCity(holder.city);
	}

}
