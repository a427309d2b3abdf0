/*
 * Part of the stand-in for the app's server (see StandInServer): cities, areas and spots, the hotel
 * deals of the data file (lists filtered, sorted and paged as asked, search, detail, end time) and
 * each user's favourites.
 */
package standin.server;

import static standin.server.StandInServer.array;
import static standin.server.StandInServer.obj;
import static standin.server.StandInServer.put;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import standin.server.StandInServer.Fail;
import standin.server.StandInServer.Req;

final class Deals {
    static final long DAY = 24L * 3600 * 1000;

    final JSONObject data;
    private final long loadedAt;
    private final Map<Long, JSONObject> deals = new LinkedHashMap<Long, JSONObject>();
    private final Map<Long, JSONObject> hotels = new HashMap<Long, JSONObject>();
    /** Area and spot ids to {name, areaId, cityId}. */
    private final Map<Long, JSONObject> places = new HashMap<Long, JSONObject>();
    private final Map<Long, Integer> solds = new HashMap<Long, Integer>();
    private final Map<Long, Integer> optionSolds = new HashMap<Long, Integer>();
    private final Map<Long, LinkedHashSet<Long>> favourites = new HashMap<Long, LinkedHashSet<Long>>();

    Deals(JSONObject data, long now) {
        this.data = data;
        this.loadedAt = now;
        JSONArray areas = data.optJSONArray("areas");
        for (int i = 0; i < areas.length(); i++) {
            JSONObject area = areas.optJSONObject(i);
            long areaId = area.optLong("id");
            places.put(areaId, obj("name", area.optString("name"), "areaId", areaId, "cityId", area.optLong("cityId")));
            JSONArray spots = area.optJSONArray("spots");
            for (int j = 0; j < spots.length(); j++) {
                places.put(spots.optJSONObject(j).optLong("id"), obj("name", spots.optJSONObject(j).optString("name"),
                        "areaId", areaId, "cityId", area.optLong("cityId")));
            }
        }
        JSONArray list = data.optJSONArray("hotels");
        for (int i = 0; i < list.length(); i++) {
            hotels.put(list.optJSONObject(i).optLong("id"), list.optJSONObject(i));
        }
        list = data.optJSONArray("deals");
        for (int i = 0; i < list.length(); i++) {
            JSONObject deal = list.optJSONObject(i);
            deals.put(deal.optLong("did"), deal);
            solds.put(deal.optLong("did"), deal.optInt("solds"));
        }
    }

    // The data of one deal, for the orders.

    JSONObject deal(long did) {
        JSONObject deal = deals.get(did);
        if (deal == null) {
            throw new Fail(-1, "没有这个团购");
        }
        return deal;
    }

    JSONObject hotel(JSONObject deal) {
        return hotels.get(deal.optLong("hotel"));
    }

    /**
     * Start, end and coupon expiry are the data file's day counts added to the time the data was
     * loaded, not fixed dates, so each restart of this server moves every sale window forward.
     */
    long start(JSONObject deal) {
        return loadedAt + deal.optLong("startDays") * DAY;
    }

    long end(JSONObject deal) {
        return loadedAt + deal.optLong("endDays") * DAY;
    }

    long couponExpiry(JSONObject deal) {
        return loadedAt + deal.optLong("couponDays") * DAY;
    }

    boolean onSale(JSONObject deal) {
        long now = System.currentTimeMillis();
        return start(deal) <= now && now < end(deal);
    }

    JSONObject option(JSONObject deal, long optionId) {
        JSONArray options = deal.optJSONArray("options");
        for (int i = 0; i < options.length(); i++) {
            if (options.optJSONObject(i).optLong("id") == optionId) {
                return options.optJSONObject(i);
            }
        }
        throw new Fail(-1, "没有这个选项");
    }

    /** How many of the option are left; options without a stock never run out. */
    int left(JSONObject option) {
        if (!option.has("stock")) {
            return Integer.MAX_VALUE;
        }
        Integer sold = optionSolds.get(option.optLong("id"));
        return option.optInt("stock") - (sold == null ? 0 : sold);
    }

    void sell(JSONObject deal, JSONObject option, int count) {
        solds.put(deal.optLong("did"), solds.get(deal.optLong("did")) + count);
        Integer sold = optionSolds.get(option.optLong("id"));
        optionSolds.put(option.optLong("id"), (sold == null ? 0 : sold) + count);
    }

    boolean soldOut(JSONObject deal) {
        JSONArray options = deal.optJSONArray("options");
        for (int i = 0; i < options.length(); i++) {
            if (left(options.optJSONObject(i)) > 0) {
                return false;
            }
        }
        return true;
    }

    String img(Req r, JSONObject deal) {
        return r.base + "img/deal" + deal.optLong("did") + ".png";
    }

    String thumbnail(Req r, JSONObject deal) {
        return r.base + "img/thumb" + deal.optLong("did") + ".png";
    }

    // Cities and spots.

    Object cities() {
        return obj("citys", data.optJSONArray("cities"));
    }

    Object weibo(Req r) {
        JSONArray cities = data.optJSONArray("cities");
        String city = "all";
        for (int i = 0; i < cities.length(); i++) {
            if (cities.optJSONObject(i).optLong("cityId") == r.l("cityid")) {
                city = cities.optJSONObject(i).optString("cityUrl");
            }
        }
        return obj("cityurl", r.base + "weibo?city=" + city);
    }

    Object spots(Req r) {
        JSONArray areas = data.optJSONArray("areas");
        List<JSONObject> second = new ArrayList<JSONObject>();
        for (int i = 0; i < areas.length(); i++) {
            JSONObject area = areas.optJSONObject(i);
            if (area.optLong("cityId") != r.l("cityid")) {
                continue;
            }
            List<JSONObject> third = new ArrayList<JSONObject>();
            JSONArray spots = area.optJSONArray("spots");
            for (int j = 0; j < spots.length(); j++) {
                JSONObject spot = spots.optJSONObject(j);
                third.add(obj("tid", spot.optLong("id"), "tspname", spot.optString("name"),
                        "count", count(spot.optLong("id"))));
            }
            second.add(obj("sid", area.optLong("id"), "sspname", area.optString("name"), "count",
                    count(area.optLong("id")), "ssplist", array(third)));
        }
        List<JSONObject> first = new ArrayList<JSONObject>();
        if (!second.isEmpty()) {
            first.add(obj("fspname", "全部商区", "fsplist", array(second)));
        }
        return obj("list", array(first));
    }

    private int count(long place) {
        int n = 0;
        for (JSONObject deal : deals.values()) {
            n += onSale(deal) && inPlace(deal, place) ? 1 : 0;
        }
        return n;
    }

    private boolean inPlace(JSONObject deal, long place) {
        long spot = hotel(deal).optLong("spotId");
        return spot == place || places.get(spot).optLong("areaId") == place;
    }

    // Lists.

    /** The location the app sent: Base64 of "lon,lat", or null. */
    private static double[] location(Req r) {
        try {
            String[] parts = new String(Base64.getMimeDecoder().decode(r.s("loc")), StandardCharsets.UTF_8).split(",");
            return new double[] {Double.parseDouble(parts[0]), Double.parseDouble(parts[1])};
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Metres from the location to the deal's nearest branch; -1 without a location. */
    private long distance(JSONObject deal, double[] loc) {
        if (loc == null) {
            return -1;
        }
        double best = Double.MAX_VALUE;
        JSONArray branches = hotel(deal).optJSONArray("branches");
        for (int i = 0; i < branches.length(); i++) {
            JSONObject b = branches.optJSONObject(i);
            double dLat = Math.toRadians(b.optDouble("lat") - loc[1]);
            double dLon = Math.toRadians(b.optDouble("lon") - loc[0]);
            double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(loc[1]))
                    * Math.cos(Math.toRadians(b.optDouble("lat"))) * Math.pow(Math.sin(dLon / 2), 2);
            best = Math.min(best, 2 * 6371000 * Math.asin(Math.sqrt(h)));
        }
        return Math.round(best);
    }

    private static long spotId(Req r) {
        return r.s("spotid").matches("\\d+") ? r.l("spotid") : 0;
    }

    private JSONObject row(Req r, JSONObject deal, double[] loc) {
        JSONObject spot = places.get(hotel(deal).optLong("spotId"));
        long distance = distance(deal, loc);
        return obj("did", deal.optLong("did"), "status", deal.optInt("status") | (soldOut(deal) ? 2 : 0),
                "cata", hotel(deal).optString("cata"), "img", img(r, deal), "thumbnail", thumbnail(r, deal),
                "type", deal.optInt("type"), "solds", solds.get(deal.optLong("did")),
                "distance", String.valueOf(Math.max(distance, 0)), "title", deal.optString("title"),
                "area", spot.optString("name"), "price", deal.optDouble("price"), "name", hotel(deal).optString("name"),
                "value", deal.optString("value"));
    }

    /** hotellist/list: the ids of the deals on sale that match, in the order asked for. */
    Object idList(Req r) {
        final double[] loc = location(r);
        long spot = spotId(r);
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject deal : deals.values()) {
            if (onSale(deal) && (r.l("cityid") <= 0 || hotel(deal).optLong("cityId") == r.l("cityid"))
                    && (spot == 0 || inPlace(deal, spot))
                    && (r.l("distance") <= 0 || loc == null || distance(deal, loc) <= r.l("distance"))) {
                found.add(deal);
            }
        }
        Comparator<JSONObject> order;
        if (r.l("orderby") == 1 && loc != null) {
            order = Comparator.comparingLong(d -> distance(d, loc));
        } else if (r.l("orderby") == 2) {
            order = Comparator.comparingInt(d -> -solds.get(d.optLong("did")));
        } else {
            order = Comparator.comparingDouble(d -> d.optDouble("price"));
        }
        found.sort(order.thenComparingLong(d -> d.optLong("did")));
        StringBuilder ids = new StringBuilder("[");
        for (JSONObject deal : found) {
            ids.append(ids.length() > 1 ? "," : "").append(deal.optLong("did"));
        }
        return obj("list", ids.append("]").toString());
    }

    /** hotellist/bydealids: the rows of the ids asked for, in that order. */
    Object byIds(Req r) {
        double[] loc = location(r);
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (String id : r.s("id").split(",")) {
            JSONObject deal = id.matches("\\d+") ? deals.get(Long.parseLong(id)) : null;
            if (deal != null) {
                rows.add(row(r, deal, loc));
            }
        }
        JSONObject place = places.get(spotId(r));
        return obj("deals", array(rows), "location", place == null ? "" : place.optString("name"));
    }

    Object search(Req r) {
        String key = r.s("key").toLowerCase(Locale.ROOT);
        double[] loc = location(r);
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject deal : deals.values()) {
            JSONObject spot = places.get(hotel(deal).optLong("spotId"));
            String text = (deal.optString("title") + " " + hotel(deal).optString("name") + " " + hotel(deal).optString("cata")
                    + " " + spot.optString("name") + " " + places.get(spot.optLong("areaId")).optString("name"))
                    .toLowerCase(Locale.ROOT);
            if (!key.isEmpty() && onSale(deal) && text.contains(key)) {
                found.add(deal);
            }
        }
        found.sort(Comparator.comparingInt(d -> -solds.get(d.optLong("did"))));
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject deal : found.subList(0, (int) Math.min(found.size(), r.l("limit") > 0 ? r.l("limit") : 20))) {
            rows.add(row(r, deal, loc));
        }
        return obj("deals", array(rows));
    }

    Object detail(Req r) {
        JSONObject deal = deal(r.l("dealid"));
        JSONObject hotel = hotel(deal);
        JSONObject detail = row(r, deal, location(r));
        JSONObject spot = places.get(hotel.optLong("spotId"));
        List<JSONObject> business = new ArrayList<JSONObject>();
        JSONArray branches = hotel.optJSONArray("branches");
        for (int i = 0; i < branches.length(); i++) {
            JSONObject b = branches.optJSONObject(i);
            business.add(obj("id", hotel.optLong("id") + "-" + (i + 1), "title", b.optString("title"),
                    "address", b.optString("address"), "phone", b.optString("phone"),
                    "loc", Math.round(b.optDouble("lon") * 1e4) + "," + Math.round(b.optDouble("lat") * 1e4),
                    "areas", array(List.of(places.get(spot.optLong("areaId")).optString("name"), spot.optString("name")))));
        }
        List<JSONObject> others = new ArrayList<JSONObject>();
        for (JSONObject other : deals.values()) {
            if (other != deal && other.optLong("hotel") == hotel.optLong("id") && onSale(other)) {
                others.add(obj("did", other.optLong("did"), "title", other.optString("title"), "price", other.optDouble("price")));
            }
        }
        String[] keys = {"consumerTips", "setMeal", "daysRefund", "expiredRefund"};
        for (String key : keys) {
            put(detail, key, deal.opt(key));
        }
        put(detail, "start", start(deal));
        put(detail, "end", end(deal));
        put(detail, "url", r.base + "deal?dealid=" + deal.optLong("did"));
        put(detail, "sharetext", deal.optString("title") + "，仅售" + new BigDecimal(deal.optString("price")).stripTrailingZeros().toPlainString() + "元");
        put(detail, "dealExpireTime", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(couponExpiry(deal))));
        put(detail, "business", array(business));
        return put(detail, "recommend", obj("merchant", hotel.optString("name"), "deals", array(others)));
    }

    Object endTime(Req r) {
        return obj("now", System.currentTimeMillis(), "endTime", end(deal(r.l("dealid"))));
    }

    Object page(Req r) {
        JSONObject deal = deal(r.l("dealid"));
        return StandInServer.page(deal.optString("title"), "<h3>" + deal.optString("title") + "</h3><p>"
                + deal.optString("setMeal") + "</p><p>" + deal.optString("consumerTips") + "</p>");
    }

    // Favourites.

    private LinkedHashSet<Long> favouriteSet(Accounts.User u) {
        return favourites.computeIfAbsent(u.id, id -> new LinkedHashSet<Long>());
    }

    Object favouriteCheck(Req r, Accounts.User u) {
        return favouriteSet(u).contains(r.l("dealid")) ? obj("succ", 1) : obj("succ", 2, "msg", "");
    }

    Object favouriteAdd(Req r, Accounts.User u) {
        long did = deal(r.l("dealid")).optLong("did");
        favouriteSet(u).remove(did);
        favouriteSet(u).add(did);
        return obj("succ", 1, "msg", "收藏成功");
    }

    Object favouriteDelete(Req r, Accounts.User u) {
        int removed = 0;
        for (String id : r.s("dealids").split(",")) {
            removed += id.matches("\\d+") && favouriteSet(u).remove(Long.parseLong(id)) ? 1 : 0;
        }
        if (removed == 0) {
            throw new Fail(-1, "没有可删除的收藏");
        }
        return obj("succ", 1, "msg", "已取消收藏");
    }

    /** Newest first. */
    Object favourites(Accounts.User u) {
        List<JSONObject> ids = new ArrayList<JSONObject>();
        for (Long did : favouriteSet(u)) {
            ids.add(0, obj("did", did));
        }
        return obj("count", ids.size(), "deals", array(ids));
    }
}
