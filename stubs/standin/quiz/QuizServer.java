// Plain stand-in for the live-quiz game server, which can't be had (JDK HTTP server, reached through the HTTP proxy settings).
package standin.quiz;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * A plain stand-in for the live-quiz game server, on the JDK's HTTP server. The app reaches it only
 * through http.proxyHost/http.proxyPort pointed at 127.0.0.1 (any host, the path decides).
 * <p>
 * Wire format as the app's interceptors use it: every parameter value DES-encrypted with the
 * request key, "sign" = md5(request key + "k=v&..." of the plain values sorted by key); the JSON
 * answer is DES-encrypted with the response key and sent as Base64. Keys are the code's
 * placeholders. A bad sign answers code 1; an unknown or missing token where one is needed answers
 * code 101 (logged in elsewhere).
 * <p>
 * It keeps visitors (each starts with 25.00, no revive card, and wins 25.00 per game won), their tokens, cards, money
 * and cash-out log in memory, and runs one game at a time: three questions, the answer of each, the
 * win and the winners, on a time line from the game's start (by default 30 minutes after start();
 * startGameIn moves it).
 */
public final class QuizServer {

    static final String REQUEST_KEY = "PLACEHLD";
    static final String RESPONSE_KEY = "YOUR_KEY";

    static final long QUESTION_EVERY = 20_000L;
    static final long ANSWER_TIME = 10_000L;
    static final long GAME_DURATION = 90_000L;

    private static final Gson GSON = new Gson();
    private static HttpServer server;
    /** The paths of the requests received since start, oldest first. */
    public static final List<String> paths = new CopyOnWriteArrayList<>();

    private static final Map<String, User> usersByToken = new HashMap<>();
    private static final Map<String, User> visitorsByDevice = new HashMap<>();
    private static final Map<Long, User> usersById = new HashMap<>();
    private static long nextUserId = 10001;
    private static long gameStart;
    /** answers of the current game: user id -> (qid -> option) */
    private static final Map<Long, Map<Integer, String>> answers = new HashMap<>();

    private static final String[][] QUESTIONS = {
            {"Which planet is known as the red planet?", "Venus", "Mars", "Jupiter", "B"},
            {"How many days does a leap year have?", "365", "366", "364", "B"},
            {"What is the largest ocean on Earth?", "Pacific", "Atlantic", "Indian", "A"},
    };

    private static final String[][] PRACTICE = {
            {"Which gas do plants take in for photosynthesis?", "Oxygen", "Carbon dioxide", "Nitrogen", "B"},
            {"What is 7 x 8?", "54", "56", "58", "B"},
            {"Which is the longest river in the world?", "Nile", "Danube", "Thames", "A"},
            {"How many continents are there?", "Five", "Six", "Seven", "C"},
            {"What is the boiling point of water at sea level?", "90 C", "100 C", "110 C", "B"},
            {"Which animal is the largest mammal?", "Elephant", "Blue whale", "Giraffe", "B"},
    };

    private QuizServer() {
    }

    /** Starts the server (port 0: any free port) and points http.proxyHost/http.proxyPort at it. */
    public static synchronized int start(int port) throws IOException {
        stop();
        paths.clear();
        usersByToken.clear();
        visitorsByDevice.clear();
        usersById.clear();
        answers.clear();
        nextUserId = 10001;
        gameStart = System.currentTimeMillis() + 30 * 60_000L;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", QuizServer::handle);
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

    /** Moves the current game to start after the given milliseconds (negative: already running). */
    public static synchronized void startGameIn(long millis) {
        gameStart = System.currentTimeMillis() + millis;
        answers.clear();
    }

    /** Every token stops being valid, as when the account logs in on another device. */
    public static synchronized void expireSessions() {
        usersByToken.clear();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        byte[] out;
        paths.add(exchange.getRequestURI().getPath());
        try {
            Map<String, String> raw = new TreeMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), raw);
            if ("POST".equals(exchange.getRequestMethod())) {
                parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), raw);
            }
            Map<String, Object> response;
            synchronized (QuizServer.class) {
                response = answer(exchange.getRequestURI().getPath(), raw);
            }
            out = encrypt(RESPONSE_KEY, GSON.toJson(response)).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            out = e.toString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(500, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static Map<String, Object> answer(String path, Map<String, String> raw) throws Exception {
        long now = System.currentTimeMillis();
        TreeMap<String, String> params = new TreeMap<>();
        for (Map.Entry<String, String> entry : raw.entrySet()) {
            if (!"sign".equals(entry.getKey())) {
                params.put(entry.getKey(), decrypt(REQUEST_KEY, entry.getValue()));
            }
        }
        if (path.endsWith("/statistics/")) {
            return result(0, "success", now);
        }
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            query.append(query.length() == 0 ? "" : "&").append(entry.getKey()).append('=').append(entry.getValue());
        }
        if (!md5(REQUEST_KEY + query).equals(raw.get("sign"))) {
            return result(1, "sign error", now);
        }
        User user = params.containsKey("token") ? usersByToken.get(params.get("token")) : null;
        rollGame(now);
        Map<String, Object> r = result(0, "success", now);
        switch (trim(path)) {
            case "/v1/boot":
                r.put("videourl", "http://video.zenith.example/guide.mp4");
                r.put("duration", 15000L);
                return r;
            case "/v1/baseconfig":
                r.put("config", map("home_bg", "", "exit_bg", ""));
                return r;
            case "/v1/teamon":
                r.put("teamOn", 0);
                return r;
            case "/v1/gameinfo":
                r.put("gameInfo", gameInfo(now));
                return r;
            case "/v1/config":
                r.put("introvideo", "http://video.zenith.example/intro.mp4");
                r.put("rule", items("How to play", "Answer every question right within ten seconds to share the prize.",
                        "Revive cards", "A revive card keeps you in the game after one wrong answer."));
                r.put("question", items("When does the game start?", "The next game's time is shown on the home screen.",
                        "How do I get a revive card?", "Invite a friend with your invite code."));
                r.put("about", items("About", "A live TV quiz."));
                return r;
            case "/wxapi/login":
                r.put("qrcodeInfo", map("qrcode", "http://qr.zenith.example/" + params.get("authid"), "subscribe", 0));
                return r;
            case "/v1/login":
                if ("1".equals(params.get("visit"))) {
                    return login(r, params.get("deviceid"));
                }
                if (params.containsKey("code")) {
                    return result(2, "WeChat sign-in is not available", now);
                }
                return result(3, "waiting for the QR code to be scanned", now);
            case "/user/sync":
            case "/user/shareteam":
                return r;
            case "/questionku/trylist":
                r.put("text1", "Practice round");
                r.put("text2", "Answer three questions to warm up");
                r.put("num", 3);
                List<Object> practice = new ArrayList<>();
                for (String[] q : PRACTICE) {
                    practice.add(map("title", q[0], "options", Arrays.asList(map("key", "A", "value", q[1]),
                            map("key", "B", "value", q[2]), map("key", "C", "value", q[3])), "answer", q[4]));
                }
                r.put("items", practice);
                return r;
            case "/v1/rank":
                r.put("list", ranking(parseInt(params.get("type"), 0), parseInt(params.get("limit"), 100), user));
                r.put("userGameStatus", userGameStatus(user, now));
                return r;
            case "/v1/gameline":
                r.put("gameInfo", gameInfo(now));
                r.put("videoUrl", "http://video.zenith.example/live.m3u8");
                r.put("timeline", timeline());
                r.put("duration", GAME_DURATION);
                r.put("userGameStatus", userGameStatus(user, now));
                return r;
            case "/v1/question": {
                int qid = parseInt(params.get("qid"), 0);
                if (qid < 1 || qid > QUESTIONS.length) {
                    return result(9, "no such question", now);
                }
                r.put("question", question(qid, false, user));
                r.put("gameInfo", gameInfo(now));
                r.put("userGameStatus", userGameStatus(user, now));
                return r;
            }
            case "/v1/answer": {
                int qid = parseInt(params.get("qid"), 0);
                if (qid < 1 || qid > QUESTIONS.length) {
                    return result(9, "no such question", now);
                }
                r.put("result", question(qid, true, user));
                if (user != null) {
                    r.put("userInfo", user.toMap());
                }
                r.put("gameInfo", gameInfo(now));
                r.put("userGameStatus", userGameStatus(user, now));
                return r;
            }
            case "/v1/barrage": {
                List<Object> list = new ArrayList<>();
                for (int i = 0; i < 5; i++) {
                    list.add(map("nickname", "Player" + (now / 1000 % 50 + i), "speak", "Good luck " + (i + 1)));
                }
                r.put("barrage", map("list", list, "nextTime", 3000L, "onlineNum", 5000L + usersById.size()));
                r.put("gameInfo", gameInfo(now));
                return r;
            }
            case "/v1/barragetab":
                r.put("tab", Arrays.asList(map("type", 1, "title", "Cheer", "comments", Arrays.asList("Go go go!", "So easy", "Good luck all")),
                        map("type", 2, "title", "Greet", "comments", Arrays.asList("Hello everyone", "Nice to meet you"))));
                r.put("gameInfo", gameInfo(now));
                return r;
            case "/v1/winner":
                r.put("data", flowDuration());
                r.put("winner", winners());
                r.put("gameInfo", gameInfo(now));
                r.put("userGameStatus", userGameStatus(user, now));
                return r;
            default:
                break;
        }
        if (user == null) {
            return result(101, "the account has logged in on another device", now);
        }
        switch (trim(path)) {
            case "/v1/userinfo":
                r.put("userInfo", user.toMap());
                return r;
            case "/user/logout":
                usersByToken.remove(user.token);
                return r;
            case "/user/visitinfo":
                r.put("account", Float.parseFloat(user.account));
                return r;
            case "/v1/code": {
                User owner = null;
                for (User u : usersById.values()) {
                    if (u.invitecode.equalsIgnoreCase(params.get("invitecode")) && u != user) {
                        owner = u;
                    }
                }
                if (owner == null || user.inviteUsed) {
                    return result(4, "invalid invite code", now);
                }
                user.inviteUsed = true;
                user.card++;
                owner.card++;
                r.put("userInfo", user.toMap());
                return r;
            }
            case "/v1/team":
                r.put("team", Arrays.asList(map("nickname", user.nickname, "logo", user.logo, "uid", user.userId,
                        "userGameStatus", userGameStatus(user, now))));
                r.put("userGameStatus", userGameStatus(user, now));
                return r;
            case "/v1/doanswer": {
                int qid = parseInt(params.get("qid"), 0);
                if (qid < 1 || qid > QUESTIONS.length) {
                    return result(9, "no such question", now);
                }
                if (userStatus(user, now) != 1) {
                    return result(8, "you can no longer answer", now);
                }
                answersOf(user).put(qid, params.get("option"));
                r.put("userGameStatus", userGameStatus(user, now));
                return r;
            }
            case "/v1/win": {
                boolean won = userStatus(user, now) == 1 && answersOf(user).size() == QUESTIONS.length;
                if (won && !user.paidGames.contains(gameStart)) {
                    user.paidGames.add(gameStart);
                    user.account = String.format(Locale.US, "%.2f", Float.parseFloat(user.account) + 25f);
                }
                r.put("userInfo", user.toMap());
                r.put("gameInfo", gameInfo(now));
                r.put("data", flowDuration());
                r.put("userGameStatus", userGameStatus(user, now));
                return r;
            }
            case "/public/sendmsg":
                if (params.get("mobile") == null || !params.get("mobile").matches("1\\d{10}")) {
                    return result(5, "invalid phone number", now);
                }
                return r;
            case "/v1/cash": {
                if (params.get("msgcode") == null || params.get("msgcode").isEmpty()) {
                    return result(6, "wrong verification code", now);
                }
                float money = Float.parseFloat(user.account);
                if (money < 20f) {
                    return result(7, "balance under 20", now);
                }
                user.alipay = params.get("alipay");
                user.aliname = params.get("aliname");
                user.account = "0.00";
                user.cashLog.add(0, map("time", now, "money", String.format(Locale.US, "%.2f", money), "status", "Processing"));
                r.put("userInfo", user.toMap());
                return r;
            }
            case "/v1/cashlog":
                r.put("cashlog", user.cashLog);
                r.put("contact_qr", "http://qr.zenith.example/contact");
                r.put("iscontact", 0);
                r.put("desc", "Cash-outs are paid within three working days.");
                r.put("icon", "");
                return r;
            default:
                return result(404, "unknown api " + path, now);
        }
    }

    private static Map<String, Object> login(Map<String, Object> r, String deviceId) {
        User user = visitorsByDevice.get(deviceId);
        if (user == null) {
            user = new User(nextUserId++);
            visitorsByDevice.put(deviceId, user);
            usersById.put(user.userId, user);
        }
        usersByToken.remove(user.token);
        user.token = md5(user.userId + ":" + System.nanoTime());
        usersByToken.put(user.token, user);
        r.put("userInfo", user.toMap());
        return r;
    }

    private static void rollGame(long now) {
        while (now > gameStart + GAME_DURATION + 60_000L) {
            gameStart += 30 * 60_000L;
            answers.clear();
        }
    }

    private static Map<String, Object> gameInfo(long now) {
        int status = now < gameStart ? 0 : now < gameStart + GAME_DURATION ? 1 : 2;
        return map("countDownTime", gameStart - 10 * 60_000L, "gameStartTime", gameStart, "videoStartTime", gameStart,
                "gameStatus", status, "gameReward", "10000", "gameDate",
                new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(gameStart)),
                "lastReward", "5000", "lastWinNum", "12");
    }

    private static long questionStart(int qid) {
        return 10_000L + (qid - 1) * QUESTION_EVERY;
    }

    private static List<Object> timeline() {
        List<Object> list = new ArrayList<>();
        for (int qid = 1; qid <= QUESTIONS.length; qid++) {
            list.add(map("qid", qid, "type", 0, "timeRequestStart", questionStart(qid) - 2000L));
            list.add(map("qid", qid, "type", 1, "timeRequestStart", questionStart(qid) + ANSWER_TIME + 1000L));
        }
        list.add(map("qid", 0, "type", 2, "timeRequestStart", flowStart() - 1000L));
        list.add(map("qid", 0, "type", 3, "timeRequestStart", flowStart() + 9000L));
        return list;
    }

    private static long flowStart() {
        return questionStart(QUESTIONS.length) + QUESTION_EVERY;
    }

    private static Map<String, Object> flowDuration() {
        return map("timeStart", flowStart(), "timeEnd", GAME_DURATION, "winNum", winners().size());
    }

    private static Map<String, Object> question(int qid, boolean withAnswer, User user) {
        String[] q = QUESTIONS[qid - 1];
        List<Object> options = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            String key = String.valueOf((char) ('A' + i));
            int votes = 0;
            if (withAnswer) {
                votes = 100 * (3 - i) + (key.equals(q[4]) ? 200 : 0);
                for (Map<Integer, String> a : answers.values()) {
                    votes += key.equals(a.get(qid)) ? 1 : 0;
                }
            }
            options.add(map("option", q[i + 1], "num", votes));
        }
        long start = questionStart(qid);
        if (!withAnswer) {
            return map("qid", qid, "question", q[0], "options", options, "timeStart", start, "timeEnd", start + ANSWER_TIME);
        }
        String chosen = user == null ? null : answersOf(user).get(qid);
        boolean right = q[4].equals(chosen);
        boolean cardUsed = false;
        if (user != null && chosen != null && !right && user.card > 0 && !user.cardsUsed.contains(gameStart)) {
            // one revive card per game keeps the player in
            user.card--;
            user.cardsUsed.add(gameStart);
            answersOf(user).put(qid, q[4]);
            cardUsed = true;
        }
        return map("qid", qid, "question", q[0], "answer", q[4], "right", right, "cardUsed", cardUsed, "options", options,
                "timeStart", start + ANSWER_TIME + 2000L, "timeEnd", start + ANSWER_TIME + 8000L);
    }

    private static Map<Integer, String> answersOf(User user) {
        Map<Integer, String> a = answers.get(user.userId);
        if (a == null) {
            a = new HashMap<>();
            answers.put(user.userId, a);
        }
        return a;
    }

    /** 0 not logged in, 1 can answer, 2 out, 3 watching (joined after the first question closed) */
    private static int userStatus(User user, long now) {
        if (user == null) {
            return 0;
        }
        Map<Integer, String> a = answersOf(user);
        long offset = now - gameStart;
        for (int qid = 1; qid <= QUESTIONS.length; qid++) {
            // an answered question closes with its answer time, an unanswered one still takes a late answer for 2 s
            boolean closed = offset > questionStart(qid) + ANSWER_TIME + (a.get(qid) == null ? 2000L : 0L);
            if (!closed) {
                break;
            }
            if (a.get(qid) == null) {
                return qid == 1 ? 3 : 2;
            }
            if (!QUESTIONS[qid - 1][4].equals(a.get(qid))) {
                return 2;
            }
        }
        return 1;
    }

    private static Map<String, Object> userGameStatus(User user, long now) {
        int status = userStatus(user, now);
        String[] desc = {"not logged in", "playing", "out", "watching"};
        return map("userStatus", status, "desc", desc[status], "beat", user == null ? 0 : 80,
                "awards", user != null && user.paidGames.contains(gameStart) ? 25f : 0f, "teamAwards", 0f);
    }

    /**
     * The players by money; in the full lists a user who has won money also gets their own row
     * (current 1).
     */
    private static List<Object> ranking(int type, int limit, User user) {
        List<Object> list = new ArrayList<>();
        float top = type == 1 ? 300f : type == 2 ? 800f : 5000f;
        for (int i = 1; i <= Math.min(limit, 100); i++) {
            list.add(map("num", i, "nickname", (type == 1 ? "Last" : type == 2 ? "Winner" : "Player") + i,
                    "logo", "", "account", String.format(Locale.US, "%.2f", top / i), "current", 0));
        }
        float money = user == null ? 0f : Float.parseFloat(user.account);
        if (money > 0 && limit > 3) {
            int num = (int) Math.min(Math.ceil(top / money), 9999);
            list.add(map("num", num, "nickname", user.nickname, "logo", user.logo, "account", user.account, "current", 1));
        }
        return list;
    }

    private static List<Object> winners() {
        List<Object> list = new ArrayList<>();
        for (User u : usersById.values()) {
            if (u.paidGames.contains(gameStart)) {
                list.add(map("nickname", u.nickname, "logo", u.logo, "awards", "25.00"));
            }
        }
        for (int i = 1; i <= 11; i++) {
            list.add(map("nickname", "Winner" + i, "logo", "", "awards", "25.00"));
        }
        return list;
    }

    private static List<Object> items(String... titleAndContent) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i + 1 < titleAndContent.length; i += 2) {
            list.add(map("title", titleAndContent[i], "content", titleAndContent[i + 1]));
        }
        return list;
    }

    private static Map<String, Object> result(int code, String msg, long now) {
        return map("code", code, "msg", msg, "nowTime", now);
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    private static String trim(String path) {
        return path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
    }

    private static int parseInt(String value, int defaultValue) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static Cipher cipher(String key, int mode) throws Exception {
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(keyBytes)),
                new IvParameterSpec(keyBytes, 0, 8));
        return cipher;
    }

    static String encrypt(String key, String plain) throws Exception {
        return Base64.getEncoder().encodeToString(cipher(key, Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }

    static String decrypt(String key, String encoded) throws Exception {
        return new String(cipher(key, Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(encoded)), StandardCharsets.UTF_8);
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static final class User {
        final long userId;
        String token;
        String nickname;
        String logo = "";
        String account = "25.00";
        int card;
        String invitecode;
        boolean inviteUsed;
        String alipay = "";
        String aliname = "";
        final List<Object> cashLog = new ArrayList<>();
        final List<Long> paidGames = new ArrayList<>();
        final List<Long> cardsUsed = new ArrayList<>();

        User(long userId) {
            this.userId = userId;
            this.nickname = "Visitor" + userId;
            this.invitecode = Long.toString(userId * 7919L, 36).toUpperCase(Locale.US);
        }

        Map<String, Object> toMap() {
            return map("userId", userId, "token", token, "logo", logo, "nickname", nickname, "account", account,
                    "card", card, "invitecode", invitecode, "inviteUsed", inviteUsed, "rank", 0,
                    "alipay", alipay, "aliname", aliname, "userType", 2);
        }
    }
}
