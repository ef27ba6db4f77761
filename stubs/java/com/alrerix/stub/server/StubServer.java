/*
 * Stand-in for the SDK's server: the sign-in, billing and config service behind sdk.example,
 * api.example, real.gamesdk.example, anti.sdk.example, report.example and h5.game-sdk.example,
 * which can't be had. stubs/hosts points those names at 127.0.0.1 (-Djdk.net.hosts.file); this
 * serves them over HTTPS on 127.0.0.1:443 (-Dstub.server.port) with the key keytool makes at build
 * time (-Dstub.server.keystore, default target/stub-server.p12), which the client trusts through
 * -Djavax.net.ssl.trustStore.
 *
 * The wire format is the one sx.request.BaseRequest, RequestTask and RequestManager use: a POST
 * whose form field data= is URL-encoded Base64 of a JSON object of strings, signed with MD5 over
 * its values in key order + "YOUR_SIGN_KEY"; the answer is {code, state, msg, data}, with data
 * signed the way RequestManager.verifySign checks. StubApi computes the answers.
 */
package com.alrerix.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {

    private static final String REQUEST_KEY = "YOUR_SIGN_KEY";
    private static final String REPLY_KEY = "SIGN_SECRET_PLACEHOLDER";
    static final String REPORT_KEY = "YOUR_SIGN_SECRET";
    private static final char[] STORE_PASSWORD = "changeit".toCharArray();
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final StubApi API = new StubApi();
    private static HttpsServer server;

    private StubServer() {
    }

    /** Starts the server once per JVM; later calls do nothing. */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        int port = Integer.getInteger("stub.server.port", 443);
        try {
            server = create(port, System.getProperty("stub.server.keystore", "target/stub-server.p12"));
            // Started from a daemon thread, the server's dispatcher thread is a daemon too, so it
            // never keeps a test JVM alive. It runs the handler itself, one request at a time.
            Thread starter = new Thread(server::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
        } catch (Exception e) {
            server = null;
            throw new IllegalStateException("stand-in server not started on port " + port, e);
        }
    }

    /** A test's own call: the payment for order cno (as fusionOrder or order answered it) arrives. */
    public static void markPaid(String cno) {
        API.markPaid(cno);
    }

    /** A test's own call: minor rid has played the day's time. */
    public static void endPlayTime(String rid) {
        API.endPlayTime(rid);
    }

    /** A test's own call: user rid finished the Alipay authorisation page (until then exchanges are refused). */
    public static void markAliAuthorized(String rid) {
        API.markAliAuthorized(rid);
    }

    /** A test's own call: the next fusion order is answered change 1 (the pay center), whatever its channel. */
    public static void nextOrderToPayCenter() {
        synchronized (API) {
            API.nextOrderToPayCenter = true;
        }
    }

    public static void main(String[] args) throws InterruptedException {
        if (args.length > 0) {
            System.setProperty("stub.server.port", args[0]);
        }
        start();
        System.out.println("stand-in server on https://127.0.0.1:" + server.getAddress().getPort());
        // The server's threads are daemons: main stays until the process is stopped.
        Thread.currentThread().join();
    }

    private static HttpsServer create(int port, String keyStorePath) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStorePath)) {
            keyStore.load(in, STORE_PASSWORD);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, STORE_PASSWORD);
        // The first TLS provider, as the client gets: under Robolectric that is Conscrypt, and
        // the JDK's own one then fails to set up.
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", StubServer::handle);
        return https;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if ("GET".equals(exchange.getRequestMethod())) {
                boolean png = path.endsWith(".png");
                send(exchange, png ? "image/png" : "text/html; charset=utf-8",
                        png ? png(path) : page(exchange).getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(exchange, "application/json; charset=utf-8", answer(exchange, path).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException | LinkageError e) {
            // LinkageError: alone, without the app's classes, there is no channel stand-in to ask
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    /** The play-time pages and report/api read plain fields; /common/ and /rebate/ a signed data=. */
    private static String answer(HttpExchange exchange, String path) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        try {
            Map<String, String> fields;
            String route;
            if (path.endsWith("_new.php")) {
                fields = fields(exchange, body);
                route = path;
            } else if (path.equals("/api")) {
                fields = fields(exchange, body);
                route = "report/" + fields.get("act");
            } else {
                Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
                fields = readData(body);
                route = query.get("ct") + "/" + query.get("ac");
            }
            Map<String, String> data = API.answer(route, fields);
            return reply(1, 1, data.getOrDefault("msg", "成功"), data);
        } catch (StubApi.Refusal refusal) {
            return reply(refusal.code, 0, refusal.getMessage(), null);
        }
    }

    private static Map<String, String> readData(byte[] body) throws StubApi.Refusal {
        Map<String, String> params = new TreeMap<>();
        try {
            String data = form(new String(body, StandardCharsets.UTF_8)).get("data");
            String json = new String(Base64.getDecoder().decode(data), StandardCharsets.UTF_8);
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
                // JSONObject(Map) writes a null value as null, and BaseRequest signs it as "null".
                params.put(e.getKey(), e.getValue().isJsonNull() ? "null" : e.getValue().getAsString());
            }
        } catch (RuntimeException e) {
            throw new StubApi.Refusal(400, "请求数据无法解析");
        }
        if (!sign(params, REQUEST_KEY).equals(params.get("sign"))) {
            throw new StubApi.Refusal(401, "签名错误");
        }
        return params;
    }

    /** {code, state, msg, data}; data, if any, gets the sign RequestManager.verifySign checks. */
    private static String reply(int code, int state, String msg, Map<String, String> data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("state", state);
        reply.put("msg", msg);
        if (data != null) {
            Map<String, String> signed = new LinkedHashMap<>(data);
            signed.put("sign", sign(data, REPLY_KEY));
            reply.put("data", signed);
        }
        return GSON.toJson(reply);
    }

    /** MD5 of the values (all but sign) in key order, then key. */
    private static String sign(Map<String, String> values, String key) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(values).entrySet()) {
            if (!"sign".equals(e.getKey())) {
                text.append(e.getValue());
            }
        }
        return md5(text + key);
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String json(Object value) {
        return GSON.toJson(value);
    }

    /** The fields of a multipart (POST_ANTI) or url-encoded body. */
    private static Map<String, String> fields(HttpExchange exchange, byte[] body) {
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(body, StandardCharsets.UTF_8);
        if (!type.contains("boundary=")) {
            return form(text);
        }
        Map<String, String> fields = new TreeMap<>();
        for (String part : text.split(Pattern.quote("--" + type.substring(type.indexOf("boundary=") + 9)))) {
            int name = part.indexOf("name=\"");
            int value = part.indexOf("\r\n\r\n");
            if (name >= 0 && value >= 0) {
                fields.put(part.substring(name + 6, part.indexOf('"', name + 6)),
                        part.substring(value + 4).replaceFirst("\r\n$", ""));
            }
        }
        return fields;
    }

    private static Map<String, String> form(String text) {
        Map<String, String> fields = new TreeMap<>();
        if (text == null || text.isEmpty()) {
            return fields;
        }
        try {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                fields.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return fields;
    }

    /** A round icon whose colour follows the file name (the float icons under /assets). */
    private static byte[] png(String name) throws IOException {
        int size = 64;
        int colour = 0xFF000000 | name.hashCode();
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) {
                int dx = 2 * x - size + 1;
                int dy = 2 * y - size + 1;
                image.setRGB(x, y, dx * dx + dy * dy <= size * size ? colour : 0);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** The H5 and policy pages: a page naming what was asked for (Robolectric's WebView shows nothing). */
    private static String page(HttpExchange exchange) {
        return "<html><body><p>" + exchange.getRequestHeaders().getFirst("Host") + exchange.getRequestURI()
                .toString().replace("&", "&amp;").replace("<", "&lt;") + "</p></body></html>";
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
    }
}
