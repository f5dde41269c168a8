// A small working replacement of the haqu API server (api.example, api.videohub.example), which can't
// be had: it serves the endpoints the app calls from its data file api-data.json, decrypting and
// checking the signed parameters as the app makes them, filtering and paging for real, and keeping
// what it was sent (hcount, errorlog, uploadfile). The app reaches it only through the JVM's
// http.proxyHost/http.proxyPort, which start() points at it.
package com.dalsaria.haqu.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public final class ApiServer {
    /** Shared with the app's AesEncryptor and sign salt (placeholders). */
    private static final String AES_KEY = "YOUR_AES_KEY_16B";
    private static final String AES_IV = "YOUR_AES_IV_16BT";
    private static final String SIGN_SALT = "YOUR_SIGN_SALT";
    static final int PAGE_SIZE = 6;

    /** One request as the server understood it: its path and its plain parameters. */
    public static final class Request {
        public final String path;
        public final Map<String, String> params;

        Request(String path, Map<String, String> params) {
            this.path = path;
            this.params = params;
        }
    }

    private static HttpServer server;
    private static JsonObject data;
    private static final List<Request> requests = new CopyOnWriteArrayList<>();
    private static final Gson gson = new Gson();

    private ApiServer() {
    }

    /** Starts the server (port 0: any free port) and points http.proxyHost/http.proxyPort at it. */
    public static synchronized int start(int port) throws IOException {
        stop();
        if (data == null) {
            try (InputStream in = ApiServer.class.getResourceAsStream("api-data.json")) {
                data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            }
        }
        requests.clear();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ApiServer::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        int bound = server.getAddress().getPort();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(bound));
        return bound;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    /** Every request received since start, oldest first. */
    public static List<Request> requests() {
        return new ArrayList<>(requests);
    }

    /** The requests received on one path, e.g. "/v3/hqtv/errorlog". */
    public static List<Request> requests(String path) {
        List<Request> found = new ArrayList<>();
        for (Request request : requests) {
            if (request.path.equals(path)) {
                found.add(request);
            }
        }
        return found;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/apk/")) {
            serveApk(exchange, path);
            return;
        }
        if (path.endsWith(".jpg") || path.endsWith(".png")) {
            servePicture(exchange, path);
            return;
        }
        int status = 200;
        String body;
        try {
            Map<String, String> params = parseForm(exchange.getRequestURI().getRawQuery());
            if ("POST".equals(exchange.getRequestMethod())) {
                params.putAll(parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
            }
            params = plainParams(params);
            if (params == null) {
                status = 403;
                body = "{\"code\":403,\"msg\":\"bad sign\"}";
            } else {
                requests.add(new Request(path, params));
                JsonElement answer = answer(path, params);
                if (answer == null) {
                    status = 404;
                    body = "{\"code\":404}";
                } else {
                    body = gson.toJson(answer);
                }
            }
        } catch (Exception e) {
            status = 500;
            body = "{\"code\":500}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Sends a picture for any picture address: a plain 320x180 PNG in a colour of its own. */
    private static void servePicture(HttpExchange exchange, String path) throws IOException {
        BufferedImage picture = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = picture.createGraphics();
        // The colour comes from the path's hash, not from any stored image. Masking with 0x7f7f7f
        // caps each channel at 0x7f, and or-ing with 0x404040 lifts it to at least 0x40. A hash of
        // 0x12345678 gives 0x745678, and the same address always gets the same colour.
        graphics.setColor(new Color(0x404040 | (path.hashCode() & 0x7f7f7f)));
        graphics.fillRect(0, 0, 320, 180);
        graphics.dispose();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", bytes);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, bytes.size());
        try (OutputStream out = exchange.getResponseBody()) {
            bytes.writeTo(out);
        }
    }

    /** Sends an app package of the size the data file gives it (its bytes are its path repeated), or 404. */
    private static void serveApk(HttpExchange exchange, String path) throws IOException {
        requests.add(new Request(path, new TreeMap<String, String>()));
        JsonElement size = data.getAsJsonObject("apks").get(path);
        if (size == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes = new byte[size.getAsInt()];
        byte[] name = path.getBytes(StandardCharsets.UTF_8);
        // The body repeats the path's bytes up to the size from the data file. For example,
        // /apk/x.apk is 10 bytes, so a size of 25 gives the path twice and then its first 5 bytes.
        // Unlike a real package, which is a zip archive, this body is not one, although its
        // content type names one.
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = name[i % name.length];
        }
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Decrypts signed parameters and checks the sign; plain parameters pass as they are. */
    private static Map<String, String> plainParams(Map<String, String> params) throws Exception {
        String sign = params.remove("sign");
        if (sign == null) {
            return params;
        }
        TreeMap<String, String> plain = new TreeMap<>();
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            String value = decrypt(entry.getValue());
            plain.put(entry.getKey(), value);
            query.append(query.length() == 0 ? "" : "&").append(entry.getKey()).append('=').append(value);
        }
        return md5(SIGN_SALT + query).equals(sign) ? plain : null;
    }

    private static JsonElement answer(String path, Map<String, String> p) {
        int page = p.containsKey("page") ? Integer.parseInt(p.get("page")) : 1;
        JsonObject out = new JsonObject();
        switch (path) {
            case "/v3/tv/catelist":
                out.add("cate", data.get("tags"));
                return out;
            case "/v3/tv/index":
                return index();
            case "/v3/tv/follow":
            case "/v3/hqtv/follow": {
                String cate = p.containsKey("cate") ? p.get("cate") : p.get("id");
                out.add("follow", videos(cate == null || cate.isEmpty() ? null : cate, null));
                return out;
            }
            case "/v3/tv/check":
            case "/v3/hqtv/check":
                return data.getAsJsonObject("update");
            case "/v3/hqtv/bootad":
                return data.getAsJsonObject("bootad");
            case "/v3/public/gettime":
                out.addProperty("time", System.currentTimeMillis() / 1000);
                return out;
            case "/v3/tv/vstitems":
                out.add("data", data.get("newsCates"));
                return out;
            case "/v3/tv/vst":
                out.add("data", page(where(data.getAsJsonArray("news"), "cate", p.get("cateId")), page));
                return out;
            case "/v3/hqtv/video": {
                JsonObject video = find(data.getAsJsonArray("videos"), p.get("id"));
                if (video == null) {
                    return null;
                }
                out.add("video", video);
                JsonArray related = videos(video.get("cate").getAsString(), null);
                related.remove(video);
                out.add("items", related);
                return out;
            }
            case "/v3/hqtv/cate": {
                JsonArray all = videos(p.get("id"), null);
                if (page == 1) {
                    out.add("news", newest(all, 4));
                    out.add("hot", hottest(all, 4));
                }
                out.add("items", page(all, page));
                out.addProperty("result", true);
                out.addProperty("pageNum", (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
                return out;
            }
            case "/v3/hqtv/mgserie": {
                JsonObject topic = find(data.getAsJsonArray("topics"), p.get("id"));
                if (topic == null) {
                    return null;
                }
                JsonObject mgserie = topic.deepCopy();
                mgserie.add("items", byIds(topic.getAsJsonArray("videos")));
                mgserie.remove("videos");
                out.add("mgserie", mgserie);
                return out;
            }
            case "/v3/hqtv/mgserielist":
                out.add("mgserie", page(withoutLists(data.getAsJsonArray("topics")), page));
                return out;
            case "/v3/hqtv/channellist":
                out.add("channel", page(withoutLists(data.getAsJsonArray("channels")), page));
                return out;
            case "/v3/hqtv/channel": {
                JsonObject channel = find(data.getAsJsonArray("channels"), p.get("id"));
                if (channel == null) {
                    return null;
                }
                JsonArray items = byIds(channel.getAsJsonArray("videos"));
                JsonObject bean = withoutLists(channel);
                bean.addProperty("num", String.valueOf(items.size()));
                bean.add("items", page(items, page));
                out.add("channel", bean);
                return out;
            }
            case "/v3/hqtv/search":
                out.add("data", page(videos(null, p.get("wd")), page));
                return out;
            case "/v3/hqtv/searchkey": {
                JsonArray words = new JsonArray();
                for (JsonElement word : data.getAsJsonArray("hotWords")) {
                    JsonObject item = new JsonObject();
                    item.add("name", word);
                    words.add(item);
                }
                out.add("data", words);
                return out;
            }
            case "/v3/hqtv/joke":
                out.add("data", page(data.getAsJsonArray("jokes"), page));
                return out;
            case "/v3/hqtv/software":
                return data.getAsJsonObject("hotApps");
            case "/v3/hqtv/hcount":
            case "/v3/hqtv/errorlog":
            case "/v3/hqtv/uploadfile":
                out.addProperty("code", 0);
                return out;
            default:
                return null;
        }
    }

    private static JsonObject index() {
        JsonArray videos = data.getAsJsonArray("videos");
        JsonObject out = new JsonObject();
        out.add("play", slice(videos, 3));
        JsonArray roll = new JsonArray();
        for (JsonElement video : slice(videos, 3)) {
            JsonObject item = video.getAsJsonObject().deepCopy();
            item.add("icopic", item.get("pic"));
            roll.add(item);
        }
        out.add("roll", roll);
        out.add("hotserie", withoutLists(data.getAsJsonArray("topics")));
        JsonArray todayNews = new JsonArray();
        for (JsonElement news : slice(data.getAsJsonArray("news"), 5)) {
            JsonObject item = new JsonObject();
            item.add("newsId", news.getAsJsonObject().get("cate"));
            item.add("title", news.getAsJsonObject().get("title"));
            todayNews.add(item);
        }
        out.add("todaynews", todayNews);
        out.add("rec", newest(videos, 8));
        out.add("channel", withoutLists(data.getAsJsonArray("channels")));
        out.add("hot", hottest(videos, 8));
        out.add("items", videos);
        return out;
    }

    /** Videos of a category (null: all) whose title holds the keyword or whose initials ("py") start with it (null: any). */
    private static JsonArray videos(String cate, String keyword) {
        JsonArray found = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("videos")) {
            JsonObject video = element.getAsJsonObject();
            if ((cate == null || cate.equals(video.get("cate").getAsString()))
                    && (keyword == null || video.get("title").getAsString().contains(keyword)
                    || video.get("py").getAsString().startsWith(keyword.toUpperCase()))) {
                found.add(video);
            }
        }
        return found;
    }

    private static JsonArray where(JsonArray items, String field, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement item : items) {
            if (value == null || value.equals(item.getAsJsonObject().get(field).getAsString())) {
                found.add(item);
            }
        }
        return found;
    }

    private static JsonObject find(JsonArray items, String id) {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get("id").getAsString().equals(id)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray byIds(JsonArray ids) {
        JsonArray found = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject video = find(data.getAsJsonArray("videos"), id.getAsString());
            if (video != null) {
                found.add(video);
            }
        }
        return found;
    }

    private static JsonArray page(JsonArray items, int page) {
        JsonArray found = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < items.size() && i < page * PAGE_SIZE; i++) {
            found.add(items.get(i));
        }
        return found;
    }

    private static JsonArray slice(JsonArray items, int count) {
        JsonArray found = new JsonArray();
        for (int i = 0; i < count && i < items.size(); i++) {
            found.add(items.get(i));
        }
        return found;
    }

    private static JsonArray sorted(JsonArray items, java.util.Comparator<JsonObject> order, int count) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement item : items) {
            list.add(item.getAsJsonObject());
        }
        Collections.sort(list, order);
        JsonArray found = new JsonArray();
        for (int i = 0; i < count && i < list.size(); i++) {
            found.add(list.get(i));
        }
        return found;
    }

    private static JsonArray newest(JsonArray items, int count) {
        return sorted(items, (a, b) -> b.get("updateTime").getAsString().compareTo(a.get("updateTime").getAsString()), count);
    }

    private static JsonArray hottest(JsonArray items, int count) {
        return sorted(items, (a, b) -> Integer.compare(b.get("playNum").getAsInt(), a.get("playNum").getAsInt()), count);
    }

    /** A copy of each item without its list of video ids. */
    private static JsonArray withoutLists(JsonArray items) {
        JsonArray found = new JsonArray();
        for (JsonElement item : items) {
            found.add(withoutLists(item.getAsJsonObject()));
        }
        return found;
    }

    private static JsonObject withoutLists(JsonObject item) {
        JsonObject copy = item.deepCopy();
        copy.remove("videos");
        return copy;
    }

    private static Map<String, String> parseForm(String form) throws IOException {
        Map<String, String> params = new TreeMap<>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }

    private static String decrypt(String value) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(AES_IV.getBytes(StandardCharsets.UTF_8)));
        return new String(cipher.doFinal(Base64.getDecoder().decode(value)), StandardCharsets.UTF_8);
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
