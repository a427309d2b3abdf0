/*
 * Turns the "citys" array of a JSON response into an ArrayList of City objects, with one City for
 * each entry that is a JSON object.
 */
package com.alvatix.hotel.https;

import com.alvatix.common.http.FallbackJsonHandler;
import com.alvatix.hotel.db.model.City;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CityListParser extends FallbackJsonHandler {

	@Override
	protected final Object extractData(JSONObject root) {
		JSONArray cityArray = root.optJSONArray("citys");
		// Returns null, not an empty list, when "citys" is absent or empty; a non-empty array
		// whose entries are all non-objects yields an empty list.
		if (cityArray != null && cityArray.length() > 0) {
			ArrayList<City> cityList = new ArrayList<City>();
			for (int i = 0, len = cityArray.length(); i < len; ++i) {
				JSONObject cityObject = cityArray.optJSONObject(i);
				if (cityObject != null) {
					City city = new City();

					city.cityId = cityObject.optLong("cityId");
					city.cityUrl = cityObject.optString("cityUrl");
					city.cityName = cityObject.optString("cityName");
					city.shortName = cityObject.optString("shortName");
					// Missing open or ishot values default to 0, and missing strings become empty.
					city.open = cityObject.optInt("open", 0);
					city.ishot = cityObject.optInt("ishot", 0);

					cityList.add(city);
				}
			}
			return cityList;
		}
		
		return null;
	}
}
