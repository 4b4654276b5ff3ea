// Stand-in for the app's server (the real backend cannot be had): a small local HTTP server that answers the
// app's three request stacks (OkGo form post, Retrofit ApiService/MarketApi, network.ApiClient) with the
// {state,msg,data} envelope, serving content from data.json beside it and keeping writes in memory.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class BackendServer {
    static final String KEY = "tsgame";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;

    private BackendServer(HttpServer http) {
        this.http = http;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Starts on 127.0.0.1 (port 0 = any free port) with fresh state loaded from data.json. */
    public static BackendServer start(int port) throws Exception {
        reset();
        HttpServer h = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        h.createContext("/", BackendServer::handle);
        h.start();
        return new BackendServer(h);
    }

    public static void main(String[] args) throws Exception {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("BackendServer listening on http://127.0.0.1:" + s.port() + "/ (shell " + Api.shell() + ")");
    }

    // ---- test-only hooks ----

    /** Forgets every write and reloads data.json. */
    public static void reset() {
        Api.load(JsonParser.parseString(readData()).getAsJsonObject());
    }

    /** Marks an unpaid order paid (the only way an order becomes paid); false if unknown or not unpaid. */
    public static boolean markOrderPaid(String orderId) {
        return Api.markPaid(orderId);
    }

    /** The last SMS code issued for a phone number, or null. */
    public static String lastCode(String mobile) {
        return Api.codes.get(mobile);
    }

    /** The report channels' payloads (report_register, report_payment JSON), oldest first. */
    public static List<String> reports() {
        synchronized (Api.class) {
            return new ArrayList<>(Api.reports);
        }
    }

    /** Sets a user's bound phone number ("" = none). */
    public static void setMobile(String username, String mobile) {
        Api.find(Api.users, "username", username).addProperty("mobile", mobile);
    }

    /** Sets a value of the startup answer's config, e.g. downloadUrl to offer an app update. */
    public static void setStartConfig(String key, String value) {
        Api.db.getAsJsonObject("init").getAsJsonObject("config").addProperty(key, value);
    }

    /** Moves the server's calendar day by the given number of days (sign-in tests). */
    public static void shiftDays(int days) {
        Api.dayShift = days;
    }

    /** The decoded text of a `data` field value (before form URL-encoding) for the given params, sign added. */
    public static String encodeData(Map<String, String> params) {
        TreeMap<String, String> p = new TreeMap<>(params);
        p.remove("sign");
        p.put("sign", sign(p));
        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) {
            b.append(b.length() > 0 ? "&" : "").append(e.getKey()).append('=')
                    .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), StandardCharsets.UTF_8));
        }
        return Base64.getEncoder().encodeToString(b.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** md5(k=v&... of raw values, keys sorted, `sign` left out + "&key=tsgame"), lower-case hex. */
    public static String sign(Map<String, String> params) {
        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (e.getKey().equals("sign")) continue;
            b.append(b.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue() == null ? "" : e.getValue());
        }
        b.append("&key=").append(KEY);
        try {
            StringBuilder h = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(b.toString().getBytes(StandardCharsets.UTF_8))) {
                h.append(String.format("%02x", x));
            }
            return h.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- HTTP ----

    /** data.json: -Dtsgame.backend.data / TSGAME_BACKEND_DATA, a classpath root, or stubs/backend/ at or above the working directory. */
    static String readData() {
        try {
            String path = System.getProperty("tsgame.backend.data", System.getenv("TSGAME_BACKEND_DATA"));
            if (path != null) return Files.readString(new File(path).toPath());
            try (InputStream in = BackendServer.class.getResourceAsStream("/data.json")) {
                if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            for (File d = new File("").getAbsoluteFile(); d != null; d = d.getParentFile()) {
                for (String rel : new String[]{"stubs/backend/data.json", "backend/data.json", "data.json"}) {
                    File f = new File(d, rel);
                    if (f.isFile() && f.getParentFile().getName().equals("backend")) return Files.readString(f.toPath());
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read data.json", e);
        }
        throw new IllegalStateException("data.json not found; set -Dtsgame.backend.data=<path>");
    }

    static void handle(HttpExchange ex) {
        JsonObject out;
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/download/")) {
                send(ex, 200, "application/vnd.android.package-archive", "stand-in apk".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.equals("/pay")) {
                // Payment page of pay_url; it pays nothing (only markOrderPaid does).
                send(ex, 200, "text/html; charset=utf-8", "<p>stand-in payment page</p>".getBytes(StandardCharsets.UTF_8));
                return;
            }
            TreeMap<String, String> p = new TreeMap<>();
            List<String> files = new ArrayList<>();
            form(ex.getRequestURI().getRawQuery(), p);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/")) {
                multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), p, files);
            } else {
                form(new String(body, StandardCharsets.UTF_8), p);
            }
            String data = p.remove("data");
            if (data == null) data = ex.getRequestHeaders().getFirst("data");
            if (data != null) {
                if (data.contains("%")) data = URLDecoder.decode(data, StandardCharsets.UTF_8);
                TreeMap<String, String> d = new TreeMap<>();
                form(new String(Base64.getDecoder().decode(data.trim().replace(' ', '+')), StandardCharsets.UTF_8), d);
                if (!sign(d).equals(d.get("sign"))) throw new Api.Fail("签名错误");
                p.putAll(d);
            } else if (p.containsKey("sign") && !sign(p).equals(p.get("sign"))) {
                throw new Api.Fail("签名错误");
            }
            String api = p.get("api");
            if (api == null || api.isEmpty() || api.startsWith("forum.")) api = path.substring(path.lastIndexOf('/') + 1);
            out = Api.call(api, p, files, "http://" + ex.getRequestHeaders().getFirst("Host"));
        } catch (Api.Fail f) {
            out = Api.env(false, f.getMessage(), null);
        } catch (Exception e) {
            out = Api.env(false, "服务异常：" + e, null);
        }
        try {
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        } catch (Exception ignored) {
            // client went away
        }
    }

    static void send(HttpExchange ex, int code, String type, byte[] b) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    static void form(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (kv.isEmpty()) continue;
            into.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    /** Text parts become params; file parts are listed by field name (upload_pic1, upload_user_icon, pic). */
    static void multipart(byte[] body, String boundary, Map<String, String> into, List<String> files) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary)) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h);
            int n = head.indexOf("name=\"");
            if (n < 0) continue;
            String name = head.substring(n + 6, head.indexOf('"', n + 6));
            String value = part.substring(h + 4, Math.max(h + 4, part.length() - 2));
            if (head.contains("filename=")) {
                files.add(name);
            } else {
                into.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }
}
