/*
 * List adapter for nearby businesses. It binds each NearestBusiness into a nearby_list_item row
 * through a NearestBusinessViewHolder and wires the row's buttons to listeners owned by
 * BusinessActivity.
 */
package com.alvatix.hotel.activitys;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.alvatix.hotel.R;
import com.alvatix.hotel.db.model.NearestBusiness;
import com.alvatix.hotel.util.GeoUtils;

import java.util.List;

final class NearestBusinessAdapter extends ArrayAdapter<NearestBusiness> {

	final BusinessActivity activity;
	
	public NearestBusinessAdapter(BusinessActivity businessactivity, Context context, List list)
    {
        // Resource 0 is passed because getView inflates its own layout.
        super(context, 0, list);
        activity = businessactivity;
    }

	@Override
	public View getView(int position, View convertView, ViewGroup viewgroup) {
		
		NearestBusiness business = getItem(position);
		NearestBusinessViewHolder holder = null;
		View view = null;
		
		if (convertView == null) {
			view = activity.getLayoutInflater().inflate(R.layout.nearby_list_item, null);
			holder = new NearestBusinessViewHolder(activity, view);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (NearestBusinessViewHolder)view.getTag();
		}
		
		holder.titleView.setText(business.getTitle());
		holder.addressView.setText(business.getAddress());
		// The listeners read their data back from these tags: the phone string on the phone
		// button, and the whole business on the map button and the row container. The tags are
		// reset on every bind, so a recycled row never carries the previous item.
		holder.phoneButton.setTag(business.getPhone());
		holder.phoneButton.setOnClickListener(activity.phoneClickListener);
		holder.mapButton.setOnClickListener(activity.addressClickListener);
		holder.mapButton.setTag(business);
		holder.container.setTag(business);
		holder.distanceView.setText(GeoUtils.formatDistance(business.distance));
		return view;
	}

}
