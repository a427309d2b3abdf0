/*
 * Builds a DeallistResponse from a deal search reply: the "deals" array becomes a list of
 * SearchDealItem and the "location" string is attached. extractData hands the object to
 * parseDeallistResponse, which returns null when the array is missing or empty, so callers get
 * null rather than an empty response.
 */
package com.alvatix.hotel.https;

import com.alvatix.common.http.FallbackJsonHandler;
import com.alvatix.hotel.db.model.DeallistResponse;
import com.alvatix.hotel.db.model.SearchDealItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeallistResponseParser extends FallbackJsonHandler {
    /**
     * Reads every listed field with a strict get call, so one deal lacking any of them is logged
     * and dropped while the other deals are kept.
     */
    private static DeallistResponse parseDeallistResponse(final JSONObject object) {
        DeallistResponse dealListResponse = new DeallistResponse();

        List<SearchDealItem> dealList = new ArrayList<SearchDealItem>();
        JSONArray jsonDealsArray;
        try {

            // getJSONArray throws when "deals" is absent, and the outer catch turns that into a
            // null result.
            jsonDealsArray = object.getJSONArray("deals");

            if (jsonDealsArray != null && jsonDealsArray.length() > 0) {
                for (int i = 0; i < jsonDealsArray.length(); i++) {
                    try {
                        JSONObject dealObj = (JSONObject)jsonDealsArray.opt(i);
                        SearchDealItem deal = new SearchDealItem();
                        deal.setStatus(Integer.parseInt(dealObj.getString("status")));
                        deal.setCatas(dealObj.getString("cata"));

                        deal.setImg(dealObj.getString("img"));
                        deal.setDid(Integer.parseInt(dealObj.getString("did")));

                        deal.setType(dealObj.getInt("type"));

                        deal.setSolds(dealObj.getInt("solds"));
                        deal.setDistance(dealObj.getString("distance"));

                        deal.setTitle(dealObj.getString("title"));
                        deal.setArea(dealObj.getString("area"));

                        deal.setThumbnail(dealObj.getString("thumbnail"));
                        deal.setPrice(dealObj.getDouble("price"));

                        deal.setName(dealObj.getString("name"));
                        deal.setValue(dealObj.getString("value"));
                        dealList.add(deal);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                // The list is set even if every deal was dropped, so a non-empty array can still
                // give an empty list.
                dealListResponse.setmDealList(dealList);

                // optString yields an empty string for a missing key; both that and an empty value
                // are stored as a null location.
                String str = object.optString("location");
                if (str == null || (str != null && str.length() == 0)) {
                    dealListResponse.setLocation(null);
                } else {
                    dealListResponse.setLocation(str);
                }
                return dealListResponse;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected final Object extractData(JSONObject jsonObject) {
        return parseDeallistResponse(jsonObject);
    }
}
