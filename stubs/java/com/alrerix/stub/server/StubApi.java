/*
 * The answers of the stand-in for the SDK's server (see StubServer): one method per ct/ac (and
 * per play-time page), each computed from the request's fields and from what is kept here in
 * memory: users by channel user or one-key token, orders (unpaid until StubServer.markPaid), a small
 * product catalogue, and each user's rebate account (balance, rebates taken, exchanges, gifts; no
 * Alipay exchange until StubServer.markAliAuthorized). A channel login's token is checked with the
 * channel stand-in that gave it (SdkManager.userOf).
 * Values are strings; lists and objects the client parses a second time are JSON text.
 */
package com.alrerix.stub.server;

import com.sboran.game.sdk.SdkManager;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * answer hands any route it does not name on to rebate, which refuses an unknown one with code
 * 404; a turned-down request is thrown as Refusal, never returned as a map. need refuses a missing
 * or empty field with 1001, and user refuses an unknown rid with 1002, while the play-time pages
 * look the rid up directly and answer offline instead. New login keys get rids counting up from
 * 10001, and an order number joins today's date to the count of all orders plus one. answer and
 * the test hooks lock this instance, as does StubServer's write to nextOrderToPayCenter, which
 * fusionOrder clears after one use.
 */
final class StubApi {

    /** A request the server turns down: {code, state 0, msg} with no data. */
    static final class Refusal extends Exception {
        final int code;

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static final class User {
        final String rid;
        final String username;
        final String token;
        String cname = "";
        String idcard = "";
        String verify = "";
        int age;
        int logins;
        long playStart;
        boolean aliAuthorized;
        int balance;
        final Set<String> rebatesTaken = new HashSet<>();
        final Map<String, String> roles = new HashMap<>();
        final List<Map<String, String>> exchanges = new ArrayList<>();
        final List<Map<String, String>> gifts = new ArrayList<>();
        final List<Map<String, String>> coupons = new ArrayList<>();

        User(String rid) {
            this.rid = rid;
            username = "sx" + rid;
            token = StubServer.md5("token/" + rid + "/" + System.nanoTime());
            coupons.add(map("couponuserid", rid + "01", "name", "新人礼券", "quota", "6", "concession", "1", "status", "0"));
        }
    }

    private static final String ICONS = "https://h5.game-sdk.example/assets/";
    private static final String H5 = "https://sdk-h5.gamesdk.example/lorvovo/index.html?type=";
    /** A second game, set up plainly: no notice, no rebate, no age tip, and the native pay page. */
    private static final String PLAIN_GAME = "1002";
    private static final int MINOR_MINUTES = 60;
    /** productid, name, price in yuan */
    private static final String[][] PRODUCTS = {{"com.xqx.001", "60钻石", "6.00"}, {"com.xqx.002", "300钻石", "30.00"},
            {"com.xqx.003", "680钻石", "68.00"}, {"com.xqx.004", "1280钻石", "128.00"}};
    /** rebate type 1 (pay in total): confid, yuan paid, bonus points */
    private static final String[][] REBATES = {{"101", "6", "60"}, {"102", "30", "300"}, {"103", "98", "980"}};
    /** Alipay exchange: yuan, bonus points */
    private static final String[][] EXCHANGES = {{"0.3", "30"}, {"1", "100"}, {"5", "500"}, {"10", "1000"}};
    /** grab offers: confid, yuan, bonus points (five of each) */
    private static final String[][] GRABS = {{"201", "0.5", "30"}, {"202", "2", "150"}};
    /** store: storeid, name, bonus points */
    private static final String[][] STORE = {{"301", "新手礼包", "50"}, {"302", "进阶礼包", "200"}};

    private final Map<String, User> users = new HashMap<>();
    private final Map<String, User> usersByLogin = new HashMap<>();
    private final Map<String, Map<String, String>> orders = new LinkedHashMap<>();
    private final Map<String, Integer> grabsLeft = new HashMap<>();
    private final Map<String, Integer> reports = new HashMap<>();
    private final Set<String> devices = new HashSet<>();
    /** Set by StubServer.nextOrderToPayCenter: the next fusion order answers change 1. */
    boolean nextOrderToPayCenter;

    synchronized Map<String, String> answer(String route, Map<String, String> p) throws Refusal {
        String game = "gameid=" + p.get("gameid");
        switch (route) {
            case "user/fusionLogin":
                need(p, "uid");
                String channelUser = SdkManager.defaultSDK().userOf(need(p, "token"));
                if (channelUser == null) {
                    throw new Refusal(1004, "登录已失效，请重新登录");
                }
                return login(loginUser("channel/" + p.get("platform") + "/" + channelUser));
            case "user/flashLogin":
                return login(loginUser("onekey/" + need(p, "token")));
            case "user/tokenLogin":
                return tokenLogin(need(p, "username"), p.get("token"));
            case "user/registerReport":
                return map("deviceid", p.get("deviceid"), "first", flag(devices.add("register/" + p.get("deviceid"))));
            case "user/realName":
                return realName(user(p), need(p, "cname"), p.get("idcard"));
            case "user/realNameState":
            case "user/detail":
                return identity(user(p));
            case "user/onlineVerify":
                return onlineVerify(user(p));
            case "pay/product":
                return product(p);
            case "pay/fusionOrder":
                return fusionOrder(p);
            case "pay/order":
                return payOrder(p);
            case "pay/status":
            case "pay/statusNew":
                return payStatus(need(p, "cno"), route.endsWith("New"));
            case "pay/couponList":
                return coupons(user(p), p.get("status"));
            case "info/intro":
                return map("loginurl", H5 + "swLogin&" + game, "centerurl", H5 + "swUserCenter&" + game,
                        "payurl", H5 + "swPayCenter&" + game, "nativepay", flag(PLAIN_GAME.equals(p.get("gameid"))),
                        "normalcenterurl", "https://sdk-h5.example/h5/index.html?type=swUserCenter&" + game,
                        "normalfloaturl", ICONS + "sdk_float_icon.png", "rebatefloaturl", ICONS + "rebate_sdk_float_icon.png");
            case "info/customerService":
                return map("qq", "800" + p.get("gameid"), "show", "1", "info", StubServer.json(map(
                        "QQGroupKey", StubServer.md5("qqgroup/" + p.get("gameid") + "/" + p.get("serverid")), "workWeixin", "")));
            case "info/minigameList":
                return map("minigame", "https://sdk-h5.portal.example/h5sdk/index.html?type=minigame&" + game,
                        "minigamestatus", flag(users.containsKey(p.get("rid"))), "minigameshow", flag("0".equals(p.get("check"))));
            case "info/rebateParams":
                return map("hid", hid(p), "rebatestatus", flag(rebateOn(p)), "time", now());
            case "info/advParams":
                return map("app_id", "a" + p.get("gameid"), "app_key", StubServer.md5("ad/" + p.get("gameid")), "type", "1",
                        "list", StubServer.json(Collections.singletonList(map("code", "ad" + p.get("gameid") + "01", "part", "1", "config", "reward"))));
            case "info/externalArgs":
                return map("args", StubServer.json(map("params", StubServer.json(map("syAppId", "sy" + p.get("gameid"))))));
            case "info/sdkContent":
                return map("content", StubServer.json(Arrays.asList(
                        map("site", "login_before_minor_policy", "content", "未成年人仅可在周五、周六、周日和法定节假日20时至21时登录游戏。"),
                        map("site", "privacy_policy", "content", "https://legal.example/PrivacyPolicy.html"))));
            case "info/gameConfig":
                return map("questionnaire", "https://sdk-h5.portal.example/h5sdk/index.html?type=questionnaire&" + game);
            case "info/changeSkin":
                return map("change", "1", "float", ICONS + "skin_" + p.get("gameid") + ".png");
            case "info/richnotice":
                return map("hasnotice", flag(!PLAIN_GAME.equals(p.get("gameid"))), "content", "游戏 " + p.get("gameid") + " 公告：欢迎回来", "time", now());
            case "system/init":
            case "system/fusionInit":
                return map("initstatus", "1", "initstatusmsg", "", "timepoint", "60", "isantiaddiction", "1", "floatshow", "1",
                        "h5LoginLink", H5 + "swLogin&" + game, "rebateh5url", H5 + "rebate&" + game, "time", now());
            case "system/activate":
            case "system/activateLogin":
                return map("deviceid", p.get("deviceid"), "isnew", flag(devices.add("activate/" + p.get("deviceid"))), "time", now());
            case "system/gameExtends":
                return map("agetype", PLAIN_GAME.equals(p.get("gameid")) ? "0" : "2", "gameid", p.get("gameid"));
            case "system/adReport":
            case "system/crash":
            case "message/timePoint":
            case "message/logsTimePoint":
                return report(route);
            case "role/create":
            case "role/login":
            case "role/level":
                return role(user(p), p);
            case "gift/userGift":
                return map("giftlist", StubServer.json(user(p).gifts));
            case "report/log":
                if (!StubServer.md5(p.get("appid") + p.get("time") + StubServer.REPORT_KEY).equals(p.get("sign"))) {
                    throw new Refusal(401, "签名错误");
                }
                return report(route + "/" + p.get("type"));
            case "/time_new.php":
            case "/index_new.php":
                return playTime(users.get(p.get("rid")), p);
            default:
                return rebate(route, p);
        }
    }

    private Map<String, String> rebate(String route, Map<String, String> p) throws Refusal {
        switch (route) {
            case "rebatev6/init":
                if (!hid(p).equals(p.get("hid"))) {
                    throw new Refusal(3008, "返利活动不存在：" + p.get("hid"));
                }
                return map("hid", p.get("hid"), "serverid", p.get("serverid"), "rebatestatus", flag(rebateOn(p)), "time", now(),
                        "rebatetypes", StubServer.json(rebateOn(p) ? Collections.singletonList(map("typeid", "1", "typename", "累计充值返利"))
                                : Collections.emptyList()));
            case "rebatev6/status":
                return map("holidayStatus", flag(rebateOn(p) && hid(p).equals(p.get("hid"))), "hid", p.get("hid"), "time", now());
            case "rebatev6/show":
                return rebateShow(user(p), p.get("typeid"));
            case "rebatev6/receive":
                return rebateReceive(user(p), need(p, "confid"));
            case "rebatev6/user":
                return rebateUser(user(p));
            case "rebatev6/exchangeAli":
                return exchange(user(p), row(EXCHANGES, p.get("amount")), null);
            case "rebatev6/exchangeConfGrabAli":
                return exchange(user(p), row(GRABS, p.get("confid")), p.get("confid"));
            case "rebatev6/exchangeLog":
                User user = user(p);
                return map("balance", user.balance, "exchangelog", StubServer.json(user.exchanges));
            case "rebatev6/aliAuth":
                user(p);
                return map("status", "1", "url", "https://sdk.example/rebate/?ct=rebatev6&ac=aliAuthPage&rid=" + p.get("rid"));
            case "rebatev6/authStatus":
                return map("authstatus", flag(user(p).aliAuthorized), "rid", p.get("rid"));
            case "rebatev6/store":
                return store(user(p));
            case "rebatev6/storeCode":
                return map("giftlist", StubServer.json(user(p).gifts));
            case "rebatev6/storeReceive":
                return storeReceive(user(p), need(p, "storeid"));
            default:
                throw new Refusal(404, "未知接口 " + route);
        }
    }

    /** The minor's play time for today is used up. */
    synchronized void endPlayTime(String rid) {
        users.get(rid).playStart = System.currentTimeMillis() - MINOR_MINUTES * 60000L;
    }

    /** The user finished the Alipay authorisation page that aliAuth gave. */
    synchronized void markAliAuthorized(String rid) {
        users.get(rid).aliAuthorized = true;
    }

    /** The server's side of a payment that arrived for order cno. */
    synchronized void markPaid(String cno) {
        Map<String, String> order = orders.get(cno);
        if (order == null) {
            throw new IllegalArgumentException("no order " + cno);
        }
        order.put("status", "2");
        order.put("paytime", now());
    }

    private User loginUser(String login) {
        User user = usersByLogin.get(login);
        if (user == null) {
            user = new User(String.valueOf(10001 + users.size()));
            users.put(user.rid, user);
            usersByLogin.put(login, user);
        }
        return user;
    }

    private User user(Map<String, String> p) throws Refusal {
        User user = users.get(p.get("rid"));
        if (user == null) {
            throw new Refusal(1002, "用户不存在");
        }
        return user;
    }

    private Map<String, String> login(User user) {
        String time = now();
        return map("rid", user.rid, "username", user.username, "token", user.token, "time", time,
                "vsign", StubServer.md5(user.rid + time + user.token), "isnew", flag(user.logins++ == 0),
                "clientstatus", "1", "age", user.age, "adult", adult(user));
    }

    private Map<String, String> tokenLogin(String username, String token) throws Refusal {
        for (User user : users.values()) {
            if (user.username.equals(username) && user.token.equals(token)) {
                return login(user);
            }
        }
        throw new Refusal(1004, "登录已失效，请重新登录");
    }

    private Map<String, String> realName(User user, String cname, String idcard) throws Refusal {
        LocalDate birth = birth(idcard);
        if (birth == null) {
            throw new Refusal(1003, "身份证号码格式不正确");
        }
        user.cname = cname;
        user.idcard = idcard.toUpperCase();
        user.age = Period.between(birth, LocalDate.now()).getYears();
        return identity(user);
    }

    /** The birth date of a well-formed 18-digit id number (digits, date, check digit), else null. */
    private static LocalDate birth(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            return null;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ((1 << (17 - i)) % 11);
        }
        if ("10X98765432".charAt(sum % 11) != Character.toUpperCase(id.charAt(17))) {
            return null;
        }
        try {
            LocalDate birth = LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            return birth.isAfter(LocalDate.now()) ? null : birth;
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static Map<String, String> identity(User user) {
        boolean verified = !user.idcard.isEmpty();
        return map("rid", user.rid, "username", user.username, "state", flag(verified), "cname", user.cname,
                "idcard", verified ? user.idcard.substring(0, 4) + "************" + user.idcard.substring(16) : "",
                "age", user.age, "adult", adult(user), "time", now());
    }

    private static Map<String, String> onlineVerify(User user) {
        String time = now();
        user.verify = StubServer.md5("verify/" + user.rid + "/" + System.nanoTime());
        return map("verify", user.verify, "vsign", StubServer.md5(user.verify + time), "time", time);
    }

    /** time_new.php / index_new.php: may this user play on, and what to tell them. */
    private static Map<String, String> playTime(User user, Map<String, String> p) {
        if (user == null || user.verify.isEmpty() || !user.verify.equals(p.get("verify"))) {
            return map("offline", "1", "show", "0", "time", "0", "msg", "登录状态已失效，请重新登录");
        }
        if (!"1".equals(p.get("real"))) {
            return map("offline", "0", "show", "1", "time", "0", "msg", "您还未完成实名认证，请尽快完成实名认证");
        }
        if ("1".equals(p.get("adult"))) {
            return map("offline", "0", "show", "0", "time", "0", "msg", "");
        }
        if (user.playStart == 0) {
            user.playStart = System.currentTimeMillis();
        }
        long left = MINOR_MINUTES - (System.currentTimeMillis() - user.playStart) / 60000;
        return left > 0
                ? map("offline", "0", "show", "1", "time", left, "msg", "您是未成年人，今日还可游戏" + left + "分钟")
                : map("offline", "1", "show", "0", "time", "0", "msg", "您今日的游戏时长已用完");
    }

    private static String[] product(String productId) throws Refusal {
        String[] product = row(PRODUCTS, productId == null ? null : productId.replaceFirst("^common\\.pay\\.", ""));
        if (product == null) {
            throw new Refusal(2001, "商品不存在：" + productId);
        }
        return product;
    }

    private static Map<String, String> product(Map<String, String> p) throws Refusal {
        String[] product = product(p.get("productid"));
        return map("productid", p.get("productid"), "productname", product[1], "price", product[2],
                "param", p.get("gameid") + "|" + product[0], "time", now());
    }

    private Map<String, String> newOrder(Map<String, String> p) throws Refusal {
        User user = user(p);
        String[] product = product(p.get("productid"));
        String cno = String.format("SX%s%05d", LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE), orders.size() + 1);
        Map<String, String> order = map("cno", cno, "rid", user.rid, "productid", product[0], "productname", product[1],
                "price", product[2], "paytype", p.get("paytype"), "gamecno", p.get("gamecno"), "status", "1", "paytime", "");
        orders.put(cno, order);
        return order;
    }

    private Map<String, String> fusionOrder(Map<String, String> p) throws Refusal {
        Map<String, String> order = newOrder(p);
        String channel = p.get("channel");
        boolean payCenter = channel == null || channel.isEmpty() || nextOrderToPayCenter;
        nextOrderToPayCenter = false;
        return map("cno", order.get("cno"), "change", flag(payCenter),
                "price", order.get("price"), "productid", order.get("productid"), "productname", order.get("productname"),
                "callback_url", "https://sdk.example/common/?ct=pay&ac=notify&cno=" + order.get("cno"));
    }

    private Map<String, String> payOrder(Map<String, String> p) throws Refusal {
        Map<String, String> order = newOrder(p);
        return map("cno", order.get("cno"), "price", order.get("price"), "paytype", order.get("paytype"), "time", now(),
                "url", "https://api.example/?s=PayApi.webPayViewNew&cno=" + order.get("cno"));
    }

    private Map<String, String> payStatus(String cno, boolean reports) throws Refusal {
        Map<String, String> order = orders.get(cno);
        if (order == null) {
            throw new Refusal(2002, "订单不存在：" + cno);
        }
        boolean paid = "2".equals(order.get("status"));
        String report = reports
                ? (paid ? StubServer.json(Collections.singletonList(map("money", order.get("price"), "delay", "0"))) : "")
                : flag(paid);
        return map("cno", cno, "status", order.get("status"), "price", order.get("price"), "paytype", order.get("paytype"),
                "paytime", order.get("paytime"), "report", report, "time", now());
    }

    private static Map<String, String> coupons(User user, String status) {
        List<Map<String, String>> coupons = new ArrayList<>();
        for (Map<String, String> coupon : user.coupons) {
            if (status == null || status.equals(coupon.get("status"))) {
                coupons.add(coupon);
            }
        }
        return map("rid", user.rid, "couponlist", StubServer.json(coupons));
    }

    private Map<String, String> role(User user, Map<String, String> p) throws Refusal {
        boolean created = user.roles.put(p.get("serverid") + "/" + need(p, "roleid"), p.get("rolelevel")) == null;
        return map("rid", user.rid, "serverid", p.get("serverid"), "roleid", p.get("roleid"),
                "rolelevel", p.get("rolelevel"), "isnew", flag(created));
    }

    private Map<String, String> report(String kind) {
        return map("kind", kind, "count", reports.merge(kind, 1, Integer::sum), "time", now());
    }

    private BigDecimal paidTotal(User user) {
        BigDecimal total = BigDecimal.ZERO;
        for (Map<String, String> order : orders.values()) {
            if (user.rid.equals(order.get("rid")) && "2".equals(order.get("status"))) {
                total = total.add(new BigDecimal(order.get("price")));
            }
        }
        return total;
    }

    /** Each rebate of the type: 2 taken, 1 can be taken (paid enough), 0 not yet. */
    private Map<String, String> rebateShow(User user, String typeId) {
        BigDecimal paid = paidTotal(user);
        List<Map<String, String>> rebates = new ArrayList<>();
        for (String[] rebate : "1".equals(typeId) || typeId == null ? REBATES : new String[0][]) {
            String status = user.rebatesTaken.contains(rebate[0]) ? "2" : flag(paid.compareTo(new BigDecimal(rebate[1])) >= 0);
            rebates.add(map("confid", rebate[0], "money", rebate[1], "bonus", rebate[2], "status", status));
        }
        return map("typeid", typeId, "paytotal", paid.toPlainString(), "rebatelist", StubServer.json(rebates));
    }

    private Map<String, String> rebateReceive(User user, String confId) throws Refusal {
        String[] rebate = row(REBATES, confId);
        if (rebate == null) {
            throw new Refusal(3001, "返利不存在：" + confId);
        }
        if (user.rebatesTaken.contains(confId)) {
            throw new Refusal(3002, "已领取");
        }
        if (paidTotal(user).compareTo(new BigDecimal(rebate[1])) < 0) {
            throw new Refusal(3003, "累计充值满" + rebate[1] + "元可领取");
        }
        user.rebatesTaken.add(confId);
        user.balance += Integer.parseInt(rebate[2]);
        return map("confid", confId, "bonus", rebate[2], "balance", user.balance, "time", now());
    }

    private Map<String, String> rebateUser(User user) {
        List<Map<String, String>> amounts = new ArrayList<>();
        for (String[] exchange : EXCHANGES) {
            amounts.add(map("amount", exchange[0], "bonus", exchange[1], "enough", flag(user.balance >= Integer.parseInt(exchange[1]))));
        }
        List<Map<String, String>> taken = new ArrayList<>();
        for (String[] rebate : REBATES) {
            if (user.rebatesTaken.contains(rebate[0])) {
                taken.add(map("confid", rebate[0], "money", rebate[1], "bonus", rebate[2]));
            }
        }
        return map("rid", user.rid, "balance", user.balance, "paytotal", paidTotal(user).toPlainString(),
                "moneylist", StubServer.json(amounts), "bonusalllist", StubServer.json(Collections.singletonList(
                        map("typeid", "1", "typename", "累计充值返利", "bonuslist", StubServer.json(taken)))));
    }

    /** exchangeAli (offer = {yuan, bonus}) or exchangeConfGrabAli (offer = {confid, yuan, bonus}, limited). */
    private Map<String, String> exchange(User user, String[] offer, String grabId) throws Refusal {
        if (!user.aliAuthorized) {
            throw new Refusal(3004, "请先完成支付宝授权");
        }
        if (offer == null) {
            throw new Refusal(3005, "兑换档位不存在");
        }
        String amount = offer[offer.length - 2];
        int cost = Integer.parseInt(offer[offer.length - 1]);
        int left = grabId == null ? 1 : grabsLeft.getOrDefault(grabId, 5);
        if (left <= 0) {
            throw new Refusal(3006, "已抢完");
        }
        if (user.balance < cost) {
            throw new Refusal(3007, "余额不足");
        }
        if (grabId != null) {
            grabsLeft.put(grabId, left - 1);
        }
        user.balance -= cost;
        Map<String, String> exchange = map("orderno", "EX" + user.rid + (user.exchanges.size() + 1), "amount", amount,
                "bonus", cost, "confid", grabId, "status", "1", "time", now());
        user.exchanges.add(exchange);
        Map<String, String> answer = new LinkedHashMap<>(exchange);
        answer.put("balance", String.valueOf(user.balance));
        return answer;
    }

    private static Map<String, String> store(User user) {
        List<Map<String, String>> items = new ArrayList<>();
        for (String[] item : STORE) {
            items.add(map("storeid", item[0], "name", item[1], "bonus", item[2], "received", flag(taken(user, item[0]))));
        }
        return map("balance", user.balance, "storelist", StubServer.json(items));
    }

    private static Map<String, String> storeReceive(User user, String storeId) throws Refusal {
        String[] item = row(STORE, storeId);
        if (item == null) {
            throw new Refusal(3001, "礼包不存在：" + storeId);
        }
        if (taken(user, storeId)) {
            throw new Refusal(3002, "已领取");
        }
        int cost = Integer.parseInt(item[2]);
        if (user.balance < cost) {
            throw new Refusal(3007, "余额不足");
        }
        user.balance -= cost;
        String code = StubServer.md5("gift/" + user.rid + "/" + storeId).substring(0, 12).toUpperCase();
        Map<String, String> gift = map("giftid", storeId, "storeid", storeId, "name", item[1], "num", "1", "code", code,
                "content", "兑换码：" + code, "time", now());
        user.gifts.add(gift);
        Map<String, String> answer = new LinkedHashMap<>(gift);
        answer.put("balance", String.valueOf(user.balance));
        return answer;
    }

    private static boolean taken(User user, String storeId) {
        for (Map<String, String> gift : user.gifts) {
            if (storeId.equals(gift.get("storeid"))) {
                return true;
            }
        }
        return false;
    }

    private static String hid(Map<String, String> p) {
        return "h" + p.get("gameid");
    }

    /** The game's own rebate setting: on for every game but the plain one. */
    private static boolean rebateOn(Map<String, String> p) {
        return !PLAIN_GAME.equals(p.get("gameid"));
    }

    private static String need(Map<String, String> p, String key) throws Refusal {
        String value = p.get(key);
        if (value == null || value.isEmpty()) {
            throw new Refusal(1001, "缺少参数 " + key);
        }
        return value;
    }

    private static String[] row(String[][] table, String id) {
        for (String[] row : table) {
            if (row[0].equals(id)) {
                return row;
            }
        }
        return null;
    }

    private static String adult(User user) {
        return flag(!user.idcard.isEmpty() && user.age >= 18);
    }

    private static String flag(boolean on) {
        return on ? "1" : "0";
    }

    private static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /** An answer's fields in order; null values are sent as empty strings. */
    static Map<String, String> map(Object... keysAndValues) {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object value = keysAndValues[i + 1];
            map.put((String) keysAndValues[i], value == null ? "" : String.valueOf(value));
        }
        return map;
    }
}
