/*
 * Requests are dispatched on the "service" parameter. Each user is a JSON object under a numeric
 * id counted up from 10000, found through a key such as "third:" plus type and openId, or
 * "mobile:" plus the number. The code kept per mobile in CODES must match the request's "code"
 * before checkcode, SMS login, mobile registration, password reset or phone binding succeed. send
 * wraps each answer as ret, msg and data under HTTP 200, and view returns a deep copy carrying
 * is_register and a token built from the id with Routes.md5. payOrder takes "trade" from the pay
 * address, extends vipexpiretime from the later of now and the current expiry, and records the
 * trade so that a repeat of it returns false.
 */
package stubserver;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app and account server ({@code api.php?service=passport.*}), the ad-config server and the
 * pay server. Users live in memory for the life of the JVM; the answers follow what each request
 * carries. No SMS is sent (the code is only printed and kept for {@link StubServer#smsCode}), no
 * ads are configured and no payment is ever taken: an account gets VIP only when a test marks one of
 * its orders paid ({@link #payOrder}).
 */
final class Accounts {
    private static final Map<Integer, JsonObject> USERS = new ConcurrentHashMap<>();
    private static final Map<String, Integer> BY_KEY = new ConcurrentHashMap<>();
    private static final Map<Integer, String> PASSWORDS = new ConcurrentHashMap<>();
    private static final Map<String, String> CODES = new ConcurrentHashMap<>();
    private static final Map<String, String> PAID_ORDERS = new ConcurrentHashMap<>();
    private static final List<JsonObject> FEEDBACK = new CopyOnWriteArrayList<>();
    private static final AtomicInteger NEXT_ID = new AtomicInteger(10000);
    private static final SecureRandom RANDOM = new SecureRandom();

    private Accounts() {
    }

    static String smsCode(String mobile) {
        return CODES.get(mobile);
    }

    static String lastFeedback() {
        return FEEDBACK.isEmpty() ? null : FEEDBACK.get(FEEDBACK.size() - 1).toString();
    }

    static void api(Req req) throws Exception {
        String service = req.param("service");
        if (service == null) {
            send(req, 400, "missing service", null);
            return;
        }
        switch (service) {
            case "passport.visitorLogin":
            case "passport.registerByThird": {
                String openId = req.param("openId");
                if (empty(openId)) {
                    send(req, 400, "openId 不能为空", null);
                    return;
                }
                String kind = orDefault(req.param("type"), "0");
                boolean[] created = new boolean[1];
                JsonObject user = userFor("third:" + kind + ":" + openId, kind, created);
                user.addProperty("openid", openId);
                copy(req, user, "platform", "package", "oaid");
                send(req, 200, "OK", view(user, created[0]));
                return;
            }
            case "passport.checkThird": {
                // data "1": an account exists for this openId; "0": it does not.
                Integer id = BY_KEY.get("third:" + orDefault(req.param("type"), "0") + ":" + req.param("openId"));
                JsonObject o = new JsonObject();
                o.addProperty("ret", 200);
                o.addProperty("msg", "OK");
                o.addProperty("data", id != null && USERS.containsKey(id) ? "1" : "0");
                Routes.json(req.exchange, 200, o);
                return;
            }
            case "passport.loginThird": {
                Integer id = BY_KEY.get("third:" + orDefault(req.param("type"), "0") + ":" + req.param("openId"));
                if (id == null || !USERS.containsKey(id)) {
                    send(req, 404, "用户不存在", null);
                } else {
                    send(req, 200, "OK", view(USERS.get(id), false));
                }
                return;
            }
            case "passport.Userinfos": {
                JsonObject user = byId(req.param("user_id"));
                if (user == null) {
                    send(req, 404, "用户不存在", null);
                } else {
                    send(req, 200, "OK", view(user, false));
                }
                return;
            }
            case "passport.sendms":
            case "passport.regcode": {
                String mobile = req.param("mobile");
                if (mobile == null || !mobile.matches("1\\d{10}")) {
                    send(req, 400, "手机号格式不正确", null);
                    return;
                }
                String code = String.format("%06d", RANDOM.nextInt(1000000));
                CODES.put(mobile, code);
                System.out.println("stub-server: SMS code for " + mobile + " is " + code + " (not sent)");
                send(req, 200, "OK", null);
                return;
            }
            case "passport.checkcode":
                if (codeMatches(req)) {
                    send(req, 200, "OK", null);
                } else {
                    send(req, 400, "验证码错误", null);
                }
                return;
            case "passport.smsLogin": {
                if (!codeMatches(req)) {
                    send(req, 400, "验证码错误", null);
                    return;
                }
                boolean[] created = new boolean[1];
                JsonObject user = userFor("mobile:" + req.param("mobile"), "1", created);
                user.addProperty("mobile", req.param("mobile"));
                copy(req, user, "platform", "package", "oaid");
                send(req, 200, "OK", view(user, created[0]));
                return;
            }
            case "passport.registerByMobile": {
                if (!codeMatches(req)) {
                    send(req, 400, "验证码错误", null);
                    return;
                }
                String key = "mobile:" + req.param("mobile");
                if (BY_KEY.containsKey(key)) {
                    send(req, 400, "该手机号已注册", null);
                    return;
                }
                boolean[] created = new boolean[1];
                JsonObject user = userFor(key, "1", created);
                user.addProperty("mobile", req.param("mobile"));
                copy(req, user, "platform", "package");
                PASSWORDS.put(user.get("id").getAsInt(), orDefault(req.param("password"), ""));
                send(req, 200, "OK", view(user, true));
                return;
            }
            case "passport.setPassByFind": {
                Integer id = BY_KEY.get("mobile:" + req.param("mobile"));
                if (!codeMatches(req)) {
                    send(req, 400, "验证码错误", null);
                } else if (id == null) {
                    send(req, 404, "该手机号未注册", null);
                } else {
                    PASSWORDS.put(id, orDefault(req.param("password"), ""));
                    send(req, 200, "OK", null);
                }
                return;
            }
            case "passport.loginMobile": {
                Integer id = BY_KEY.get("mobile:" + req.param("mobile"));
                String given = orDefault(req.param("password"), "");
                String saved = id == null ? null : PASSWORDS.get(id);
                if (saved == null || !(saved.equals(given) || saved.equals(Routes.md5(given)) || given.equals(Routes.md5(saved)))) {
                    send(req, 400, "手机号或密码错误", null);
                } else {
                    send(req, 200, "OK", view(USERS.get(id), false));
                }
                return;
            }
            case "passport.bindPhone": {
                JsonObject user = byId(req.param("user_id"));
                String mobile = req.param("mobile");
                if (user == null) {
                    send(req, 404, "用户不存在", null);
                } else if (!codeMatches(req)) {
                    send(req, 400, "验证码错误", null);
                } else if (BY_KEY.containsKey("mobile:" + mobile) && !BY_KEY.get("mobile:" + mobile).equals(user.get("id").getAsInt())) {
                    send(req, 400, "该手机号已绑定其他账号", null);
                } else {
                    user.addProperty("mobile", mobile);
                    BY_KEY.put("mobile:" + mobile, user.get("id").getAsInt());
                    send(req, 200, "OK", view(user, false));
                }
                return;
            }
            case "passport.unregister": {
                // The delete-account dialog names the user "id".
                JsonObject user = byId(req.param("id"));
                if (user == null) {
                    send(req, 404, "用户不存在", null);
                } else {
                    int id = user.get("id").getAsInt();
                    USERS.remove(id);
                    PASSWORDS.remove(id);
                    BY_KEY.values().removeIf(v -> v == id);
                    send(req, 200, "OK", null);
                }
                return;
            }
            case "passport.closeContract": {
                JsonObject user = byId(req.param("user_id"));
                // No payment is ever taken here, so no account has an auto-renewal to close.
                send(req, user == null ? 404 : 400, user == null ? "用户不存在" : "没有可解约的自动续费", null);
                return;
            }
            case "passport.AlipaySubscription": {
                // The one auto-renew plan this pay server offers: the VIP page's trial (VIP108), three
                // days for 1 yuan, then 18 yuan a month. Orders for it stay unpaid like every other.
                if (!"108".equals(req.param("application"))) {
                    send(req, 404, "no subscription plan for " + req.param("application") + " " + req.param("version"), null);
                    return;
                }
                JsonObject plan = new JsonObject();
                plan.addProperty("cycle", 1);
                plan.addProperty("delay_time", 3 * 86400);
                plan.addProperty("first_price", 1.0);
                plan.addProperty("period", 18.0);
                plan.addProperty("period_aday", 30);
                plan.addProperty("period_oshopid", "VIP108");
                send(req, 200, "OK", plan);
                return;
            }
            default:
                send(req, 404, "unknown service " + service, null);
        }
    }

    /**
     * The feedback server: keeps each message with its contact and picture addresses; a picture it
     * names must have been uploaded to object storage first.
     */
    static void feedback(Req req, Routes routes) throws Exception {
        JsonObject reply = new JsonObject();
        if (empty(req.param("content"))) {
            reply.addProperty("code", 400);
            reply.addProperty("msg", "反馈内容不能为空");
            Routes.json(req.exchange, 200, reply);
            return;
        }
        JsonObject entry = new JsonObject();
        for (String key : new String[]{"user_id", "content", "wx_qq", "user_system", "user_package", "package_chn", "img_one", "img_two"}) {
            String value = req.param(key);
            if (value == null) {
                continue;
            }
            if (key.startsWith("img_")) {
                URI uri = URI.create(value);
                if (uri.getHost() == null || routes.stored(uri.getHost(), uri.getPath()) == null) {
                    reply.addProperty("code", 400);
                    reply.addProperty("msg", "图片未上传");
                    Routes.json(req.exchange, 200, reply);
                    return;
                }
            }
            entry.addProperty(key, value);
        }
        FEEDBACK.add(entry);
        reply.addProperty("code", 200);
        reply.addProperty("msg", "反馈已提交");
        Routes.json(req.exchange, 200, reply);
    }

    /**
     * Marks the order on a pay page paid, as the payment provider would report it, and gives its user
     * the VIP the order names. The order number is the app's "type_user_channel_way_random": VIP13 is
     * for good, VIP12 a year, VIP3 a quarter, VIP1 a month. Only a test calls this; the stand-in
     * takes no payment itself. False when the page names no order or no known user.
     */
    static boolean payOrder(String payUrl) throws Exception {
        String trade = null;
        int query = payUrl.indexOf('?');
        for (String pair : (query < 0 ? "" : payUrl.substring(query + 1)).split("&")) {
            if (pair.startsWith("trade=")) {
                trade = URLDecoder.decode(pair.substring(6), "UTF-8");
            }
        }
        String[] parts = trade == null ? new String[0] : trade.split("_");
        JsonObject user = parts.length < 2 ? null : byId(parts[1]);
        if (user == null || !parts[0].matches("VIP\\d+") || PAID_ORDERS.containsKey(trade)) {
            return false;
        }
        int type = Integer.parseInt(parts[0].substring(3));
        long days;
        switch (type) {
            case 13:
                days = 36500;
                break;
            case 12:
                days = 365;
                break;
            case 3:
                days = 90;
                break;
            case 1:
                days = 30;
                break;
            default:
                return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        long from = System.currentTimeMillis();
        String current = user.get("vipexpiretime").getAsString();
        if (!current.isEmpty() && format.parse(current).getTime() > from) {
            from = format.parse(current).getTime();
        }
        user.addProperty("vip", type);
        user.addProperty("vipexpiretime", format.format(new Date(from + days * 86400000L)));
        PAID_ORDERS.put(trade, user.get("id").getAsString());
        return true;
    }

    /** Ad configuration: the stand-in serves no ads, so no page has an ad unit. */
    static void adConfig(Req req) throws Exception {
        JsonObject data = new JsonObject();
        send(req, 200, "OK", data);
    }

    /**
     * The pay server. An order request gets the order it describes; the H5 pay pages say that
     * nothing is paid, since the stand-in takes no payment.
     */
    static void pay(Req req) throws Exception {
        String trade = orDefault(req.param("trade"), "");
        if (req.path.endsWith("/periodpay.php")) {
            JsonObject order = new JsonObject();
            StringBuilder str = new StringBuilder("out_trade_no=").append(trade);
            for (String key : new String[]{"subject", "body", "version", "total_amount"}) {
                if (req.param(key) != null) {
                    str.append('&').append(key).append('=').append(req.param(key));
                }
            }
            order.addProperty("str", str.toString());
            send(req, 200, "OK", order);
            return;
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>支付</title></head><body>"
                + "<p>订单 " + escape(trade.isEmpty() ? req.path : trade) + " 未支付：此处不收款。</p>"
                + "<p>Order " + escape(trade.isEmpty() ? req.path : trade) + " is unpaid: this stand-in takes no payment.</p>"
                + "</body></html>";
        StubServer.reply(req.exchange, 200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject userFor(String key, String kind, boolean[] created) {
        Integer id = BY_KEY.get(key);
        if (id != null && USERS.containsKey(id)) {
            return USERS.get(id);
        }
        int newId = NEXT_ID.incrementAndGet();
        JsonObject user = new JsonObject();
        user.addProperty("id", newId);
        user.addProperty("type", Integer.parseInt(kind.matches("\\d+") ? kind : "0"));
        user.addProperty("mobile", "");
        user.addProperty("nickname", "用户" + newId);
        user.addProperty("vip", 0);
        user.addProperty("vipexpiretime", "");
        USERS.put(newId, user);
        BY_KEY.put(key, newId);
        created[0] = true;
        return user;
    }

    private static JsonObject byId(String userId) {
        try {
            return userId == null ? null : USERS.get(Integer.parseInt(userId.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static JsonObject view(JsonObject user, boolean created) {
        JsonObject copy = user.deepCopy();
        copy.addProperty("is_register", created);
        copy.addProperty("token", Routes.md5("token:" + user.get("id").getAsString()));
        return copy;
    }

    private static boolean codeMatches(Req req) {
        String sent = CODES.get(orDefault(req.param("mobile"), ""));
        return sent != null && sent.equals(req.param("code"));
    }

    private static void copy(Req req, JsonObject user, String... keys) {
        for (String key : keys) {
            if (req.param(key) != null) {
                user.addProperty(key, req.param(key));
            }
        }
    }

    private static void send(Req req, int ret, String msg, JsonObject data) throws Exception {
        JsonObject o = new JsonObject();
        o.addProperty("ret", ret);
        o.addProperty("msg", msg);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        Routes.json(req.exchange, 200, o);
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String orDefault(String s, String d) {
        return s == null ? d : s;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
