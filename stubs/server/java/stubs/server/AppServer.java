package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app server https://app.api.example (the app's /api/ paths and the /sdk/ paths of the
 * SDK stand-in), which can't be had here. It answers from the data files in stubs/server/data and keeps
 * what the app sends (devices, feedback, users and their tokens, used coupons, orders) for the life of the
 * JVM. Billing is a stand-in: an order is recorded and answered with what starts a payment, but nothing
 * ever pays it, so no user becomes VIP here; only a test's own call (StubServers.makeVip) makes one.
 */
class AppServer {
    static final File DIR = new File("stubs/server");
    private static final File DATA = new File(DIR, "data");
    private static final String BASE = "https://app.api.example";

    private final Gson gson = new Gson();
    private final JsonObject config = read("config.json").getAsJsonObject();
    private final JsonArray products = read("products.json").getAsJsonArray();
    private final JsonArray coupons = read("coupons.json").getAsJsonArray();
    private final JsonObject courses = read("courses.json").getAsJsonObject();
    private final JsonObject videos = read("videos.json").getAsJsonObject();
    private final JsonObject sources = read("sources.json").getAsJsonObject();
    private final JsonObject ads = read("ads.json").getAsJsonObject();
    private final JsonArray paidOrders = read("orders.json").getAsJsonArray();
    private final JsonObject version = read("version.json").getAsJsonObject();

    // What the app sends, shared by every Robolectric sandbox of the JVM (so only java.util types):
    // users by token, tokens by account, used coupons, devices, feedback and orders.
    final Map<String, Map<String, String>> users = state("users");
    private final Map<String, String> tokens = state("tokens");
    private final Map<String, String> usedCoupons = state("usedCoupons");
    private final Map<String, Map<String, String>> devices = state("devices");
    private final Map<String, Map<String, String>> orders = state("orders");
    private final List<Map<String, String>> feedback = list("feedback");

    static void start() throws Exception {
        HttpsServer server = HttpsServer.create(
                new InetSocketAddress(InetAddress.getByName("app.api.example"), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl()));
        AppServer app = new AppServer();
        server.createContext("/", ex -> {
            try {
                app.handle(ex);
            } catch (Exception e) {
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /** TLS of both stand-ins: server.p12's certificate names app.api.example and convert.example. */
    static SSLContext ssl() throws Exception {
        char[] pass = "stubpass".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(DIR, "server.p12"))) {
            keys.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
        kmf.init(keys, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        return ssl;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/static/")) {
            File f = new File(DATA, path.substring(1));
            if (!f.isFile() || path.contains("..")) {
                send(ex, 404, "text/plain", new byte[0]);
            } else {
                send(ex, 200, type(f.getName()), Files.readAllBytes(f.toPath()));
            }
            return;
        }
        Map<String, String> p = params(ex);
        String token = ex.getRequestHeaders().getFirst("token");
        Object reply;
        switch (path) {
            case "/api/config/list":
                reply = ok("data", configOf(p.get("config_key")));
                break;
            case "/sdk/config":
                reply = ok("data", configOf(p.get("keyword")));
                break;
            case "/api/device/add":
                devices.put(String.valueOf(p.get("device_no")), p);
                // a token that this server never gave (or no longer knows) is a lost sign-in
                reply = token == null || token.isEmpty() || users.containsKey(token) ? ok("data", null) : code("500", "登录已失效");
                break;
            case "/api/feedback/add":
                reply = addFeedback(p);
                break;
            case "/api/feedback/get":
                reply = ok("data", page(feedbackOf(p.get("imei")), p.get("page_index"), p.get("page_size")));
                break;
            case "/api/product/list":
                reply = ok("data", productsOf(or(p.get("use_type"), "0")));
                break;
            case "/sdk/product/list":
                reply = ok("data", productsOf("0"));
                break;
            case "/api/coupon/check":
                reply = checkCoupon(or(p.get("coupon"), "").trim());
                break;
            case "/api/order/checkMobile":
                reply = checkMobile(p.get("mobile"), p.get("product_id"));
                break;
            case "/api/order/add":
                reply = addOrder(p, token);
                break;
            case "/api/order/notify":
                Map<String, String> order = orders.get(or(p.get("prepayid"), ""));
                reply = fail(order == null ? "订单不存在" : "订单未支付");
                break;
            case "/api/user/get":
                reply = userInfo(token);
                break;
            case "/sdk/user/info":
                reply = userInfo(p.get("token"));
                break;
            case "/api/login":
                reply = login(p.get("accountType") + ":" + p.get("loginAccount"), p.get("nickName"), p.get("avatar"));
                break;
            case "/sdk/login":
                String mobile = or(p.get("mobile"), "");
                reply = mobile.matches("1\\d{10}") ? login("phone:" + mobile, mobile, null) : fail("请输入正确的手机号");
                break;
            case "/api/ad/codeList":
                reply = codeList(p.get("code"), p.get("page_index"));
                break;
            case "/api/video/list":
                reply = ok("rows", page(videosOf(p.get("category_id")), p.get("page_index"), p.get("page_size")));
                break;
            case "/sdk/video/list":
                reply = ok("rows", page(videosOf(p.get("categoryId")), p.get("pageIndex"), p.get("pageSize")));
                break;
            case "/sdk/bilibili/playUrl":
                JsonElement media = sources.get(or(p.get("source_link"), ""));
                reply = media == null ? fail("无法解析视频地址") : ok("data", BASE + media.getAsString());
                break;
            case "/sdk/ad/adsense":
                JsonElement ad = ads.get(or(p.get("adType"), ""));
                reply = ad == null ? fail("暂无广告") : ok("data", ad);
                break;
            case "/sdk/order/succList":
                reply = ok("rows", page(list(paidOrders), p.get("pageIndex"), p.get("pageSize")));
                break;
            case "/sdk/version":
                reply = newestVersion(or(p.get("appCode"), "0"));
                break;
            default:
                send(ex, 404, "text/plain", new byte[0]);
                return;
        }
        send(ex, 200, "application/json;charset=UTF-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private JsonArray configOf(String key) {
        JsonArray data = new JsonArray();
        JsonElement item = key == null ? null : config.get(key);
        if (item != null) {
            data.add(item);
        }
        return data;
    }

    private Object addFeedback(Map<String, String> p) {
        if (or(p.get("feed_back"), "").trim().isEmpty()) {
            return fail("请输入反馈内容");
        }
        Map<String, String> item = new LinkedHashMap<>();
        item.put("imei", or(p.get("imei"), ""));
        item.put("phone", or(p.get("phone_num"), ""));
        item.put("opinion", p.get("feed_back"));
        item.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        item.put("reply", "");
        feedback.add(0, item);
        return ok("data", null);
    }

    private List<Object> feedbackOf(String imei) {
        List<Object> mine = new ArrayList<>();
        for (Map<String, String> item : feedback) {
            if (item.get("imei").equals(or(imei, ""))) {
                mine.add(item);
            }
        }
        return mine;
    }

    private JsonArray productsOf(String useType) {
        JsonArray out = new JsonArray();
        for (JsonElement e : products) {
            if (e.getAsJsonObject().get("useType").getAsString().equals(useType)) {
                out.add(e);
            }
        }
        return out;
    }

    private JsonObject product(String id) {
        for (JsonElement e : products) {
            if (e.getAsJsonObject().get("productId").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private Object checkCoupon(String code) {
        boolean known = false;
        for (JsonElement e : coupons) {
            known |= e.getAsString().equals(code);
        }
        if (!known) {
            return fail("兑换码不存在");
        }
        if (usedCoupons.putIfAbsent(code, "used") != null) {
            return fail("兑换码已被使用");
        }
        return ok("data", null);
    }

    private Object checkMobile(String mobile, String productId) {
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return fail("请输入正确的手机号");
        }
        return product(or(productId, "")) == null ? fail("商品不存在") : ok("data", null);
    }

    private Object addOrder(Map<String, String> p, String token) {
        JsonObject product = product(or(p.get("product_id"), ""));
        if (product == null) {
            return fail("商品不存在");
        }
        String prepayid = "wx" + UUID.randomUUID().toString().replace("-", "");
        Map<String, String> order = new HashMap<>(p);
        order.put("token", or(token, ""));
        order.put("status", "unpaid");
        orders.put(prepayid, order);
        Map<String, String> data = new LinkedHashMap<>();
        data.put("appid", "stub-wechat-app");
        data.put("partnerid", "stub-partner");
        data.put("prepayid", prepayid);
        data.put("paykey", UUID.randomUUID().toString().replace("-", ""));
        data.put("orderInfo", "out_trade_no=" + prepayid + "&subject=" + product.get("name").getAsString()
                + "&total_amount=" + product.get("salePrice").getAsString());
        return ok("data", data);
    }

    private Object userInfo(String token) {
        Map<String, String> user = token == null ? null : users.get(token);
        return user == null ? fail("请重新登录") : ok("data", user);
    }

    private Object login(String account, String name, String avatar) {
        String token = tokens.computeIfAbsent(account, a -> UUID.randomUUID().toString());
        users.computeIfAbsent(token, t -> {
            Map<String, String> user = new ConcurrentHashMap<>();
            user.put("userType", "0");
            user.put("endDate", "");
            user.put("userName", or(name, ""));
            user.put("avatar", or(avatar, BASE + "/static/avatar.png"));
            return user;
        });
        return ok("data", token);
    }

    private Object codeList(String code, String pageIndex) {
        JsonElement list = code == null ? null : courses.get(code);
        if (list == null) {
            return fail("没有该分类");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("itemsId", list.getAsJsonObject().get("itemsId").getAsString());
        data.put("dataList", page(list(list.getAsJsonObject().getAsJsonArray("dataList")), pageIndex, "10"));
        return ok("data", data);
    }

    private List<Object> videosOf(String category) {
        JsonArray rows = category == null ? null : videos.getAsJsonArray(category);
        return rows == null ? new ArrayList<>() : list(rows);
    }

    private Object newestVersion(String appCode) {
        String newest = version.get("version").getAsString();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("hasUpdate", compareVersions(newest, appCode) > 0);
        data.put("version", newest);
        data.put("url", version.get("url").getAsString());
        data.put("desc", version.get("desc").getAsString());
        return ok("data", data);
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static List<Object> page(List<Object> all, String index, String size) {
        int n = Integer.parseInt(or(size, "20")), from = (Integer.parseInt(or(index, "1")) - 1) * n;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + n)));
    }

    private static List<Object> list(JsonArray array) {
        List<Object> out = new ArrayList<>();
        array.forEach(out::add);
        return out;
    }

    private static Map<String, Object> ok(String key, Object value) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", "0");
        reply.put("msg", "成功");
        reply.put(key, value);
        return reply;
    }

    private static Map<String, Object> fail(String msg) {
        return code("1", msg);
    }

    private static Map<String, Object> code(String code, String msg) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("msg", msg);
        return reply;
    }

    private static String or(String s, String dflt) {
        return s == null || s.isEmpty() ? dflt : s;
    }

    /** Query, form and JSON parameters of a request, by name. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        decodeForm(ex.getRequestURI().getRawQuery(), p);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        try (InputStream in = ex.getRequestBody()) {
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
        }
        String text = body.toString("UTF-8");
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.contains("json") && !text.isEmpty()) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                p.put(e.getKey(), e.getValue().isJsonNull() ? null : e.getValue().getAsString());
            }
        } else if (type.contains("form-urlencoded")) {
            decodeForm(text, p);
        }
        return p;
    }

    private static void decodeForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static String type(String name) {
        return name.endsWith(".png") ? "image/png" : name.endsWith(".mp4") ? "video/mp4" : "text/html;charset=UTF-8";
    }

    private static JsonElement read(String name) {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(new File(DATA, name).toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T state(String name) {
        return (T) StubServers.shared().computeIfAbsent("app." + name, k -> new ConcurrentHashMap<>());
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> list(String name) {
        return (List<T>) StubServers.shared().computeIfAbsent("app." + name, k -> new CopyOnWriteArrayList<>());
    }
}
