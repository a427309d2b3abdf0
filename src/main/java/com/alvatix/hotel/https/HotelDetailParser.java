/*
 * Fills a HotelDetail from one deal detail reply, including its nearby businesses and an optional
 * block of recommended deals. Most fields are required: parseHotelDetail reads them with strict
 * get calls inside one try, so any missing one logs the error and makes extractData return null.
 * The recommend block is applied last, only after every required field has been read.
 */
package com.alvatix.hotel.https;

import com.alvatix.common.http.FallbackJsonHandler;
import com.alvatix.hotel.db.model.HotelDetail;
import com.alvatix.hotel.db.model.NearestBusiness;
import com.alvatix.hotel.db.model.Recommend;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotelDetailParser extends FallbackJsonHandler {
    /**
     * Acts only when the reply has a "recommend" object; without it the detail's merchant and
     * recommend list are left untouched. Entries of "deals" that are not JSON objects are skipped,
     * and a missing title, did or price falls back to "", 0 or NaN.
     */
    private static void applyRecommend(final HotelDetail hotelDetail, final JSONObject object) {
        if (object != null) {
            JSONObject recommendObj = object.optJSONObject("recommend");
            if (recommendObj != null) {
                ArrayList<Recommend> recommends = new ArrayList<Recommend>();
                hotelDetail.merchant = recommendObj.optString("merchant");
                JSONArray dealsArray = recommendObj.optJSONArray("deals");
                for (int i = 0; i < dealsArray.length(); i++) {
                    JSONObject jObj = dealsArray.optJSONObject(i);
                    if (jObj != null) {
                        Recommend recommend = new Recommend();
                        recommend.title = jObj.optString("title");
                        recommend.did = jObj.optLong("did");
                        recommend.price = jObj.optDouble("price");
                        recommends.add(recommend);
                    }

                }
                hotelDetail.setRecommend(recommends);
                return;
            }
        }

    }

    /**
     * A null reply returns null at once, without creating a HotelDetail.
     */
    private static HotelDetail parseHotelDetail(final JSONObject object) {

        if (object != null) {
            HotelDetail hotelDetail = new HotelDetail();
            try {
                hotelDetail.setCatas(object.getString("cata"));
                hotelDetail.setImg(object.getString("img"));
                hotelDetail.setConsumerTips(object.getString("consumerTips"));
                hotelDetail.setType(object.getInt("type"));
                // "business" is optional: absent or empty sets the business list to null, while
                // each entry present must carry id, loc, phone, title and address or the whole
                // parse fails.
                JSONArray jsonLocArray = object.optJSONArray("business");
                ArrayList<NearestBusiness> businessArray = new ArrayList<NearestBusiness>();

                if (jsonLocArray != null && jsonLocArray.length() > 0) {
                    for (int i = 0; i < jsonLocArray.length(); i++) {
                        JSONObject bsObj = (JSONObject)jsonLocArray.opt(i);
                        NearestBusiness nb = new NearestBusiness();
                        nb.setId(bsObj.getString("id"));
                        nb.setLoc(bsObj.getString("loc"));
                        nb.setPhone(bsObj.getString("phone"));
                        nb.setTitle(bsObj.getString("title"));
                        nb.setAddress(bsObj.getString("address"));

                        JSONArray areasArray = bsObj.optJSONArray("areas");// areas
                        // Areas are set only when the array has items, so a business without areas
                        // is left with its areas unset here.
                        if (areasArray != null && areasArray.length() > 0) {
                            List<String> areaList = new ArrayList<String>();
                            for (int j = 0; j < areasArray.length(); j++) {
                                areaList.add(areasArray.optString(j));
                            }
                            nb.setAreas(areaList);
                        }

                        businessArray.add(nb);
                    }
                    hotelDetail.setBusiness(businessArray);
                } else {
                    hotelDetail.setBusiness(null);
                }

                // dealExpireTime is the one optional scalar: a missing key is caught here and
                // stored as null instead of aborting the parse.
                try {
                    hotelDetail.setDealExpireTime(object.getString("dealExpireTime"));
                } catch (JSONException e) {
                    hotelDetail.setDealExpireTime(null);
                }

                // "solds" through "daysRefund" are all required; for example, a reply lacking only
                // "sharetext" yields null from extractData even though earlier fields were already
                // read.
                hotelDetail.setSolds(object.getInt("solds"));
                hotelDetail.setTitle(object.getString("title"));
                hotelDetail.setName(object.getString("name"));
                hotelDetail.setValue(object.getString("value"));
                hotelDetail.setEndTime(object.getLong("end"));
                hotelDetail.setStatus(object.getInt("status"));
                hotelDetail.setDid(object.getInt("did"));
                hotelDetail.setUrl(object.getString("url"));
                hotelDetail.setThumbnail(object.getString("thumbnail"));
                hotelDetail.setPrice(object.getDouble("price"));
                hotelDetail.setShareText(object.getString("sharetext"));
                hotelDetail.setStartTime(object.getLong("start"));
                hotelDetail.setExpiredRefund(object.getInt("expiredRefund"));
                hotelDetail.setSetMeal(object.getString("setMeal"));
                hotelDetail.setDaysRefund(object.getInt("daysRefund"));
                // Recommendations are merged last, so a reply that fails a required field never
                // produces a detail with a partial recommend list.
                applyRecommend(hotelDetail, object);
                return hotelDetail;
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return null;

    }

    @Override
    protected final Object extractData(JSONObject jsonObject) {
        return parseHotelDetail(jsonObject);
    }
}
