/*
 * Pairs one city TextView with the City it currently shows; the adapter rewrites city on every
 * bind.
 */
package com.alvatix.hotel.activitys;

import android.widget.TextView;

import com.alvatix.hotel.db.model.City;

final class CityViewHolder
{

    TextView nameView;
    City city;
	final SelectCityActivity activity;

    CityViewHolder(SelectCityActivity selectcityactivity)
    {
    	activity = selectcityactivity;
    }
}
