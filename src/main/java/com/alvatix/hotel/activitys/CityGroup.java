/*
 * Named bucket of cities. getCities returns the live list itself, so callers add cities to it
 * directly; there is no separate setter for the list.
 */
package com.alvatix.hotel.activitys;

import com.alvatix.hotel.db.model.City;

import java.util.ArrayList;
import java.util.List;

final class CityGroup
{

    String name;
    private List<City> cities;

    CityGroup()
    {
        cities = new ArrayList<City>();
    }

    public final List<City> getCities()
    {
        return cities;
    }

    public final void setName(String string)
    {
        name = string;
    }
}
