/*
 * Receives location updates for the nearby deals screen. A found place is matched against the
 * stored city table to save a locate area. Then LOCATED is posted to the fragment's handler, the
 * time is recorded and the place address is shown in all three sub-item headers. A failure shows
 * the same fixed failure text in all three.
 */
package com.alvatix.hotel.fragment;

import android.widget.ProgressBar;

import com.j256.ormlite.dao.Dao;
import com.alvatix.common.http.HttpException;
import com.alvatix.hotel.clock.AppPrefs;
import com.alvatix.hotel.callback.HotelCallback;
import com.alvatix.hotel.db.DatabaseManager;
import com.alvatix.hotel.db.model.City;
import com.alvatix.hotel.geo.PoiItem;
import com.alvatix.hotel.util.IdListUtils;

import java.sql.SQLException;
import java.util.List;

public final class NearDealsLocationListener implements HotelCallback {

	final NearDealsFragment fragment;

	public NearDealsLocationListener(NearDealsFragment neardealsfragment) {
		super();
		fragment = neardealsfragment;
	}

	@Override
	public void showLoading() {
		if (fragment.mSubItemView_Distance != null
				&& (fragment.mSubItemView_Distance.locateProgress != null)) {
			fragment.mSubItemView_Distance.locateProgress
					.setVisibility(ProgressBar.VISIBLE);
		}
	}

	@Override
	public void hideLoading() {
	}

	@Override
	public void showResult(HttpException exception) {
		fragment.mSubItemView_Distance.getLocationHeader().setLocationText("定位失败");
		fragment.mSubItemView_Price.getLocationHeader().setLocationText("定位失败");
		fragment.mSubItemView_SaleVolume.getLocationHeader().setLocationText("定位失败");
	}

	@Override
	public void bindHotel(PoiItem poiitem) {

		try {
			DatabaseManager.getInstance();
			Dao<City, Integer> allCityDao = DatabaseManager.getHelper()
					.getAllCityDao();
			DatabaseManager.getInstance();
			// No wildcards are added, so unless title contains them the LIKE pattern must match
			// the whole cityName; only the first match is saved.
			List<City> cities = allCityDao
					.query(DatabaseManager.getHelper().getAllCityDao()
							.queryBuilder().where()
							.like("cityName", poiitem.title).prepare());
			if (cities != null && cities.size() > 0)
				AppPrefs.saveLocateArea(cities.get(0));
		} catch (SQLException e1) {
			// A query error is printed and skipped, and the LOCATED and address steps below still
			// run.
			e1.printStackTrace();
		}

		fragment.mHandler.sendEmptyMessage(NearDealsFragment.LOCATED);

		fragment.mLastLocationTime = System.currentTimeMillis();

		fragment.mSubItemView_Distance.getLocationHeader().setLocationText(poiitem.address);
		fragment.mSubItemView_Price.getLocationHeader().setLocationText(poiitem.address);
		fragment.mSubItemView_SaleVolume.getLocationHeader().setLocationText(poiitem.address);
		// Coincide becomes 0 only when a current city is set and isEitherPrefix fails for the
		// place title and that city's name; with no current city it is 1.
		if (fragment.currentCity != null
				&& !IdListUtils.isEitherPrefix(poiitem.title,
						fragment.currentCity.getCityName()))
			AppPrefs.setCoincide(0);
		else
			AppPrefs.setCoincide(1);

	}

}
