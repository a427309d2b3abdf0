/*
 * Part of the stand-in for the app's server (see StandInServer): users, sign-in tickets, SMS and
 * captcha codes (each written to the log), register, password reset, activation, phone binding,
 * the other-site login pages and feedback.
 */
package standin.server;

import static standin.server.StandInServer.obj;
import static standin.server.StandInServer.put;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import standin.server.StandInServer.Fail;
import standin.server.StandInServer.Req;

final class Accounts {
    static final int FAILURES_BEFORE_CAPTCHA = 3;
    private static final List<String> OTHER_SITES = List.of("qq", "sina", "renren", "baidu", "alipay", "360", "weibo");

    static final class User {
        long id;
        String name;
        String phone = "";
        String password;
        boolean active = true;
        double balance;
    }

    final Map<Long, User> users = new LinkedHashMap<Long, User>();
    final Map<String, String> smsCodes = new HashMap<String, String>();
    final Map<String, String> captchas = new HashMap<String, String>();
    final List<String> feedback = new ArrayList<String>();
    Orders orders;
    private final Map<String, String> smsPurposes = new HashMap<String, String>();
    private final Map<String, Long> tickets = new HashMap<String, Long>();
    private final Map<String, Integer> failures = new HashMap<String, Integer>();
    private final Map<String, String> otherTokens = new HashMap<String, String>();
    private final Map<String, Long> otherUsers = new HashMap<String, Long>();
    private final Random random = new Random();
    private long nextId = 1;

    Accounts(JSONObject data) {
        JSONArray seed = data.optJSONArray("users");
        for (int i = 0; i < seed.length(); i++) {
            JSONObject o = seed.optJSONObject(i);
            User u = add(o.optString("name"), o.optString("password"));
            u.phone = o.optString("phone");
            u.active = o.optBoolean("active", true);
            u.balance = o.optDouble("balance", 0);
        }
    }

    private User add(String name, String password) {
        User u = new User();
        u.id = nextId++;
        u.name = name;
        u.password = password;
        users.put(u.id, u);
        return u;
    }

    /** The user that the userid and ticket of the request belong to; code 0 (lost login) if none. */
    User user(Req r) {
        Long owner = tickets.get(r.s("ticket"));
        if (owner == null || owner.longValue() != r.l("userid") || !users.containsKey(owner)) {
            throw new Fail(0, "登录已失效，请重新登录");
        }
        return users.get(owner);
    }

    private User byPhone(String phone) {
        for (User u : users.values()) {
            if (!phone.isEmpty() && phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    private String token() {
        return Long.toHexString(random.nextLong() & Long.MAX_VALUE);
    }

    private JSONObject signIn(User u, Req r) {
        String ticket = token();
        tickets.put(ticket, u.id);
        return put(userJson(u, r), "ticket", ticket);
    }

    JSONObject userJson(User u, Req r) {
        return obj("name", u.name, "phone", u.phone, "userId", u.id, "userid", u.id, "active", u.active,
                "avatar", r.base + "img/avatar" + u.id + ".png", "balance", u.balance, "lotteryCount", 0,
                "couponCount", orders.unusedKeys(u), "moneySave", orders.moneySaved(u));
    }

    Object login(Req r) {
        String name = r.s("username");
        int failed = failures.containsKey(name) ? failures.get(name) : 0;
        if (failed >= FAILURES_BEFORE_CAPTCHA) {
            if (r.s("code").isEmpty()) {
                throw new Fail(captcha(obj("succ", -2, "msg", "请输入验证码")));
            }
            String drawn = captchas.remove(r.s("codeKey"));
            if (drawn == null || !drawn.equals(r.s("code"))) {
                throw new Fail(captcha(obj("succ", -5, "msg", "验证码错误")));
            }
        }
        User found = null;
        for (User u : users.values()) {
            if (!name.isEmpty() && (name.equals(u.name) || name.equals(u.phone))) {
                found = u;
            }
        }
        if (found == null || !found.password.equals(r.s("password"))) {
            failures.put(name, ++failed);
            if (failed >= FAILURES_BEFORE_CAPTCHA) {
                throw new Fail(captcha(obj("succ", -2, "msg", "用户名或密码错误，请输入验证码")));
            }
            throw new Fail(-1, "用户名或密码错误");
        }
        failures.remove(name);
        if (!found.active && !found.phone.isEmpty()) {
            sms(found.phone, "active");
        }
        return signIn(found, r);
    }

    /** Adds a new captcha (codeData: Base64 PNG, codeKey) to the answer. */
    JSONObject captcha(JSONObject into) {
        String code = String.format("%04d", random.nextInt(10000));
        String key = token();
        captchas.put(key, code);
        StandInServer.log("captcha " + key + ": " + code);
        put(into, "codeKey", key);
        return put(into, "codeData", Base64.getEncoder().encodeToString(StandInServer.captchaImage(code)));
    }

    /**
     * Writes the code only to the log and sends no text message, whereas the app's real server
     * texts the code to the phone; register, reset, activation, binding and payment checks all
     * read the code from smsCodes.
     */
    private void sms(String phone, String purpose) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        smsPurposes.put(phone, purpose);
        StandInServer.log("SMS to " + phone + " (" + purpose + "): " + code);
    }

    private void checkSms(String phone, String purpose, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(phone)) || !purpose.equals(smsPurposes.get(phone))) {
            throw new Fail(-1, "验证码错误");
        }
    }

    private void usedSms(String phone) {
        smsCodes.remove(phone);
        smsPurposes.remove(phone);
    }

    private static String phone(Req r) {
        String phone = r.s("phone");
        if (!phone.matches("1\\d{10}")) {
            throw new Fail(-1, "请输入正确的手机号");
        }
        return phone;
    }

    Object sendCode(Req r, boolean forReset) {
        String phone = phone(r);
        if (forReset && byPhone(phone) == null) {
            throw new Fail(-1, "该手机号尚未注册");
        }
        if (!forReset && byPhone(phone) != null) {
            throw new Fail(-1, "该手机号已注册");
        }
        sms(phone, forReset ? "reset" : "register");
        return obj("succ", 1, "msg", "验证码已发送");
    }

    Object verifyCode(Req r) {
        String phone = phone(r);
        checkSms(phone, byPhone(phone) == null ? "register" : "reset", r.s("code"));
        return obj("succ", 1);
    }

    Object register(Req r) {
        String phone = phone(r);
        String code = decode(r.s("code"));
        checkSms(phone, "register", code);
        String password = decode(r.s("password"));
        if (password.length() < 6) {
            throw new Fail(-1, "密码至少6位");
        }
        usedSms(phone);
        User u = add(phone, password);
        u.phone = phone;
        StandInServer.log("registered " + phone);
        return signIn(u, r);
    }

    private static String decode(String base64) {
        try {
            return new String(Base64.getMimeDecoder().decode(base64), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new Fail(-1, "参数错误");
        }
    }

    Object resetPassword(Req r) {
        String phone = phone(r);
        checkSms(phone, "reset", r.s("code"));
        if (r.s("password").length() < 6) {
            throw new Fail(-1, "密码至少6位");
        }
        usedSms(phone);
        User u = byPhone(phone);
        u.password = r.s("password");
        failures.remove(u.name);
        failures.remove(u.phone);
        return put(signIn(u, r), "succ", 1);
    }

    Object activate(Req r) {
        User u = user(r);
        checkSms(u.phone, "active", r.s("code"));
        usedSms(u.phone);
        u.active = true;
        return obj("succ", 1, "msg", "激活成功");
    }

    Object resendActivation(Req r) {
        User u = user(r);
        if (u.active || u.phone.isEmpty()) {
            throw new Fail(-1, u.active ? "账号已激活" : "账号没有手机号");
        }
        sms(u.phone, "active");
        return obj("succ", 1);
    }

    Object bindCode(Req r) {
        User u = user(r);
        String phone = phone(r);
        User other = byPhone(phone);
        if (other != null && other != u) {
            throw new Fail(-1, "该手机号已被其他账号绑定");
        }
        sms(phone, "bind");
        return obj("succ", 1);
    }

    Object bind(Req r) {
        User u = user(r);
        String phone = phone(r);
        checkSms(phone, "bind", r.s("code"));
        usedSms(phone);
        u.phone = phone;
        return obj("succ", 1, "msg", "绑定成功");
    }

    Object sendPayCode(User u) {
        if (u.phone.isEmpty()) {
            throw new Fail(-1, "请先绑定手机号");
        }
        sms(u.phone, "pay");
        return obj("succ", 1);
    }

    void checkPayCode(User u, String code) {
        checkSms(u.phone, "pay", code);
        usedSms(u.phone);
    }

    Object feedback(Req r) {
        if (r.s("msg").isEmpty()) {
            throw new Fail(-1, "请填写反馈内容");
        }
        feedback.add(r.s("email").isEmpty() ? r.s("msg") : r.s("msg") + " <" + r.s("email") + ">");
        StandInServer.log("feedback: " + r.s("msg"));
        return obj("succ", 1, "msg", "感谢您的反馈");
    }

    // Other-site login: the app opens the page; its link carries a token back to this server.

    private static String tokenName(String site) {
        return site.equals("renren") ? "access_token" : site.equals("alipay") ? "login_token" : "code";
    }

    Object otherLoginUrl(Req r) {
        if (!OTHER_SITES.contains(r.s("name"))) {
            throw new Fail(-1, "不支持的登录方式");
        }
        return obj("url", r.base + "connect/page?type=" + r.s("name"));
    }

    /**
     * Serves a local page in place of the other site's own login and authorisation page, so
     * following its link signs in with no account on that site at all.
     */
    Object otherLoginPage(Req r) {
        String site = r.s("type");
        String token = token();
        otherTokens.put(token, site);
        String link = r.base + "connect/callback?type=" + site + "&" + tokenName(site) + "=" + token;
        return StandInServer.page("登录", "<p>" + site + " 账号登录（本机模拟页面）</p><p><a id=\"ok\" href=\"" + link
                + "\">授权并登录</a></p><p><a href=\"" + r.base + "connect/page?loginCancel=1\">取消</a></p>");
    }

    Object otherLoginCallback(Req r) {
        return otherSignIn(r, r.s("type"), r.s(tokenName(r.s("type"))));
    }

    private Object otherSignIn(Req r, String site, String token) {
        if (!site.equals(otherTokens.remove(token))) {
            throw new Fail(-1, "登录失败，请重试");
        }
        Long id = otherUsers.get(site);
        if (id == null) {
            // Makes one user per site, not one per account on that site, so every later sign-in
            // through the same site lands on this same user.
            User u = add(site + "用户" + nextId, Long.toHexString(random.nextLong()));
            otherUsers.put(site, id = u.id);
        }
        return signIn(users.get(id), r);
    }

    Object alipaySign(Req r) {
        if (r.s("parastr").isEmpty()) {
            throw new Fail(-1, "参数错误");
        }
        // The sig is only the hex hash code of parastr, not a signature that Alipay could verify.
        return obj("url", r.base + "connect/page?type=alipay", "sig", Integer.toHexString(r.s("parastr").hashCode()));
    }

    Object alipayLogin(Req r) {
        return otherSignIn(r, "alipay", r.s("login_token"));
    }
}
