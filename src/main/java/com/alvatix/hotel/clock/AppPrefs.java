/*
 * Static accessors over the application's SharedPreferences for the base URL, the selected and
 * located city, a three-entry city search history, a first-page record and a saved location.
 * Values with several fields are flattened into strings: the search history as "key:value" pairs
 * joined by "|", the first page as comma-separated fields, and coordinates as decimal text.
 * Getters rebuild objects from these strings and fall back to null or defaults when fields are
 * absent. Each writer commits synchronously.
 */
package com.alvatix.hotel.clock;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.alvatix.hotel.EXApplication;
import com.alvatix.hotel.db.model.City;
import com.alvatix.hotel.db.model.FirstPage;
import com.alvatix.hotel.geo.DPoint;
import com.alvatix.hotel.geo.PoiItem;

import java.util.LinkedList;
import java.util.List;

public final class AppPrefs {

	public final static String getBaseUrl() {
		// Empty string when no base URL has been stored.
		return EXApplication.getInstance().sharedPreferences.getString(
				"baseurl", "");
	}

	public final static void setCoincide(int coincide) {
		SharedPreferences prefs = EXApplication.getInstance().sharedPreferences;
		Editor edit = prefs.edit();
		edit.putInt("coincide", coincide);
		edit.commit();
	}

	public final static void setClearTime(long clearTime) {
		SharedPreferences prefs = EXApplication.getInstance().sharedPreferences;
		Editor edit = prefs.edit();
		edit.putLong("clear_time", clearTime);
		edit.commit();
	}

	public final static void saveCityClickTime(long clickTime) {
		SharedPreferences prefs = EXApplication.getInstance().sharedPreferences;
		Editor edit = prefs.edit();
		edit.putLong("city_click_time", clickTime);
		edit.commit();
	}

	/**
	 * Keeps a most-recent-first history of three entries. Example: with slots [A, B, C], adding B
	 * gives [B, A, C]. Adding D gives [D, A, B, C], and only the first three are written, so C is
	 * dropped.
	 */
	public final static void addCitySearch(City city) {
		SharedPreferences prefs = EXApplication.getInstance().sharedPreferences;
		List<String> citysStr = new LinkedList<String>();
		for (int i = 0; i < 3; i++) {
			citysStr.add(prefs.getString("city_search_" + i, ""));
		}
		StringBuilder citysBuilder = new StringBuilder();
		citysBuilder.append("cityId:" + city.cityId).append("|")
				.append("cityName:" + city.cityName).append("|")
				.append("shortName:" + city.shortName).append("|")
				.append("open:" + city.open);
		// Removal matches the whole serialized string, so a city is deduplicated only when its id,
		// name, short name and open flag all equal a stored entry.
		citysStr.remove(citysBuilder.toString());
		citysStr.add(0, citysBuilder.toString());
		Editor edit;
		// Each slot gets its own editor and commit, so the three writes are not applied as one
		// unit.
		for (int i = 0; i < 3; i++) {
			edit = prefs.edit();
			edit.putString("city_search_" + i, citysStr.get(i));
			edit.commit();
		}
	}

	public final static int getCoincide() {
		SharedPreferences prefs = EXApplication.getInstance().sharedPreferences;
		return prefs.getInt("coincide", 0);
	}

	public final static void saveSelectArea(City mCity) {
		SharedPreferences prefs = EXApplication.getInstance().sharedPreferences;
		Editor edit = prefs.edit();
		edit.putLong("select_area_id", mCity.cityId);
		edit.putString("select_area_name", mCity.cityName);
		edit.putString("select_area_shortname", mCity.shortName);
		edit.putInt("select_area_open", mCity.open);
		edit.commit();
	}

	public final static long getSpinnerTime() {
		SharedPreferences prefs = EXApplication.getInstance().sharedPreferences;
		return prefs.getLong("getspinner_time", 0);
	}

	public final static void saveLocateArea(City mCity) {
		SharedPreferences prefs = EXApplication.getInstance().sharedPreferences;
		Editor edit = prefs.edit();
		edit.putLong("locate_area_id", mCity.cityId);
		edit.putString("locate_area_name", mCity.cityName);
		edit.putString("locate_area_shortname", mCity.shortName);
		edit.putInt("locate_area_open", mCity.open);
		edit.commit();
	}

	/**
	 * Always returns three City objects, and empty slots stay default-constructed. Example:
	 * "cityId:12|cityName:X|shortName:Y|open:1" yields id 12, name X, short name Y and open 1.
	 */
	public static City[] getCitySearchHistory() {
		City[] citys = new City[3];
		for (int i = 0; i < 3; i++) {
			citys[i] = new City();
			String citysStr = EXApplication.getInstance().sharedPreferences.getString(
					"city_search_" + i, "");
			if (!citysStr.equals("")) {
				String[] key_values = citysStr.split("[|]");
				for (int j = 0; j < key_values.length; j++) {
					// The -1 limit keeps a trailing empty value, so "shortName:" gives an empty
					// string at s[1] instead of an out-of-range index.
					String[] s = key_values[j].split("[:]", -1);
					if (s[0].equals("cityId")) {
						// A non-numeric id or open value throws NumberFormatException out of this
						// method.
						citys[i].cityId = Long.parseLong(s[1]);
					} else if (s[0].equals("cityName")) {
						citys[i].cityName = s[1];
					} else if (s[0].equals("shortName")) {
						citys[i].shortName = s[1];
					} else if (s[0].equals("open")) {
						citys[i].open = Integer.parseInt(s[1]);
					}
				}
			}
		}
		return citys;
	}

	public final static long getSelectAreaId() {
		SharedPreferences prefs = EXApplication.getInstance().sharedPreferences;
		return prefs.getLong("select_area_id", 0);
	}

	public final static City getSelectArea() {
		SharedPreferences prefs = EXApplication.getInstance().sharedPreferences;
		City mCity = new City();
		mCity.cityId = prefs.getLong("select_area_id", 0);
		String mCityName = prefs.getString("select_area_name", null);
		String shortname = prefs.getString("select_area_shortname", null);
		mCity.cityName = mCityName;
		mCity.shortName = shortname;
		// A city counts as selected only when its id is non-zero and a name exists. The open flag
		// is read after that check and defaults to 0.
		if (mCity.cityId == 0 || mCity.cityName == null) {
			return null;
		}
		mCity.open = EXApplication.getInstance().sharedPreferences.getInt(
				"select_area_open", 0);
		return mCity;
	}

	public final static long getLocateAreaId() {
		SharedPreferences prefs = EXApplication.getInstance().sharedPreferences;
		return prefs.getLong("locate_area_id", 0);
	}

	public final static City getLocateArea() {
		SharedPreferences prefs = EXApplication.getInstance().sharedPreferences;
		City mCity = new City();
		mCity.cityId = prefs.getLong("locate_area_id", 0);
		String mCityName = prefs.getString("locate_area_name", null);
		String shortname = prefs.getString("locate_area_shortname", null);
		mCity.cityName = mCityName;
		mCity.shortName = shortname;
		// Same rule as getSelectArea, applied to the located-city keys.
		if (mCity.cityId == 0 || mCity.cityName == null) {
			return null;
		}
		mCity.open = prefs.getInt("locate_area_open", 0);
		return mCity;
	}

	/**
	 * Expects "imageUrl,startTime,endTime[,describeText]". Example: "img,100,200" gives start 100,
	 * end 200 and an empty description. Fewer than three fields, or a non-numeric time, returns
	 * null.
	 */
	public final static FirstPage getFirstPage() {
		FirstPage theFirstPage = null;
		String firstpage = EXApplication.getInstance().sharedPreferences.getString(
				"first_page", null);
		if (firstpage != null) {
			try {
				String[] firstPageStr = firstpage.split(",");
				if (firstPageStr != null && firstPageStr.length >= 3) {

					theFirstPage = new FirstPage();
					theFirstPage.imageUrl = firstPageStr[0];
					theFirstPage.startTime = Long.parseLong(firstPageStr[1]);
					theFirstPage.endTime = Long.parseLong(firstPageStr[2]);
					if (firstPageStr.length > 3) {
						theFirstPage.describeText = firstPageStr[3];// 描述文本
					} else {
						theFirstPage.describeText = "";
					}
				}
			} catch (Exception e) {
				theFirstPage = null;
			}
		}
		return theFirstPage;
	}

	/**
	 * Always returns a PoiItem. Address and title may be null, and missing coordinates parse from
	 * "0.0" to 0.0. Because coordinates are stored as text, a non-numeric value throws
	 * NumberFormatException.
	 */
	public final static PoiItem getLocation() {
		SharedPreferences prefs = EXApplication.getInstance().sharedPreferences;
		PoiItem item = new PoiItem();
		item.address = prefs.getString("location_address", null);
		item.title = prefs.getString("location_city", null);
		item.location = new DPoint();
		item.location.lon = Double.parseDouble(prefs.getString(
				"location_point_longitude", "0.0"));
		item.location.lat = Double.parseDouble(prefs.getString(
				"location_point_latitude", "0.0"));
		return item;
	}

}
