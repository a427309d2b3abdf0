/*
 * Handles a city-list result for UpdateCityService. It finds the city whose id matches the saved
 * selection and saves it again from the new list before CityListParser's onSuccess runs. Each
 * finish counts toward stopping the service.
 */
package com.alvatix.hotel.service;

import com.alvatix.hotel.clock.AppPrefs;
import com.alvatix.hotel.db.model.City;
import com.alvatix.hotel.https.CityListParser;

import java.util.ArrayList;

final class UpdateCityCallback extends CityListParser {

    final UpdateCityService service;
    private final int startId;

    UpdateCityCallback(UpdateCityService service, int startId) {
        this.service = service;
        this.startId = startId;
    }

    @Override
    public final void onSuccess(Object obj) {
        ArrayList<City> cityArray = (ArrayList<City>) obj;
        // 找到上次选择的城市并保存
        long lastCityID = AppPrefs.getSelectAreaId();
        for (int i = 0; cityArray != null && i < cityArray.size(); i++) {
            City city = cityArray.get(i);
            if (city.cityId == lastCityID) {
                AppPrefs.saveSelectArea(city);
                break;
            }
        }
        super.onSuccess(obj);
    }

    @Override
    public final void onFinish() {
        service.finishedCount++;
        // The second counted finish resets the shared counter and stops the service for this
        // startId.
        if (service.finishedCount == 2) {
            service.finishedCount = 0;
            service.stopSelf(startId);
        }
    }
}
