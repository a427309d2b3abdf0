/*
 * Caches the views of one nearby_list_item row, so NearestBusinessAdapter looks them up once per
 * inflated row instead of on every bind.
 */
package com.alvatix.hotel.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvatix.hotel.R;

final class NearestBusinessViewHolder
{

	final BusinessActivity activity;
	
    public View container;
    public TextView titleView;
    public TextView addressView;
    public ImageView phoneButton;
    public ImageView mapButton;
    public TextView distanceView;

    public NearestBusinessViewHolder(BusinessActivity businessactivity,View view)
    {
    	activity = businessactivity;
        container = null;
        titleView = null;
        addressView = null;
        phoneButton = null;
        mapButton = null;
        distanceView = null;
        // Each id must exist in the inflated layout. A missing one leaves its field null, and the
        // adapter's setText or setTag call on it would throw.
        container = view.findViewById(R.id.root);
        titleView = (TextView)view.findViewById(R.id.title);
        addressView = (TextView)view.findViewById(R.id.address);
        phoneButton = (ImageView)view.findViewById(R.id.phone_button);
        mapButton = (ImageView)view.findViewById(R.id.map_button);
        distanceView = (TextView)view.findViewById(R.id.distance);
    }
}
