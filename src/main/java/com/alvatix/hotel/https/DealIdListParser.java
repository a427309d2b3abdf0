/*
 * Collects the "did" value of each entry in the "deals" array into a list of Longs, and reads the
 * array only when "count" is positive.
 */
package com.alvatix.hotel.https;

import com.alvatix.common.http.FallbackJsonHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DealIdListParser extends FallbackJsonHandler {

    @Override
    protected final Object extractData(final JSONObject jsonObject) {
        List<Long> results = new ArrayList<Long>();
        int count = jsonObject.optInt("count");

        // An absent or non-numeric count reads as 0, which gives an empty list; once inside, the
        // loop follows the array's own length, not count.
        if (count > 0) {
            JSONArray array = jsonObject.optJSONArray("deals");

            for (int i = 0; i < array.length(); i++) {
                JSONObject jObj = array.optJSONObject(i);
                results.add(jObj.optLong("did"));
            }
        }

        return results;
    }
}
