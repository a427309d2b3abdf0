/*
 * Holds one nearby business record: text fields, a distance, an area list and a combined loc
 * string. Coordinates are worked out on demand by splitting loc at commas. Longitude comes from
 * the first part and latitude from the second, so the coordinate getters never read the latitude
 * and longitude fields. The areas list converts to a String array through org.json.
 */
package com.alvatix.hotel.db.model;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class NearestBusiness implements Serializable {
    private static final long serialVersionUID = 1;
    private String address;
    private List<String> areas;
    public double distance;
    private String id;
    private int latitude;
    private String loc;
    private int longitude;
    private String phone;
    private String title;

    public String getAddress() {
        return this.address;
    }

    public List<String> getAreas() {
        return this.areas;
    }

    /**
     * Copies areas through a JSONArray into a new array, so ["A","B"] gives {"A","B"}. A null or
     * empty list gives null, and a JSONException is printed and also gives null.
     */
    public String[] getAreasArray() {
        if (this.areas != null) {
            try {
                JSONArray array = new JSONArray(this.areas);
                if (array.length() > 0) {
                    String[] result = new String[array.length()];
                    for (int i = 0; i < array.length(); i++) {
                        result[i] = array.getString(i);
                    }
                    return result;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public double getDistance() {
        return this.distance;
    }

    public String getId() {
        return this.id;
    }

    public int getLatitude() {
        String[] split;
        // A null loc or one without a comma gives 0, and a non-integer part throws
        // NumberFormatException.
        if (this.loc == null || this.loc.split(",") == null || (split = this.loc.split(",")) == null || split.length < 2) {
            return 0;
        }
        return Integer.parseInt(split[1]);
    }

    public String getLoc() {
        return this.loc;
    }

    /**
     * For loc "120,30" this gives 120. An empty part before the first comma gives 0, and a
     * non-integer part throws NumberFormatException. Unlike getLatitude, a loc without a comma
     * still parses its whole text, so "120" gives 120.
     */
    public int getLongitude() {
        String[] split;
        return (this.loc == null || this.loc.split(",") == null || (split = this.loc.split(",")) == null || split[0].length() == 0) ? 0 : Integer.parseInt(split[0]);
    }

    public String getPhone() {
        return this.phone;
    }

    public String getTitle() {
        return this.title;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAreas(List<String> areas) {
        this.areas = areas;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLatitude(int latitude) {
        this.latitude = latitude;
    }

    public void setLoc(String loc) {
        this.loc = loc;
    }

    public void setLongitude(int longitude) {
        this.longitude = longitude;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
