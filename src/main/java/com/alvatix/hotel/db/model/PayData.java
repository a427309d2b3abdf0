/*
 * Persists one order's payment details in paydatatable through ORMLite, keyed by orderId. Chosen
 * deal options exist in three forms. optionsString is the stored JSON, setOptions parses it into
 * the options list, and setBuyoptions copies that list into the Buyoptions map of option id to
 * count. getBuyoptions turns the map back into JSON. setOption edits the map directly and
 * recomputes num and count.
 */
package com.alvatix.hotel.db.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.alvatix.hotel.model.OrderItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@DatabaseTable(tableName = "paydatatable")
public class PayData implements Serializable {
    private static final long serialVersionUID = 1;
    @DatabaseField
    public double balance;
    @DatabaseField
    public int buyCount;
    @DatabaseField
    public double count;
    @DatabaseField
    public long couponId;
    @DatabaseField
    public double couponPrice;
    @DatabaseField
    public long dealid;
    @DatabaseField
    public long expireTime;
    @DatabaseField
    public int limit;
    @DatabaseField
    public int lowLimit;
    @DatabaseField
    public String name;
    @DatabaseField
    public int needCheck;
    @DatabaseField
    public double needPay;
    @DatabaseField
    public int num;
    @DatabaseField(id = true)
    public long orderId;
    @DatabaseField
    public long orderTime;
    @DatabaseField
    public int payMode;
    @DatabaseField
    public double price;
    @DatabaseField
    public String thumbnail;
    /**
     * Has no DatabaseField, so it is never stored; it starts empty and is filled by setBuyoptions
     * or setOption.
     */
    public Map<Long, Integer> Buyoptions = new HashMap();
    public List<OrderItem> options;
    @DatabaseField
    public String optionsString;

    /**
     * Emits only options with a positive count, so {5=2, 7=0} gives
     * [{"dealOptionId":5,"count":2}]. The order follows HashMap iteration.
     */
    public String getBuyoptions() {
        JSONArray array = new JSONArray();
        for (Long l : this.Buyoptions.keySet()) {
            if (this.Buyoptions.get(l).intValue() > 0) {
                JSONObject object = new JSONObject();
                try {
                    object.putOpt("dealOptionId", l);
                    object.putOpt("count", this.Buyoptions.get(l));
                } catch (JSONException e) {
                }
                array.put(object);
            }
        }
        return array.toString();
    }

    public List<OrderItem> getOptions() {
        return this.options;
    }

    /**
     * options must be non-null, because the loop iterates it. The map is cleared only when options
     * has entries, so an empty list keeps earlier counts. Items with a count of 0 or less are not
     * copied.
     */
    public void setBuyoptions() {
        if (this.options != null && this.options.size() > 0) {
            this.Buyoptions.clear();
        }
        for (OrderItem item : this.options) {
            if (item.count > 0) {
                this.Buyoptions.put(Long.valueOf(item.id), Integer.valueOf(item.count));
            }
        }
    }

    /**
     * num becomes the sum of every count in the map, and count is price times num. With price 50
     * and counts {1=2, 2=1}, num is 3 and count is 150.
     */
    public void setOption(long optionId, int optionCount) {
        this.Buyoptions.put(Long.valueOf(optionId), Integer.valueOf(optionCount));
        this.num = 0;
        for (Long l : this.Buyoptions.keySet()) {
            this.num = this.Buyoptions.get(l).intValue() + this.num;
        }
        this.count = this.price * this.num;
    }

    /**
     * Keeps entries with a positive count, and price ends as the optionPrice of the last kept
     * entry. A null, empty or empty-array string leaves options unchanged, while malformed JSON
     * sets it to null.
     */
    public void setOptions() {
        if (this.optionsString != null && this.optionsString.length() > 0) {
            try {
                JSONArray array = new JSONArray(this.optionsString);
                if (array.length() > 0) {
                    ArrayList list = new ArrayList();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.optJSONObject(i);
                        OrderItem orderItem = new OrderItem();
                        if (object.optInt("count") > 0 && object.optString("optionName") != null) {
                            orderItem.count = object.optInt("count");
                            orderItem.id = object.optLong("dealOptionId");
                            orderItem.name = object.optString("optionName");
                            orderItem.price = object.optDouble("optionPrice");
                            this.price = object.optDouble("optionPrice");
                            list.add(orderItem);
                        }
                    }
                    this.options = list;
                }
            } catch (JSONException e) {
                this.options = null;
                e.printStackTrace();
            }
        }
    }
}
