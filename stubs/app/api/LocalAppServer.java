// Stand-in for the app server: a small HTTP server on a free port of this machine; keeps accounts and orders in memory and never grants the unlock.
package app.api;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Takes the calls of ApiClient with the JSON they send and answers them from what it was sent:
 * sign-in records the account for its phone (s:false, d:true: saved, not unlocked); an order,
 * synced or queried, is recorded but never confirmed as paid; logout forgets the phone's account;
 * the version call offers the version published here when it is newer than the caller's.
 */
public class LocalAppServer {
    private final HttpServer server;
    private final Gson gson = new Gson();
    /** Signed-in account of each phone id. */
    private final Map<String, JsonObject> accounts = new ConcurrentHashMap<>();
    /** Orders by order number, with the account and phone they came with. */
    private final Map<String, JsonObject> orders = new ConcurrentHashMap<>();
    private volatile JsonObject latestVersion;
    private volatile long latestVersionCode;
    private volatile byte[] latestApk;

    private LocalAppServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
    }

    /** Starts on a free port and points the app's server setting at it. */
    public static LocalAppServer start() throws IOException {
        LocalAppServer appServer = new LocalAppServer();
        appServer.server.start();
        ApiClient.setBaseUrl(appServer.url());
        return appServer;
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The account signed in on the phone with this id, or null. */
    public JsonObject account(String deviceId) {
        return accounts.get(deviceId);
    }

    /** The order with this number as received, or null. */
    public JsonObject order(String orderNo) {
        return orders.get(orderNo);
    }

    /** Publishes a version for the update check; its APK is served under download/. */
    public void publishVersion(long versionCode, String versionName, String description, byte[] apk) {
        JsonObject version = new JsonObject();
        version.addProperty("v", versionName);
        version.addProperty("d", description);
        version.addProperty("s", String.format(java.util.Locale.US, "%.1fM", apk.length / 1048576f));
        version.addProperty("ub", url() + "download/app_" + versionName + ".apk");
        latestApk = apk;
        latestVersionCode = versionCode;
        latestVersion = version;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/download/") && latestApk != null) {
            send(exchange, "application/vnd.android.package-archive", latestApk);
            return;
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, Object> reply;
        switch (path) {
            case "/user/login":
                reply = login(JsonParser.parseString(body).getAsJsonObject());
                break;
            case "/user/logout":
                reply = logout(form(body).get("ssoid"));
                break;
            case "/order/verify":
                reply = verifyOrder(JsonParser.parseString(body).getAsJsonObject());
                break;
            case "/order/sync":
                reply = recordOrder(JsonParser.parseString(body).getAsJsonObject(), "sync");
                break;
            case "/order/unclosed":
            case "/order/unclosed/v3":
                reply = recordOrder(JsonParser.parseString(body).getAsJsonObject(), "unclosed");
                break;
            case "/order/query":
                reply = queryOrder(JsonParser.parseString(body).getAsJsonObject());
                break;
            case "/order/submit":
                reply = submitOrder(JsonParser.parseString(body).getAsJsonObject());
                break;
            case "/app/version":
                reply = version(form(exchange.getRequestURI().getRawQuery()));
                break;
            default:
                reply = reply(false, "no such call: " + path, null);
        }
        send(exchange, "application/json", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private Map<String, Object> login(JsonObject personal) {
        JsonObject account = child(personal, "account");
        String deviceId = text(child(personal, "device"), "id");
        if (text(account, "uid") == null || deviceId == null) {
            return reply(false, "no account or phone was sent", false);
        }
        accounts.put(deviceId, account);
        return reply(false, "account saved; no paid order for it", true);
    }

    private Map<String, Object> logout(String deviceId) {
        boolean known = deviceId != null && accounts.remove(deviceId) != null;
        return reply(known, known ? "signed out" : "no account on this phone", null);
    }

    /** -2: the account is signed in on another phone; -1: it has no paid order. */
    private Map<String, Object> verifyOrder(JsonObject personal) {
        String uid = text(child(personal, "account"), "uid");
        String deviceId = text(child(personal, "device"), "id");
        for (Map.Entry<String, JsonObject> entry : accounts.entrySet()) {
            if (!entry.getKey().equals(deviceId) && entry.getValue().get("uid").getAsString().equals(uid)) {
                return reply(false, "-2", "account in use on another phone");
            }
        }
        return reply(false, "-1", "no paid order");
    }

    /** Keeps the order; a sync answers id 1 (recorded, not paid), a missing number id 2. */
    private Map<String, Object> recordOrder(JsonObject personal, String kind) {
        JsonObject order = child(personal, "order");
        String orderNo = text(order, "orderNo");
        if (orderNo == null) {
            return reply(false, "order without a number", error(2));
        }
        JsonObject record = order.deepCopy();
        record.add("account", personal.get("account"));
        record.add("device", personal.get("device"));
        record.addProperty("kind", kind);
        orders.put(orderNo, record);
        return "unclosed".equals(kind) ? reply(true, "recorded", null) : reply(false, "recorded, not paid", error(1));
    }

    private Map<String, Object> queryOrder(JsonObject personal) {
        JsonObject order = orders.get(String.valueOf(text(child(personal, "order"), "orderNo")));
        return reply(false, order == null ? "no such order" : "not paid", order == null ? null : gson.fromJson(order, Map.class));
    }

    private Map<String, Object> submitOrder(JsonObject request) {
        JsonObject record = new JsonObject();
        record.add("orderNo", request.get("o"));
        record.add("device", request.get("p"));
        record.add("productType", request.get("pt"));
        record.addProperty("kind", "submit");
        orders.put(request.get("o").getAsString(), record);
        return reply(false, "recorded, not paid", error(1));
    }

    private Map<String, Object> version(Map<String, String> query) {
        JsonObject version = latestVersion;
        long callerCode = Long.parseLong(query.getOrDefault("versionCode", "0"));
        if (version == null || latestVersionCode <= callerCode) {
            return reply(false, "no newer version", null);
        }
        return reply(true, "newer version", gson.fromJson(version, Map.class));
    }

    private static JsonObject child(JsonObject parent, String name) {
        JsonElement element = parent == null ? null : parent.get(name);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
    }

    private static String text(JsonObject parent, String name) {
        JsonElement element = parent == null ? null : parent.get(name);
        return element != null && element.isJsonPrimitive() ? element.getAsString() : null;
    }

    private static Map<String, Object> error(int id) {
        Map<String, Object> error = new HashMap<>();
        error.put("id", id);
        return error;
    }

    private static Map<String, Object> reply(boolean s, String m, Object d) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("s", s);
        reply.put("m", m);
        reply.put("d", d);
        return reply;
    }

    private static Map<String, String> form(String text) {
        Map<String, String> fields = new HashMap<>();
        if (text == null) {
            return fields;
        }
        for (String pair : text.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2) {
                fields.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static void send(HttpExchange exchange, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
