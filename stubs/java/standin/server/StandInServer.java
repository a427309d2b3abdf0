/*
 * Stand-in for the app's own HTTP API server, which can't be had here. It answers every path the
 * app calls (com.alvatix.hotel.https.*Request) with the JSON its parsers read, computed from the
 * data file /standin/server/data.json and from the state it keeps while it runs. Payments that need
 * an outside service (Alipay, UnionPay, Lakala, the web pay page) are never completed by it.
 * Start alone: StandInServer.main (port from args[0], else 8800); tests: start(0), baseUrl(), reset().
 */
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Function;
import javax.imageio.ImageIO;

public final class StandInServer {
    private final HttpServer http;
    private final Map<String, Function<Req, Object>> routes = new HashMap<String, Function<Req, Object>>();
    private Accounts accounts;
    private Deals deals;
    private Orders orders;

    private StandInServer(HttpServer http) {
        this.http = http;
        reset();
        routes.put("getversion", this::version);
        routes.put("onstart", r -> obj("url", r.base + "img/guide.png"));
        routes.put("feedback", r -> accounts.feedback(r));
        routes.put("followweibo", r -> deals.weibo(r));
        routes.put("weibo", r -> page("微博", "城市微博：" + r.s("city")));
        routes.put("city/all", r -> deals.cities());
        routes.put("city/spots", r -> deals.spots(r));
        routes.put("hotellist/list", r -> deals.idList(r));
        routes.put("hotellist/bydealids", r -> deals.byIds(r));
        routes.put("hotellist/search", r -> deals.search(r));
        routes.put("hotelinfo", r -> deals.detail(r));
        routes.put("dealendtime", r -> deals.endTime(r));
        routes.put("deal", r -> deals.page(r));
        routes.put("collection/check", r -> deals.favouriteCheck(r, accounts.user(r)));
        routes.put("collection/add", r -> deals.favouriteAdd(r, accounts.user(r)));
        routes.put("collection/delete", r -> deals.favouriteDelete(r, accounts.user(r)));
        routes.put("collection/all", r -> deals.favourites(accounts.user(r)));
        routes.put("login", r -> accounts.login(r));
        routes.put("security/identifycode", r -> accounts.captcha(obj()));
        routes.put("connect/loginrequest", r -> accounts.otherLoginUrl(r));
        routes.put("connect/page", r -> accounts.otherLoginPage(r));
        routes.put("connect/callback", r -> accounts.otherLoginCallback(r));
        routes.put("connect/alipay/app/getsiginfo", r -> accounts.alipaySign(r));
        routes.put("connect/loginconfirm/alipay", r -> accounts.alipayLogin(r));
        routes.put("v2/register/sendcode", r -> accounts.sendCode(r, false));
        routes.put("security/passwd/sendcode", r -> accounts.sendCode(r, true));
        routes.put("v2/register/verifycode", r -> accounts.verifyCode(r));
        routes.put("security/passwd/verify", r -> accounts.verifyCode(r));
        routes.put("v2/register", r -> accounts.register(r));
        routes.put("security/passwd/reset", r -> accounts.resetPassword(r));
        routes.put("active", r -> accounts.activate(r));
        routes.put("resendcode", r -> accounts.resendActivation(r));
        routes.put("bindphonecode", r -> accounts.bindCode(r));
        routes.put("bindphone", r -> accounts.bind(r));
        routes.put("nuomidata", r -> orders.userInfo(r, accounts.user(r)));
        routes.put("coupon/list", r -> orders.unused(r, accounts.user(r)));
        routes.put("coupon/allpayed", r -> orders.paid(r, accounts.user(r)));
        routes.put("coupon/refundlist", r -> orders.refunded(r, accounts.user(r)));
        routes.put("coupon/getqrcode", r -> orders.qrcode(r, accounts.user(r)));
        routes.put("coupon/getrefunded", r -> orders.refund(r, accounts.user(r)));
        routes.put("coupon/unpaid/list", r -> orders.unpaid(r, accounts.user(r)));
        routes.put("coupon/unpaid/delete", r -> orders.deleteUnpaid(r, accounts.user(r)));
        routes.put("buy", r -> orders.buy(r, accounts.user(r)));
        routes.put("paycheck", r -> orders.payCheck(r, accounts.user(r)));
        routes.put("paycheck/post", r -> accounts.sendPayCode(accounts.user(r)));
        routes.put("orderpay", r -> orders.pay(r, accounts.user(r)));
        routes.put("paypage", r -> page("支付", "订单 " + r.s("orderid") + "：此服务器上无法完成外部支付，订单仍未支付。"));
        routes.put("giftcard/match", r -> orders.giftcards(r, accounts.user(r)));
        // The body is one line of text sent under the Android package content type. It is not an
        // installable package, so an update downloaded from here cannot be installed.
        routes.put("download/hotel.apk", r -> new Reply("application/vnd.android.package-archive",
                ("stand-in update file, version " + deals.data.optString("version")).getBytes(StandardCharsets.UTF_8)));
        routes.put("img", r -> new Reply("image/png", image(r.s("name").hashCode())));
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free port. */
    public static StandInServer start(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        StandInServer server = new StandInServer(http);
        http.createContext("/", server::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        log("listening on " + server.baseUrl());
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8800);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Back to the data file: every user, code, favourite and order made since is dropped. */
    public synchronized void reset() {
        JSONObject data;
        try (InputStream in = StandInServer.class.getResourceAsStream("/standin/server/data.json")) {
            data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("standin/server/data.json", e);
        }
        long now = System.currentTimeMillis();
        accounts = new Accounts(data);
        deals = new Deals(data, now);
        orders = new Orders(data, deals, accounts, now);
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code made for this phone, or null. */
    public synchronized String smsCode(String phone) {
        return accounts.smsCodes.get(phone);
    }

    /** The code drawn in the captcha image sent with this key, or null once used. */
    public synchronized String captchaCode(String codeKey) {
        return accounts.captchas.get(codeKey);
    }

    /** The feedback texts received, oldest first. */
    public synchronized List<String> feedback() {
        return new ArrayList<String>(accounts.feedback);
    }

    /** Makes getversion name this version until the next reset (settings' update tests). */
    public synchronized void setVersion(String version) {
        try {
            deals.data.put("version", version);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private Object version(Req r) {
        return obj("version", deals.data.optString("version"), "describe", deals.data.optString("versionText"),
                "url", r.base + "download/hotel.apk", "needCompelUpdate", false);
    }

    private void handle(HttpExchange ex) throws IOException {
        Object out;
        int status = 200;
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            Map<String, String> params = new HashMap<String, String>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
            if (path.startsWith("img/")) {
                params.put("name", path.substring(4));
                path = "img";
            }
            Function<Req, Object> route = routes.get(path);
            if (route == null) {
                status = 404;
                out = obj("succ", -1, "msg", "没有这个接口：" + path);
            } else {
                synchronized (this) {
                    out = route.apply(new Req(baseUrl(), params));
                }
            }
        } catch (Fail f) {
            out = f.json;
        } catch (RuntimeException e) {
            e.printStackTrace();
            out = obj("succ", -1, "msg", "服务器错误：" + e);
        }
        Reply reply = out instanceof Reply ? (Reply) out
                : new Reply("application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(status, reply.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(reply.body);
        }
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    static void log(String line) {
        System.out.println("[stand-in server] " + line);
    }

    /** A JSON object from key, value pairs. */
    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject();
        try {
            for (int i = 0; i < kv.length; i += 2) {
                o.put((String) kv[i], kv[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return o;
    }

    static JSONObject put(JSONObject o, String key, Object value) {
        try {
            return o.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    static JSONArray array(List<?> items) {
        JSONArray a = new JSONArray();
        for (Object item : items) {
            a.put(item);
        }
        return a;
    }

    static Reply page(String title, String body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + body + "</body></html>";
        return new Reply("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** A plain picture of one colour from the seed, for deal images, thumbnails and the guide. */
    static byte[] image(int seed) {
        BufferedImage img = new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((seed & 0xff) / 255f, 0.45f, 0.85f));
        g.fillRect(0, 0, 120, 90);
        g.dispose();
        return png(img);
    }

    /** The captcha: the digits drawn as seven-segment figures, so no font is needed. */
    static byte[] captchaImage(String digits) {
        // segments a b c d e f g per digit
        int[] seg = {0x3f, 0x06, 0x5b, 0x4f, 0x66, 0x6d, 0x7d, 0x07, 0x7f, 0x6f};
        int[][] rects = {{2, 0, 12, 3}, {13, 2, 3, 13}, {13, 16, 3, 13}, {2, 28, 12, 3}, {0, 16, 3, 13}, {0, 2, 3, 13},
                {2, 14, 12, 3}};
        BufferedImage img = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xf2f2e6));
        g.fillRect(0, 0, 100, 40);
        g.setColor(new Color(0x203060));
        for (int i = 0; i < digits.length(); i++) {
            int mask = seg[digits.charAt(i) - '0'];
            for (int s = 0; s < 7; s++) {
                if ((mask & (1 << s)) != 0) {
                    g.fillRect(10 + i * 22 + rects[s][0], 4 + (i % 2) * 2 + rects[s][1], rects[s][2], rects[s][3]);
                }
            }
        }
        g.setColor(new Color(0x9090a0));
        g.drawLine(0, 30, 100, 8);
        g.dispose();
        return png(img);
    }

    private static byte[] png(BufferedImage img) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** The parameters of one request, from the query string and the form body. */
    static final class Req {
        final String base;
        final Map<String, String> params;

        Req(String base, Map<String, String> params) {
            this.base = base;
            this.params = params;
        }

        String s(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        long l(String key) {
            try {
                return Long.parseLong(s(key));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        double d(String key) {
            try {
                return Double.parseDouble(s(key));
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    /** An answer that is not JSON: a page, a picture or a file. */
    static final class Reply {
        final String type;
        final byte[] body;

        Reply(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    /** A refusal: {"succ":code,"msg":..} plus any extra keys. */
    static final class Fail extends RuntimeException {
        final JSONObject json;

        Fail(int code, String msg) {
            this(obj("succ", code, "msg", msg));
        }

        Fail(JSONObject json) {
            super(json.optString("msg"));
            this.json = json;
        }
    }
}
