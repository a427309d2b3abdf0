/*
 * Parses a deal search reply into a list of SearchDealItem, tolerating deals with missing fields.
 * Unlike DeallistResponseParser, each field has its own try, so a deal lacking a key is still kept
 * with that field set to 0 or null. A missing or empty "deals" array, or a JSONException outside
 * the per-field blocks, makes extractData return null rather than an empty list.
 */
package com.alvatix.hotel.https;

import com.alvatix.common.http.FallbackJsonHandler;
import com.alvatix.hotel.db.model.SearchDealItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchDealListParser extends FallbackJsonHandler {
    /*
     * 将获取的Json串解析成一个团购信息的集合
     */
    private static List<SearchDealItem> parseSearchDeals(final JSONObject object) {
        // Starts as null and is reset to null in both failure paths, so the only non-null result
        // is a list built from a non-empty array.
        List<SearchDealItem> dealItems = null;
        SearchDealItem deal = null;
        JSONArray jsonDealsArray;
        try {
            dealItems = new ArrayList<SearchDealItem>();
            // getJSONArray throws for an absent key; the outer catch logs it and the method
            // returns null.
            jsonDealsArray = object.getJSONArray("deals");

            if (jsonDealsArray != null && jsonDealsArray.length() > 0) {

                for (int i = 0; i < jsonDealsArray.length(); i++) {
                    JSONObject dealObj = (JSONObject)jsonDealsArray.opt(i);
                    deal = new SearchDealItem();
                    // Numeric fields default to 0 and text fields to null when their key is
                    // missing; for instance, a deal holding only a title yields status 0, did 0,
                    // type 0, solds 0, a null price and that title.
                    try {
                        deal.setStatus(Integer.parseInt(dealObj.getString("status")));
                    } catch (JSONException e1) {
                        deal.setStatus(0);
                    }

                    try {
                        deal.setCatas(dealObj.getString("cata"));
                    } catch (JSONException e1) {
                        deal.setCatas(null);
                    }

                    try {
                        deal.setImg(dealObj.getString("img"));
                    } catch (JSONException e) {
                        deal.setImg(null);
                    }

                    try {
                        // did arrives as a string and is parsed to an int before being stored; a
                        // missing key stores 0L.
                        deal.setDid(Integer.parseInt(dealObj.getString("did")));
                    } catch (JSONException e) {
                        deal.setDid(0L);
                    }

                    try {
                        deal.setType(dealObj.getInt("type"));
                    } catch (JSONException e1) {
                        deal.setType(0);
                    }

                    try {
                        deal.setSolds(dealObj.getInt("solds"));
                    } catch (JSONException e1) {
                        deal.setSolds(0);
                    }

                    try {
                        deal.setDistance(dealObj.getString("distance"));
                    } catch (JSONException e1) {
                        deal.setDistance(null);
                    }

                    try {
                        deal.setTitle(dealObj.getString("title"));
                    } catch (JSONException e1) {
                        deal.setTitle(null);
                    }

                    try {
                        deal.setArea(dealObj.getString("area"));
                    } catch (JSONException e1) {
                        deal.setArea(null);
                    }

                    try {
                        deal.setThumbnail(dealObj.getString("thumbnail"));
                    } catch (JSONException e1) {
                        deal.setThumbnail(null);
                    }
                    try {
                        deal.setPrice(dealObj.getDouble("price"));
                    } catch (JSONException e1) {
                        // Because null can be passed, setPrice takes a reference type, so a
                        // missing price is stored as null rather than 0.
                        deal.setPrice(null);
                    }

                    try {
                        deal.setName(dealObj.getString("name"));
                    } catch (JSONException e1) {
                        deal.setName(null);
                    }

                    try {
                        deal.setValue(dealObj.getString("value"));
                    } catch (JSONException e1) {
                        deal.setValue(null);
                    }
                    // Every deal reaching this line is added, however many of its fields fell back
                    // to defaults.
                    dealItems.add(deal);
                }
            } else {
                dealItems = null;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            dealItems = null;
        }

        return dealItems;
    }

    @Override
    protected final Object extractData(JSONObject jsonObject) {
        return parseSearchDeals(jsonObject);
    }
}
