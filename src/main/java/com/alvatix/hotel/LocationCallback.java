/*
 * Receives a PoiItem and reconciles its title with MainActivity's cities. The title is matched to
 * a City row, which becomes localCity and is saved with AppPrefs, and currentCity is filled from
 * it when unset. When the two cities differ, the coincide flag is set to 0 and a message asks
 * MainHandler to show the city change dialog. When they agree, the flag is set to 1. The loading
 * and result hooks do nothing.
 */
package com.alvatix.hotel;

import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.alvatix.common.http.HttpException;
import com.alvatix.hotel.callback.HotelCallback;
import com.alvatix.hotel.clock.AppPrefs;
import com.alvatix.hotel.db.DatabaseManager;
import com.alvatix.hotel.db.model.City;
import com.alvatix.hotel.geo.PoiItem;
import com.alvatix.hotel.util.IdListUtils;
import com.umeng.analytics.MobclickAgent;

import java.sql.SQLException;
import java.util.List;

final class LocationCallback implements HotelCallback {
	final MainActivity activity;

	LocationCallback(MainActivity paramMainActivity) {
		this.activity = paramMainActivity;
	}

	@Override
	public final void bindHotel(PoiItem paramPoiItem) {
		String str = paramPoiItem.title;
		if (TextUtils.isEmpty(str)) {
			return;
		}
		// The database is only queried when there is no current city or when isEitherPrefix does
		// not match the title with the current city name.
		if ((this.activity.currentCity == null)
				|| ((this.activity.currentCity != null) && (!IdListUtils.isEitherPrefix(str,
						this.activity.currentCity.getCityName())))) {
			try {
				DatabaseManager.getInstance();
				Dao<City, Integer> localDao = DatabaseManager.getHelper().getAllCityDao();
				DatabaseManager.getInstance();
				// The title is used as the LIKE pattern with no wildcards added, so it has to
				// match the whole cityName. Only the first row returned is taken.
				List<City> localList = localDao.query(DatabaseManager.getHelper().getAllCityDao()
						.queryBuilder().where().like("cityName", str)
						.prepare());
				if ((localList != null) && (localList.size() > 0)) {
					this.activity.localCity = localList.get(0);
					AppPrefs.saveLocateArea(this.activity.localCity);
				}
			} catch (SQLException localSQLException) {
				// On a database error, localCity keeps its previous value.
				localSQLException.printStackTrace();
			}
		}
		if (this.activity.currentCity == null) {
			this.activity.currentCity = this.activity.localCity;
		}

		if (this.activity.localCity == null || this.activity.currentCity == null) {
			return;
		} else if (!IdListUtils.isEitherPrefix(this.activity.localCity.getCityName(),
				this.activity.currentCity.getCityName())) {
			AppPrefs.setCoincide(0);
			// Going through the handler shows the dialog from the handler's thread instead of
			// inside this callback.
			this.activity.handler.obtainMessage(MainActivity.HANDLER_WHAT_SHOW_CITY).sendToTarget();
			MobclickAgent.onEvent(this.activity, "hlist_click", "area");
		}
		else {
			AppPrefs.setCoincide(1);
		}
	}

	@Override
	public final void hideLoading() {
	}

	@Override
	public final void showLoading() {
	}

	@Override
	public final void showResult(HttpException paramHttpException) {
	}
}
