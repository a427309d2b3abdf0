/*
 * Receives the result of a location lookup for SelectCityActivity and updates its located-city
 * row. showLoading and hideLoading swap the progress bar with that row. showResult shows the error
 * text and a retry control. bindHotel stores the located name, matches it to a known City and
 * displays it.
 */
package com.alvatix.hotel.activitys;

import android.view.View;

import com.alvatix.common.http.HttpException;
import com.alvatix.hotel.callback.HotelCallback;
import com.alvatix.hotel.clock.AppPrefs;
import com.alvatix.hotel.db.model.City;
import com.alvatix.hotel.geo.PoiItem;
import com.alvatix.hotel.util.IdListUtils;

import java.util.Iterator;

final class LocateCallback implements HotelCallback {
	final SelectCityActivity activity;

	LocateCallback(SelectCityActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void showLoading() {
		activity.mLinearLayoutProgress.setVisibility(View.VISIBLE);
		activity.mRelativeLayoutCity.setVisibility(View.GONE);
	}

	@Override
	public final void showResult(HttpException e) {
		activity.mTextViewCity.setText(e.getMessage());
		activity.mLocatedCityRetry.setVisibility(View.VISIBLE);
		// The row stays unclickable after a failed lookup until bindHotel makes it clickable
		// again.
		activity.mRelativeLayoutCity.setClickable(false);
	}

	@Override
	public final void bindHotel(PoiItem poiItem) {
		activity.localCityName = poiItem.title;
		activity.mLocatedCityRetry.setVisibility(View.GONE);
		activity.mRelativeLayoutCity.setClickable(true);
		// look up the located city among the known cities unless it already matches
		if (activity.localCity == null
				|| !IdListUtils.isEitherPrefix(activity.localCity.cityName,
						activity.localCityName)) {
			// The first city where either name is a prefix of the other is kept as localCity and
			// passed to AppPrefs.saveLocateArea.
			for (Iterator<?> iterator = activity.citys.iterator(); iterator.hasNext();) {
				City city = (City) iterator.next();
				if (IdListUtils.isEitherPrefix(activity.localCityName,
						city.cityName)) {
					activity.localCity = city;
					AppPrefs.saveLocateArea(activity.localCity);
					break;
				}
			}
		}
		// Without a matched city name, the raw located title is shown without the prefix.
		if (activity.localCity != null
				&& activity.localCity.cityName != null)
			activity.mTextViewCity.setText("我在: "
					+ activity.localCity.cityName);
		else
			activity.mTextViewCity
					.setText(activity.localCityName);
	}

	@Override
	public final void hideLoading() {
		activity.mLinearLayoutProgress.setVisibility(View.GONE);
		activity.mRelativeLayoutCity.setVisibility(View.VISIBLE);
	}
}
