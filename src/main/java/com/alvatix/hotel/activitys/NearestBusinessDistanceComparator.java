/*
 * Orders NearestBusiness objects by ascending distance; a business at 80.5 sorts before one at
 * 120.0.
 */
package com.alvatix.hotel.activitys;

import com.alvatix.hotel.db.model.NearestBusiness;

import java.util.Comparator;

final class NearestBusinessDistanceComparator implements Comparator {

	final BusinessActivity activity;
	
	NearestBusinessDistanceComparator(BusinessActivity businessactivity)
    {
        activity = businessactivity;
    }

	@SuppressWarnings("unchecked")
	@Override
	public int compare(Object object, Object object1) {
		NearestBusiness nearestbusiness = (NearestBusiness)object;
        NearestBusiness nearestbusiness1 = (NearestBusiness)object1;
        // Double.compareTo gives a total order, placing NaN after every number.
        return ((Double)(nearestbusiness.distance)).compareTo(Double.valueOf(nearestbusiness1.distance));
	}

}
