/*
 * Part of the stand-in for the app's server (see StandInServer): buying (options and limits),
 * paying from the balance and gift cards, unpaid orders, my coupons and their keys, refunds and the
 * user's figures. An amount left for an outside payment (Alipay, UnionPay, Lakala, the web pay
 * page) is never paid here: such an order stays unpaid.
 */
package standin.server;

import static standin.server.StandInServer.array;
import static standin.server.StandInServer.obj;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import standin.server.Accounts.User;
import standin.server.StandInServer.Fail;
import standin.server.StandInServer.Req;

final class Orders {
    /** Pay modes whose payment is made outside (web page, Alipay, UnionPay, Lakala). */
    private static final List<Integer> OUTSIDE = List.of(2, 3, 5, 6, 7, 8);

    static final class Card {
        long id;
        long userId;
        double worth;
        double minPrice;
        String condition;
        long expires;
        boolean used;
    }

    static final class Key {
        long couponId;
        String key;
        double value;
        double giftcardValue;
        int couponStatus;
        int refundStatus;
    }

    static final class Order {
        long id;
        long userId;
        JSONObject deal;
        final Map<JSONObject, Integer> options = new LinkedHashMap<JSONObject, Integer>();
        double total;
        long giftcardId;
        boolean paid;
        long time;
        long expires;
        String serial = "";
        final List<Key> keys = new ArrayList<Key>();
    }

    private final JSONObject data;
    private final Deals deals;
    private final Accounts accounts;
    private final Map<Long, Card> cards = new LinkedHashMap<Long, Card>();
    private final Map<Long, Order> orders = new LinkedHashMap<Long, Order>();
    private final Random random = new Random();
    private long nextOrderId = 1001;
    private long nextCouponId = 50001;

    Orders(JSONObject data, Deals deals, Accounts accounts, long now) {
        this.data = data;
        this.deals = deals;
        this.accounts = accounts;
        accounts.orders = this;
        JSONArray list = data.optJSONArray("giftcards");
        for (int i = 0; i < list.length(); i++) {
            JSONObject o = list.optJSONObject(i);
            Card card = new Card();
            card.id = o.optLong("id");
            for (User u : accounts.users.values()) {
                card.userId = u.name.equals(o.optString("user")) ? u.id : card.userId;
            }
            card.worth = o.optDouble("worth");
            card.minPrice = o.optDouble("minPrice");
            card.condition = o.optString("condition");
            card.expires = now + o.optLong("expireDays") * Deals.DAY;
            cards.put(card.id, card);
        }
    }

    private static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    // The user's figures.

    int unusedKeys(User u) {
        int n = 0;
        for (Order o : orders.values()) {
            for (Key k : o.keys) {
                n += o.userId == u.id && k.couponStatus == 0 && k.refundStatus == 0 ? 1 : 0;
            }
        }
        return n;
    }

    double moneySaved(User u) {
        double saved = 0;
        for (Order o : orders.values()) {
            for (Key k : o.keys) {
                if (o.userId == u.id && k.refundStatus == 0) {
                    saved += Double.parseDouble(o.deal.optString("value")) - k.value;
                }
            }
        }
        return money(saved);
    }

    Object userInfo(Req r, User u) {
        return accounts.userJson(u, r);
    }

    // Buying and paying.

    private int bought(User u, JSONObject deal) {
        int n = 0;
        for (Order o : orders.values()) {
            for (Key k : o.keys) {
                n += o.userId == u.id && o.deal == deal && k.refundStatus == 0 ? 1 : 0;
            }
        }
        return n;
    }

    Object buy(Req r, User u) {
        JSONObject deal = deals.deal(r.l("dealid"));
        if (!deals.onSale(deal)) {
            throw new Fail(-1, "该团购不在售卖时间内");
        }
        List<JSONObject> options = new ArrayList<JSONObject>();
        JSONArray list = deal.optJSONArray("options");
        for (int i = 0; i < list.length(); i++) {
            JSONObject o = list.optJSONObject(i);
            options.add(obj("dealOptionId", o.optLong("id"), "optionName", o.optString("name"), "optionPrice",
                    o.optDouble("price"), "lowLimit", o.optInt("lowLimit"), "limit", o.optInt("limit"),
                    "soldout", deals.left(o) <= 0));
        }
        return obj("limit", deal.optInt("limit"), "lowLimit", deal.optInt("lowLimit"), "buyCount", bought(u, deal),
                "options", array(options));
    }

    private Card usableCard(User u, long id, double total) {
        Card card = cards.get(id);
        if (card == null || card.userId != u.id || card.used || card.expires < System.currentTimeMillis()
                || total < card.minPrice) {
            return null;
        }
        return card;
    }

    private boolean needCheck(double useBalance) {
        return useBalance > 0 && useBalance >= data.optDouble("smsCheckAbove");
    }

    Object payCheck(Req r, User u) {
        deals.deal(r.l("dealid"));
        double cost = r.d("cost");
        Card best = null;
        for (Card card : cards.values()) {
            if (usableCard(u, card.id, cost) != null && (best == null || card.worth > best.worth)) {
                best = card;
            }
        }
        double gift = best == null ? 0 : Math.min(best.worth, cost);
        JSONObject answer = obj("balance", u.balance, "needCheck", needCheck(Math.min(u.balance, cost - gift)) ? 1 : 0,
                "paymodes", data.optJSONArray("paymodes"));
        if (best != null) {
            StandInServer.put(answer, "giftcard", card(best, cost));
        }
        return answer;
    }

    private static JSONObject card(Card card, double price) {
        return obj("giftcardid", card.id, "worth", card.worth, "condition", card.condition, "expiredTime", card.expires,
                "canUse", price >= card.minPrice);
    }

    /** A new order from selectedOption [{"dealOptionId":id,"count":n}], checked against the limits. */
    private Order newOrder(Req r, User u, JSONObject deal) {
        if (!deals.onSale(deal)) {
            throw new Fail(-1, "该团购不在售卖时间内");
        }
        Order order = new Order();
        order.userId = u.id;
        order.deal = deal;
        int count = 0;
        try {
            JSONArray selected = new JSONArray(r.s("selectedOption"));
            for (int i = 0; i < selected.length(); i++) {
                JSONObject choice = selected.getJSONObject(i);
                JSONObject option = deals.option(deal, choice.getLong("dealOptionId"));
                int n = choice.getInt("count");
                if (n <= 0) {
                    continue;
                }
                if (n < option.optInt("lowLimit") || (option.optInt("limit") > 0 && n > option.optInt("limit"))) {
                    throw new Fail(-1, option.optString("name") + "的购买数量超出限制");
                }
                order.options.put(option, n);
                order.total += n * option.optDouble("price");
                count += n;
            }
        } catch (JSONException e) {
            throw new Fail(-1, "请选择要购买的选项");
        }
        if (count == 0) {
            throw new Fail(-1, "请选择要购买的选项");
        }
        if (count < deal.optInt("lowLimit")
                || (deal.optInt("limit") > 0 && bought(u, deal) + count > deal.optInt("limit"))) {
            throw new Fail(-1, "购买数量超出限制");
        }
        order.total = money(order.total);
        return order;
    }

    Object pay(Req r, User u) {
        JSONObject deal = deals.deal(r.l("dealid"));
        for (Order o : orders.values()) {
            if (o.paid && o.userId == u.id && !r.s("serialno").isEmpty() && r.s("serialno").equals(o.serial)) {
                return payResult(r, o, u, 1, 0);
            }
        }
        Order order;
        if (r.l("orderid") > 0) {
            order = orders.get(r.l("orderid"));
            if (order == null || order.userId != u.id || order.paid || order.deal != deal) {
                throw new Fail(-1, "订单不存在或已支付");
            }
            if (order.expires < System.currentTimeMillis()) {
                throw new Fail(-1, "订单已过期");
            }
        } else {
            order = newOrder(r, u, deal);
        }
        for (Map.Entry<JSONObject, Integer> e : order.options.entrySet()) {
            if (deals.left(e.getKey()) < e.getValue()) {
                throw new Fail(-1, e.getKey().optString("name") + "已售完");
            }
        }
        Card card = null;
        if (r.l("giftcardId") > 0 && (card = usableCard(u, r.l("giftcardId"), order.total)) == null) {
            throw new Fail(-1, "礼品卡不可用");
        }
        double gift = card == null ? 0 : Math.min(card.worth, order.total);
        double useBalance = money(Math.min(u.balance, order.total - gift));
        double toPay = money(order.total - gift - useBalance);
        order.giftcardId = card == null ? 0 : card.id;
        order.serial = r.s("serialno");
        if (toPay > 0) {
            int mode = (int) r.l("paymode");
            if (!OUTSIDE.contains(mode)) {
                throw new Fail(-1, "余额不足，请选择支付方式");
            }
            if (order.id == 0) {
                order.id = nextOrderId++;
                order.time = System.currentTimeMillis();
                order.expires = order.time + data.optLong("unpaidMinutes") * 60000;
                orders.put(order.id, order);
            }
            StandInServer.log("order " + order.id + ": " + toPay + " left to pay outside (mode " + mode + "), stays unpaid");
            return payResult(r, order, u, mode, 0);
        }
        if (needCheck(useBalance)) {
            accounts.checkPayCode(u, r.s("checkCode"));
        }
        u.balance = money(u.balance - useBalance);
        if (card != null) {
            card.used = true;
        }
        int count = count(order);
        for (Map.Entry<JSONObject, Integer> e : order.options.entrySet()) {
            deals.sell(deal, e.getKey(), e.getValue());
            for (int i = 0; i < e.getValue(); i++) {
                Key k = new Key();
                k.couponId = nextCouponId++;
                k.key = String.format("%010d", Math.floorMod(random.nextLong(), 10000000000L));
                k.value = e.getKey().optDouble("price");
                k.giftcardValue = money(gift / count);
                order.keys.add(k);
            }
        }
        if (order.id == 0) {
            order.id = nextOrderId++;
            orders.put(order.id, order);
        }
        order.paid = true;
        order.time = System.currentTimeMillis();
        StandInServer.log("order " + order.id + " paid: balance " + useBalance + ", gift card " + gift);
        return payResult(r, order, u, 1, useBalance);
    }

    private static int count(Order order) {
        int count = 0;
        for (int n : order.options.values()) {
            count += n;
        }
        return count;
    }

    private Object payResult(Req r, Order order, User u, int paycode, double useBalance) {
        int count = count(order);
        return obj("succ", 1, "paycode", paycode, "orderId", order.id, "balance", u.balance, "useBalance", useBalance,
                "title", order.deal.optString("title"), "count", count, "dealType", order.deal.optInt("type"),
                "url", paycode == 1 ? "" : r.base + "paypage?orderid=" + order.id + "&paymode=" + paycode,
                "aliOrder", paycode == 3 ? "out_trade_no=" + order.id + "&total_fee=" + order.total : "");
    }

    // Lists of the user's orders, newest first, paged by start and offset.

    private List<Order> mine(User u, boolean paid) {
        List<Order> list = new ArrayList<Order>();
        for (Order o : orders.values()) {
            if (o.userId == u.id && o.paid == paid && (paid || o.expires > System.currentTimeMillis())) {
                list.add(0, o);
            }
        }
        return list;
    }

    private static <T> List<T> page(Req r, List<T> list) {
        int start = (int) Math.min(Math.max(r.l("start"), 0), list.size());
        int offset = r.l("offset") > 0 ? (int) r.l("offset") : 20;
        return list.subList(start, Math.min(list.size(), start + offset));
    }

    private JSONObject myDeal(Req r, Order o) {
        JSONObject deal = o.deal;
        List<JSONObject> keys = new ArrayList<JSONObject>();
        double gift = 0;
        for (Key k : o.keys) {
            keys.add(obj("couponId", k.couponId, "key", k.key, "value", money(k.value - k.giftcardValue), "giftcardValue", k.giftcardValue,
                    "couponStatus", k.couponStatus, "refundStatus", k.refundStatus, "usedtime", 0));
            gift += k.giftcardValue;
        }
        StringBuilder titles = new StringBuilder();
        for (Map.Entry<JSONObject, Integer> e : o.options.entrySet()) {
            titles.append(titles.length() > 0 ? "，" : "").append(e.getKey().optString("name")).append("×").append(e.getValue());
        }
        return obj("oid", o.id, "dealid", deal.optLong("did"), "status", deal.optInt("couponType", 1), "buyEnable", deals.onSale(deal) ? 1 : 0,
                "buytime", o.time, "expiretime", deals.couponExpiry(deal), "image", deals.img(r, deal),
                "thumbnail", deals.thumbnail(r, deal), "middletitle", deal.optString("title"),
                "mintitle", deals.hotel(deal).optString("name"), "share", deal.optString("title"),
                "coupontitle", titles.toString(), "couponPwd", array(keys), "totalValue", money(o.total - gift),
                "totalGiftcardValue", money(gift), "daysRefund", deal.optInt("daysRefund"),
                "expiredRefund", deal.optInt("expiredRefund"));
    }

    private List<JSONObject> myDeals(Req r, User u, int refundState) {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (Order o : mine(u, true)) {
            boolean unused = false;
            boolean refunded = false;
            for (Key k : o.keys) {
                unused |= k.couponStatus == 0 && k.refundStatus == 0;
                refunded |= k.refundStatus != 0;
            }
            if (refundState == 0 || (refundState == 1 && unused) || (refundState == 2 && refunded)) {
                rows.add(myDeal(r, o));
            }
        }
        return page(r, rows);
    }

    /** coupon/list: orders with unused keys (the app asks with status 4). */
    Object unused(Req r, User u) {
        return obj("coupons", array(myDeals(r, u, 1)));
    }

    Object paid(Req r, User u) {
        return obj("orders", array(myDeals(r, u, 0)));
    }

    Object refunded(Req r, User u) {
        return obj("orders", array(myDeals(r, u, 2)));
    }

    Object unpaid(Req r, User u) {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (Order o : page(r, mine(u, false))) {
            List<JSONObject> options = new ArrayList<JSONObject>();
            int count = 0;
            for (Map.Entry<JSONObject, Integer> e : o.options.entrySet()) {
                options.add(obj("dealOptionId", e.getKey().optLong("id"), "optionName", e.getKey().optString("name"),
                        "optionPrice", e.getKey().optDouble("price"), "count", e.getValue()));
                count += e.getValue();
            }
            Card card = cards.get(o.giftcardId);
            rows.add(obj("orderId", o.id, "dealId", o.deal.optLong("did"), "orderTitle", o.deal.optString("title"),
                    "thumbnail", deals.thumbnail(r, o.deal), "orderValue", o.total,
                    "orderToPay", money(o.total - (card == null ? 0 : Math.min(card.worth, o.total))),
                    "giftcardId", o.giftcardId, "couponCount", count, "orderTime", o.time, "expireTime", o.expires,
                    "options", array(options)));
        }
        return obj("orders", array(rows));
    }

    Object deleteUnpaid(Req r, User u) {
        Order o = orders.get(r.l("orderid"));
        if (o == null || o.userId != u.id || o.paid) {
            throw new Fail(-1, "订单不存在或已支付");
        }
        orders.remove(o.id);
        return obj("succ", 1, "msg", "订单已删除");
    }

    private Key key(User u, long couponId) {
        for (Order o : orders.values()) {
            for (Key k : o.keys) {
                if (o.userId == u.id && k.couponId == couponId) {
                    return k;
                }
            }
        }
        throw new Fail(-1, "没有这张券");
    }

    Object qrcode(Req r, User u) {
        Key k = key(u, r.l("couponId"));
        if (k.couponStatus != 0 || k.refundStatus != 0) {
            throw new Fail(-1, "该券已使用或已退款");
        }
        if (!r.s("phone").matches("1\\d{10}")) {
            throw new Fail(-1, "请先绑定手机号");
        }
        // The QR code is only written to the server log. No SMS goes to the phone, even though the
        // answer's message says it was sent.
        StandInServer.log("SMS to " + r.s("phone") + ": QR code of coupon " + k.couponId + " (" + k.key + ")");
        return obj("succ", 1, "msg", "二维码已发送");
    }

    /**
     * Refunds the chosen keys; the money goes back to the balance, which paid for them here, and the gift card they
     * carry comes back.
     */
    Object refund(Req r, User u) {
        Order order = orders.get(r.l("orderid"));
        if (order == null || order.userId != u.id || !order.paid) {
            throw new Fail(-1, "订单不存在");
        }
        boolean expired = deals.couponExpiry(order.deal) <= System.currentTimeMillis();
        List<Key> chosen = new ArrayList<Key>();
        for (String id : r.s("couponids").split(",")) {
            if (!id.matches("\\d+")) {
                continue;
            }
            Key k = key(u, Long.parseLong(id));
            boolean refundable = k.refundStatus == 0 && (expired
                    ? k.couponStatus == 2 && order.deal.optInt("expiredRefund") == 1
                    : k.couponStatus == 0 && order.deal.optInt("daysRefund") == 1);
            if (!order.keys.contains(k) || !refundable) {
                throw new Fail(-1, "券 " + k.key + " 不能退款");
            }
            chosen.add(k);
        }
        if (chosen.isEmpty()) {
            throw new Fail(-1, "请选择要退款的券");
        }
        double back = 0;
        for (Key k : chosen) {
            k.refundStatus = 2;
            back += k.value - k.giftcardValue;
            if (k.giftcardValue > 0) {
                cards.get(order.giftcardId).used = false;
            }
        }
        u.balance = money(u.balance + back);
        return obj("succ", 1, "msg", "退款成功，" + money(back) + "元已退回账户余额");
    }

    Object giftcards(Req r, User u) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (Card card : cards.values()) {
            if (card.userId == u.id && !card.used && card.expires > System.currentTimeMillis()) {
                list.add(card(card, r.d("price")));
            }
        }
        return obj("giftcards", array(page(r, list)));
    }
}
