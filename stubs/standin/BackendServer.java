package standin;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.SecureRandom;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.Function;

/**
 * Stand-in for the app's backend (not reachable here): a small server on 127.0.0.1 that answers
 * the app's JSON API (POST /cosai/..., the pay paths /cosaipct/...), the streamed chat
 * (POST /assistant/chatapi/appstreamchat, plain UTF-8 text in chunks) and, on a second port, the
 * robot-chat WebSocket (/ws/connect, see RobotSocket). Lists and settings come from a data file
 * (system property standin.data, default stubs/standin/data.json); devices, users, settings,
 * free counts, check-ins, chat time, sessions, verify codes, orders and feedback are kept in
 * memory from earlier requests. A payment counts only when the billing stand-in holds it as paid
 * (never, unless a test marks one). The AI answers are plain text
 * computed from the request (see Replies).
 *
 * <p>Every JSON answer carries errCode/ErrCode, reason/Reason, result/Result and data, so both of
 * the app's GeniusResponse classes read it; success is errCode 0 with result 1.
 */
public final class BackendServer {
    /** errCode values. The app acts on 6005 (wrong code), 6006 (token/user: logout) and 9011 (time limit). */
    static final int BAD_JSON = 400, NO_ROUTE = 404, NOT_POST = 405, FAULT = 500, MISSING_FIELD = 4001,
            NOT_FOUND = 4004, WRONG_CODE = 6005, UNKNOWN_USER = 6006, ALREADY_CHECKED_IN = 7001, NOT_PAID = 8001,
            TIME_LIMIT = 9011;
    private static final Set<String> STREAM_PATHS =
            Set.of("/assistant/chatapi/appstreamchat", "/aiart/chatapi/appstreamchat", "/aiart/chatapi/streamchat");
    private static final String[] FREE_LEFT = {"wordTimeLeft", "sentenceTimeLeft", "chatTimeLeft"};
    private static final String[] FREE_ACTION = {"wordCount", "sentenceCount", "chatCount"};

    /** A failed request: errCode, reason and (rarely) data for the envelope. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        final transient Object data;

        ApiError(int code, String reason, Object data) {
            super(reason);
            this.code = code;
            this.data = data;
        }

        ApiError(int code, String reason) {
            this(code, reason, null);
        }
    }

    /** One request: its JSON body, headers and the caller's address. */
    record Req(JsonObject body, Headers headers, String remoteIp) {
        String str(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        String need(String key) {
            String v = str(key);
            if (v.isEmpty()) throw new ApiError(MISSING_FIELD, key + " is missing");
            return v;
        }

        int num(String key, int otherwise) {
            return str(key).matches("-?\\d{1,9}") ? Integer.parseInt(str(key)) : otherwise;
        }

        String header(String name) {
            String v = headers.getFirst(name);
            return v == null ? "" : v;
        }
    }

    /** A user: one per activated device, phone number or third-party account. Times are seconds. */
    private static final class User {
        String id;
        final long created = System.currentTimeMillis();
        JsonObject settings;
        String phone = "", token = "", pushToken = "", usedDay = "", checkInDay = "";
        int usedToday, chatSeconds, chatTimes, giftSeconds;
        long lastTiming;
        boolean giftTaken;
        final List<String> subscriptions = new ArrayList<>();  // product ids delivered or restored
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject data;
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final RobotSocket ws;
    private final Map<String, Function<Req, Object>> routes = new HashMap<>();
    private long nextUserId = 10001;
    private final Map<String, User> users = new HashMap<>();          // user id -> user
    private final Map<String, String> deviceUsers = new HashMap<>();  // deviceId header -> user id
    private final Map<String, String> accountUsers = new HashMap<>(); // "phone:<n>", "qq:<code>", ... -> user id
    private final Map<String, String> verifyCodes = new HashMap<>();  // phone -> code
    private final Set<String> deliveredTokens = new HashSet<>();      // store purchase tokens delivered
    private final Map<String, int[]> freeLeft = new HashMap<>();      // deviceId header -> word, sentence, chat
    private final Map<String, String> sessions = new HashMap<>();     // active scene code -> session code
    private final Map<String, String> sessionThemes = new HashMap<>(); // session code -> theme code of its chat turns
    private final Map<String, List<String>> said = new HashMap<>();   // session code -> learner turns streamed
    private final Set<String> orders = new HashSet<>();               // developer payloads of orders made
    private final List<JsonObject> feedback = new ArrayList<>(), reports = new ArrayList<>(); // reports: M5, M11

    private BackendServer(int port) throws IOException {
        Path file = Path.of(System.getProperty("standin.data", "stubs/standin/data.json"));
        data = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        ws = new RobotSocket(this, port == 0 ? 0 : port + 1);
        routes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on 127.0.0.1 (port 0 = any free port); the WebSocket takes port + 1 (or any free port). */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public String wsUrl() {
        return "ws://127.0.0.1:" + ws.port();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        ws.close();
    }

    /** The last verify code sent to this phone and not yet used (for tests), or null. */
    public synchronized String lastVerifyCode(String phone) {
        return verifyCodes.get(phone);
    }

    /** The feedback submitted so far, oldest first (for tests). */
    public synchronized List<JsonObject> feedbackReceived() {
        return new ArrayList<>(feedback);
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8980);
        System.out.println("Stand-in backend at " + server.url() + ", WebSocket at " + server.wsUrl());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- routes

    private void on(String path, Function<Req, Object> h) {
        routes.put(path, h);
    }

    private void routes() {
        // devices, users, settings (G = GeniusServices, P = GeniusPayServices, M = path chosen here)
        on("/cosai/u/ifo/dact", r -> obj("uid", deviceUser(r.header("deviceId")).id));  // device activation
        on("/cosai/u/ifo/bifo", r -> obj("uid", user(r).id, "hftrial", false, "subPro", subPro(user(r))));  // G12
        on("/cosai/u/ifo/delac", r -> deleteUser(user(r)));  // delete account
        on("/cosai/u/ifo/statistic", r -> statistic(user(r)));  // M4
        on("/cosai/u/ifo/dailycheckin", r -> checkIn(user(r)));  // M3
        on("/cosai/u/ifo/signupgift", r -> signUpGift(user(r)));  // M17
        on("/cosai/u/ifo/getsettings", r -> user(r).settings);  // M18
        on("/cosai/u/ifo/syncsettings", r -> syncSettings(user(r), r.body()));  // M19
        on("/cosai/u/ifo/logout", r -> { user(r).token = ""; return "logged out"; });  // M21
        on("/cosai/u/ifo/pushtoken", r -> { user(r).pushToken = r.need("pushToken"); return "saved"; });
        on("/cosai/u/ifo/ip", r -> r.remoteIp());  // M1
        on("/cosai/u/ifo/oceanengine", r -> { reports.add(r.body()); return data.get("oceanEngine"); });  // M5
        on("/cosai/u/fb/submit",  // M20
                r -> { r.need("content"); feedback.add(r.body()); return obj("id", feedback.size()); });
        on("/cosai/u/login/vercode", r -> sendCode(r.need("phoneNum"), r.str("countryCode")));  // M12
        on("/cosai/u/login/bycode", r -> loginByCode(r.need("phone"), r.str("verifyCode")));  // M13
        for (String kind : List.of("qq", "weixin", "weibo")) {  // M14-16
            on("/cosai/u/login/" + kind, r -> login(kind + ":" + r.need("code"), ""));
        }
        // config and content
        on("/cosai/cfg/aitalkc", r -> config(r.header("deviceId")));  // G4
        on("/cosai/cfg/serverlist", r -> serverList());  // M2
        on("/cosai/cfg/version", r -> version(r.header("appVersion")));
        on("/cosai/languagelearning/LanguageTypeList",  // G5/G6
                r -> filter(data.getAsJsonArray("languages"), "isLocal", r.str("isLocal")));
        on("/cosai/languagelearning/scenelist",  // G9
                r -> filter(data.getAsJsonArray("scenes"), "level", r.str("level")));
        on("/cosai/languagelearning/celebritylist", r -> talkerGroups());  // G3
        on("/cosai/languagelearning/wordlist", r -> listOf("words", r.need("code")));  // G10
        on("/cosai/languagelearning/sentencelist", r -> listOf("phrases", r.need("scCode")));  // G8
        on("/cosai/languagelearning/searchhomepageitembythemecode",  // G14
                r -> find(data.getAsJsonArray("themes"), "code", r.need("code")));
        on("/cosai/robot/list", r -> data.get("robots"));  // M6
        on("/cosai/robot/resource", r -> data.get("robotResources"));  // M7
        on("/cosai/robot/topiclist", r -> topics(r.str("robotCode")));  // M8
        // free counts, chat sessions and statistics
        on("/cosai/languagelearning/userfreeleft", r -> freeCounts(r.header("deviceId"), null));  // G11
        on("/cosai/languagelearning/recorduserlearnaction",  // G13
                r -> { freeCounts(r.header("deviceId"), r.body()); return "recorded"; });
        on("/cosai/languagelearning/sessionActive",  // G16
                r -> { sessions.put(r.need("seCode"), r.str("scCode")); return "active"; });
        on("/cosai/languagelearning/sessionShutdown",  // G18
                r -> sessions.remove(r.need("seCode")) != null ? "closed" : "not active");
        on("/cosai/languagelearning/taskCompletion", r -> taskCompletion(r.need("seCode")));  // G20
        on("/cosai/languagelearning/cardSuggestion", r -> suggestCards(r.str("code")));  // G19
        on("/cosai/languagelearning/sessionChatCount",  // M9
                r -> { User u = user(r); u.chatTimes += r.num("count", 1); return obj("chatTimes", u.chatTimes); });
        on("/cosai/languagelearning/sessionTiming", r -> timing(user(r), r.num("type", 1)));  // M10
        on("/cosai/languagelearning/chatDurationLog", r -> { reports.add(r.body()); return "logged"; });  // M11
        // products and payments: orders can be made; only what the billing stand-in holds as paid is delivered
        on("/cosai/pd/subpdlis", r -> data.getAsJsonObject("products").get("subscription"));  // G7
        on("/cosai/pd/inapplis", r -> data.getAsJsonObject("products").get("inApp"));  // M23
        on("/cosai/pd/countdown", r -> specialOffer(user(r)));  // M22
        on("/cosaipct/cosai/crd", r -> obj("cosaiDevPload", newOrder(), "productId", ""));  // G21/P1
        on("/cosaipct/cosai/deliv", r -> deliver(deviceUser(r.header("deviceId"))));  // G22/P2
        on("/cosaipct/cosai/rest", r -> restore(deviceUser(r.header("deviceId"))));  // G23/P3
        on("/cosaipct/cosai/inapp/crd", r -> createInAppOrder(r));  // M24
        on("/cosaipct/cosai/inapp/deliv",  // M25
                r -> { order(r.need("dpl")); throw new ApiError(NOT_PAID, "payment not received"); });
        on("/cosaipct/cosai/inapp/verify", r -> { order(r.need("dpl")); return false; });  // M26
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            if (STREAM_PATHS.contains(path)) {
                stream(ex);
                return;
            }
            // getSubProductList is declared without a leading "/", so it resolves under any base-URL path.
            Function<Req, Object> h = routes.get(path.endsWith("/cosai/pd/subpdlis") ? "/cosai/pd/subpdlis" : path);
            JsonObject answer;
            if (h == null) {
                answer = envelope(NO_ROUTE, "no such path: " + path, null);
            } else if (!"POST".equals(ex.getRequestMethod())) {
                answer = envelope(NOT_POST, "use POST", null);
            } else {
                try {
                    Req r = read(ex);
                    Object result;
                    synchronized (this) {
                        result = h.apply(r);
                    }
                    answer = envelope(0, "", result);
                } catch (ApiError e) {
                    answer = envelope(e.code, e.getMessage(), e.data);
                } catch (RuntimeException e) {
                    answer = envelope(FAULT, String.valueOf(e), null);
                }
            }
            byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
            ex.sendResponseHeaders(h == null ? 404 : 200, bytes.length);
            ex.getResponseBody().write(bytes);
        }
    }

    private Req read(HttpExchange ex) throws IOException {
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonElement body;
        try {
            body = text.isBlank() ? new JsonObject() : JsonParser.parseString(text);
        } catch (JsonParseException e) {
            throw new ApiError(BAD_JSON, "body is not valid JSON");
        }
        if (!body.isJsonObject()) throw new ApiError(BAD_JSON, "body is not a JSON object");
        String ip = ex.getRemoteAddress().getAddress().getHostAddress();
        return new Req(body.getAsJsonObject(), ex.getRequestHeaders(), ip);
    }

    private JsonObject envelope(int code, String reason, Object payload) {
        JsonObject o = obj("errCode", code, "ErrCode", code, "reason", reason, "Reason", reason,
                "result", code == 0 ? 1 : 0, "Result", code == 0 ? 1 : 0);
        o.add("data", gson.toJsonTree(payload));
        return o;
    }

    private JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.add((String) keysAndValues[i], gson.toJsonTree(keysAndValues[i + 1]));
        }
        return o;
    }

    // ---------------------------------------------------------------- streamed chat

    /** Streams the reply as plain UTF-8 text, three words a chunk, 30 ms apart; errors go in an errorcode header. */
    private void stream(HttpExchange ex) throws IOException {
        String reply;
        try {
            reply = chatReply(read(ex));
        } catch (RuntimeException e) {
            ex.getResponseHeaders().set("errorcode", String.valueOf(e instanceof ApiError a ? a.code : FAULT));
            ex.sendResponseHeaders(400, -1);
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        ex.sendResponseHeaders(200, 0); // 0 = chunked
        OutputStream out = ex.getResponseBody();
        for (String piece : Replies.chunks(reply)) {
            out.write(piece.getBytes(StandardCharsets.UTF_8));
            out.flush();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    private String chatReply(Req r) {
        String theme = r.str("themeCode"), text = lastUserMessage(r.body());
        switch (theme) {
            case "theme_language_chat_translation": return Replies.translate(text);
            case "theme_language_chat_correctly": return Replies.correct(text);
            case "theme_language_chat_suggestion": return Replies.suggestions(text);
            case "theme_language_chat_score": return Replies.level(text);
            default: break;
        }
        JsonObject item = practiceItem(theme);
        if (text.isBlank()) return greeting(theme, item);
        synchronized (this) {
            if (!r.str("sessionCode").isEmpty()) {
                sessionThemes.put(r.str("sessionCode"), theme);
                said.computeIfAbsent(r.str("sessionCode"), s -> new ArrayList<>()).add(text);
            }
        }
        String name = item == null ? null : item.get(item.has("tutorName") ? "nameLearning" : "nameTarget").getAsString();
        return Replies.tutor(text, name);
    }

    /** The content of the last message with role "user" (or no role); "" when there is none. */
    private static String lastUserMessage(JsonObject body) {
        JsonElement messages = body.has("messages") ? body.get("messages") : new JsonArray();
        String last = "";
        for (JsonElement e : messages.isJsonArray() ? messages.getAsJsonArray() : new JsonArray()) {
            JsonObject m = e.getAsJsonObject();
            if ((!m.has("role") || m.get("role").getAsString().equals("user")) && m.has("content")) {
                last = m.get("content").getAsString();
            }
        }
        return last;
    }

    private String greeting(String theme, JsonObject item) {
        if (item != null && item.has("greeting")) return item.get("greeting").getAsString();
        if (item != null) {
            return "Welcome! I'm " + item.get("tutorName").getAsString() + ". Let's practise "
                    + item.get("nameLearning").getAsString() + ". " + item.get("objectivesTarget").getAsString();
        }
        JsonObject t = find(data.getAsJsonArray("themes"), "code", theme, null);
        return t != null ? t.get("sample").getAsString() : "Hello! I'm your English tutor. What shall we talk about?";
    }

    // ---------------------------------------------------------------- used by RobotSocket

    synchronized boolean knowsUser(String id) {
        return users.containsKey(id);
    }

    /** The robot with this code, or the first robot. */
    JsonObject robot(String code) {
        JsonArray robots = data.getAsJsonArray("robots");
        return find(robots, "code", code, robots.get(0).getAsJsonObject());
    }

    String topicQuestion(String code) {
        for (Map.Entry<String, JsonElement> robotTopics : data.getAsJsonObject("topics").entrySet()) {
            for (JsonElement group : robotTopics.getValue().getAsJsonArray()) {
                JsonObject detail = find(group.getAsJsonObject().getAsJsonArray("topicDetailList"), "code", code, null);
                if (detail != null) return detail.get("question").getAsString();
            }
        }
        return "Let's talk about " + code + ". What do you think about it?";
    }

    // ---------------------------------------------------------------- content

    private static JsonArray filter(JsonArray list, String key, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            if (value.isEmpty() || e.getAsJsonObject().get(key).getAsString().equals(value)) out.add(e);
        }
        return out;
    }

    private static JsonObject find(JsonArray list, String key, String value, JsonObject otherwise) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
        }
        return otherwise;
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        JsonObject found = find(list, key, value, null);
        if (found == null) throw new ApiError(NOT_FOUND, "no " + key + " " + value);
        return found;
    }

    /** Words or phrases of a scene; an unknown scene has none. */
    private JsonElement listOf(String kind, String sceneCode) {
        JsonElement list = data.getAsJsonObject(kind).get(sceneCode);
        return list == null ? new JsonArray() : list;
    }

    /** The talker groups; each talker also gets the "videoImgUrl " key (with a space) that response.AiTalker reads. */
    private JsonArray talkerGroups() {
        JsonArray groups = data.getAsJsonArray("talkers").deepCopy();
        for (JsonElement t : talkers(groups)) {
            t.getAsJsonObject().add("videoImgUrl ", t.getAsJsonObject().get("videoImgUrl"));
        }
        return groups;
    }

    private static List<JsonElement> talkers(JsonArray groups) {
        List<JsonElement> all = new ArrayList<>();
        groups.forEach(g -> g.getAsJsonObject().getAsJsonArray("list").forEach(all::add));
        return all;
    }

    /** The scene or talker whose code or theme code is this one, or null. */
    private JsonObject practiceItem(String code) {
        List<JsonElement> items = new ArrayList<>(data.getAsJsonArray("scenes").asList());
        items.addAll(talkers(data.getAsJsonArray("talkers")));
        return items.stream().map(JsonElement::getAsJsonObject)
                .filter(o -> o.get("code").getAsString().equals(code) || o.get("themeCode").getAsString().equals(code))
                .findFirst().orElse(null);
    }

    private JsonElement topics(String robotCode) {
        JsonObject topics = data.getAsJsonObject("topics");
        return topics.has(robotCode) ? topics.get(robotCode) : topics.get("default");
    }

    private List<JsonObject> serverList() {
        return List.of(obj("type", 1, "domain", "127.0.0.1", "port", String.valueOf(ws.port()), "protocol", "ws",
                "url", wsUrl()));
    }

    /** The latest version from the data file; type 1 (update) when the appVersion header is older, else 0. */
    private JsonObject version(String appVersion) {
        JsonObject v = data.getAsJsonObject("version").deepCopy();
        v.addProperty("type", versionKey(appVersion).compareTo(versionKey(v.get("version").getAsString())) < 0 ? 1 : 0);
        return v;
    }

    /** "1.2.10" becomes "000001.000002.000010", so that versions compare as strings. */
    private static String versionKey(String version) {
        StringBuilder key = new StringBuilder();
        for (String part : version.split("\\.")) {
            key.append(String.format("%06d.", Long.parseLong("0" + part.replaceAll("\\D", ""))));
        }
        return key.toString();
    }

    // ---------------------------------------------------------------- users

    private User newUser() {
        User u = new User();
        u.id = String.valueOf(nextUserId++);
        u.settings = data.getAsJsonObject("defaultSettings").deepCopy();
        users.put(u.id, u);
        return u;
    }

    /** The device's user: new on the first activation, the same one after that. */
    private User deviceUser(String deviceId) {
        User u = users.get(deviceUsers.getOrDefault(deviceId, ""));
        if (u == null) {
            u = newUser();
            deviceUsers.put(deviceId, u.id);
        }
        return u;
    }

    private User user(Req r) {
        User u = users.get(r.str("userId"));
        if (u == null) throw new ApiError(UNKNOWN_USER, "unknown user " + r.str("userId"));
        return u;
    }

    private String deleteUser(User u) {
        users.remove(u.id);
        deviceUsers.values().remove(u.id);
        accountUsers.values().remove(u.id);
        return "deleted";
    }

    private JsonObject syncSettings(User u, JsonObject body) {
        for (String key : List.of("avatarUrl", "dailyDuration", "dailyPushTime", "nickName", "status")) {
            if (body.has(key)) u.settings.add(key, body.get(key));
        }
        return u.settings;
    }

    /** Makes a random 6-digit code for the phone, "sends" it on stdout and keeps it. */
    private String sendCode(String phone, String countryCode) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        verifyCodes.put(phone, code);
        System.out.println("[SMS to +" + countryCode + " " + phone + "] Your verification code is " + code);
        return "sent";
    }

    private JsonObject loginByCode(String phone, String code) {
        if (!code.equals(verifyCodes.get(phone))) throw new ApiError(WRONG_CODE, "wrong verify code");
        verifyCodes.remove(phone);
        return login("phone:" + phone, phone);
    }

    /** Logs the account in with a fresh token; the first login creates its user (isNewUser true). */
    private JsonObject login(String account, String phone) {
        User u = users.get(accountUsers.getOrDefault(account, ""));
        boolean isNew = u == null;
        if (isNew) {
            u = newUser();
            u.phone = phone;
            accountUsers.put(account, u.id);
        }
        u.token = hex(16);
        return obj("userId", u.id, "phone", u.phone, "phoneExist", !u.phone.isEmpty(), "isNewUser", isNew,
                "token", u.token, "verifyCode", "");
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    // ---------------------------------------------------------------- free counts, time, check-ins

    /** Counts left for a device, lowered by the counts an action names; the limits come from the data file. */
    private JsonObject freeCounts(String deviceId, JsonObject action) {
        JsonObject limits = data.getAsJsonObject("freeLimits");
        int[] left = freeLeft.computeIfAbsent(deviceId,
                d -> Arrays.stream(FREE_LEFT).mapToInt(k -> limits.get(k).getAsInt()).toArray());
        for (int i = 0; action != null && i < left.length; i++) {
            if (action.has(FREE_ACTION[i]) && !action.get(FREE_ACTION[i]).isJsonNull()) {
                left[i] = Math.max(0, left[i] - action.get(FREE_ACTION[i]).getAsInt());
            }
        }
        return obj(FREE_LEFT[0], left[0], FREE_LEFT[1], left[1], FREE_LEFT[2], left[2],
                "expired", left[0] + left[1] + left[2] == 0);
    }

    /** Seconds of free chat left today: the daily limit less the time used today. */
    private int secondsLeft(User u) {
        String today = LocalDate.now().toString();
        if (!today.equals(u.usedDay)) {
            u.usedDay = today;
            u.usedToday = 0;
        }
        return Math.max(0, data.get("dailyLimitSeconds").getAsInt() - u.usedToday);
    }

    /** type 0 starts timing, 1 is a 60 s tick, 2 ends (adds the time since the last report, at most 60 s). */
    private JsonObject timing(User u, int type) {
        long now = System.currentTimeMillis();
        secondsLeft(u); // rolls the day over first
        int add = type == 1 ? 60 : type == 2 && u.lastTiming > 0 ? (int) Math.min(60, (now - u.lastTiming) / 1000) : 0;
        u.usedToday += add;
        u.chatSeconds += add;
        u.lastTiming = type == 2 ? 0 : now;
        int left = secondsLeft(u);
        JsonObject answer = obj("timestamp", String.valueOf(now), "status", type == 2 ? 0 : 1, "countdown", left);
        if (type != 2 && left == 0) throw new ApiError(TIME_LIMIT, "free chat time for today is used up", answer);
        return answer;
    }

    private JsonObject statistic(User u) {
        return obj("chatDuration", u.chatSeconds, "chatTimes", u.chatTimes, "giftDuration", u.giftSeconds,
                "leftDuration", secondsLeft(u), "userLevel", 0, "existOncePayRights", false);
    }

    private JsonObject checkIn(User u) {
        String today = LocalDate.now().toString();
        if (today.equals(u.checkInDay)) throw new ApiError(ALREADY_CHECKED_IN, "already checked in today");
        u.checkInDay = today;
        return gift(u, data.getAsJsonObject("checkInGift"));
    }

    /** The sign-up gift, once per user; later calls answer duration 0. */
    private JsonObject signUpGift(User u) {
        JsonObject gift = data.getAsJsonObject("signUpGift").deepCopy();
        if (u.giftTaken) gift.addProperty("duration", 0);
        u.giftTaken = true;
        return gift(u, gift);
    }

    private static JsonObject gift(User u, JsonObject gift) {
        u.giftSeconds += gift.get("duration").getAsInt() * 60; // the data file gives minutes
        return gift;
    }

    // ---------------------------------------------------------------- sessions and cards

    /** Tasks done in a session: those of its scene or talker (by the theme its turns carry) the learner's words did. */
    private JsonObject taskCompletion(String session) {
        JsonObject item = practiceItem(sessionThemes.getOrDefault(session, ""));
        JsonArray done = new JsonArray();
        for (JsonElement t : item == null ? new JsonArray() : item.getAsJsonArray("taskList")) {
            JsonObject task = t.getAsJsonObject();
            if (Replies.done(task.get("taskDescTarget").getAsString(), said.get(session))) done.add(task.get("id"));
        }
        return obj("taskNoCompletionList", done);
    }

    /** Suggests the scene and the talker that follow the given code (or the first ones). */
    private JsonObject suggestCards(String code) {
        return obj("celebrity", next(talkers(data.getAsJsonArray("talkers")), code),
                "scene", next(data.getAsJsonArray("scenes").asList(), code));
    }

    private static JsonElement next(List<JsonElement> items, String code) {
        int i = 0;
        while (i < items.size() && !items.get(i).getAsJsonObject().get("code").getAsString().equals(code)) i++;
        return items.get(i < items.size() ? (i + 1) % items.size() : 0);
    }

    // ---------------------------------------------------------------- products and orders

    private JsonObject specialOffer(User u) {
        long end = u.created + data.get("specialOfferHours").getAsLong() * 3_600_000;
        String expires = LocalDateTime.ofInstant(Instant.ofEpochMilli(end), ZoneId.systemDefault())
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        return obj("countDown", Math.max(0, end - System.currentTimeMillis()), "expireDate", expires);
    }

    /**
     * The pay server asks the store whether the purchase was paid; the store here is the billing
     * stand-in, whose purchases are unpaid unless a test marked one paid. The receipt itself is
     * encrypted for the real server, so a store purchase not yet delivered counts as this one.
     */
    private JsonObject deliver(User u) {
        for (billing.RestoreResult p : billing.GooglePlayBillingStandIn.getOwned()) {
            if (deliveredTokens.add(p.getPurchaseToken())) {
                u.subscriptions.add(p.getProductId());
                return obj("cosaiOs", 8);
            }
        }
        throw new ApiError(NOT_PAID, "payment not received", obj("cosaiOs", 0));
    }

    /** Restore: the store's paid purchases become the user's subscriptions; none, nothing restored. */
    private JsonObject restore(User u) {
        JsonArray succ = new JsonArray();
        for (billing.RestoreResult p : billing.GooglePlayBillingStandIn.getOwned()) {
            if (!u.subscriptions.contains(p.getProductId())) u.subscriptions.add(p.getProductId());
            succ.add(p.getProductId());
        }
        return obj("cosaiFil", new JsonArray(), "cosaiSucc", succ);
    }

    private JsonArray subPro(User u) {
        JsonArray list = new JsonArray();
        for (String id : u.subscriptions) list.add(obj("proId", id));
        return list;
    }

    /** The config, marking the device's user as subscribed (isCnTestSub 1) once a subscription is delivered. */
    private JsonElement config(String deviceId) {
        User u = users.get(deviceUsers.getOrDefault(deviceId, ""));
        if (u == null || u.subscriptions.isEmpty()) return data.get("config");
        JsonObject config = data.getAsJsonObject("config").deepCopy();
        config.addProperty("isCnTestSub", 1);
        return config;
    }

    private String newOrder() {
        String payload = "pl-" + hex(8);
        orders.add(payload);
        return payload;
    }

    private void order(String payload) {
        if (!orders.contains(payload)) throw new ApiError(NOT_FOUND, "no order " + payload);
    }

    private JsonObject createInAppOrder(Req r) {
        JsonObject product = find(data.getAsJsonObject("products").getAsJsonArray("inApp"), "proId", r.need("pid"));
        String payload = newOrder(), orderId = "order-" + orders.size();
        String request = gson.toJson(obj("orderId", orderId, "productId", product.get("proId"),
                "price", product.getAsJsonObject("extJson").get("price"), "payWay", r.num("pway", 3)));
        return obj("developerPayload", payload, "orderId", orderId, "payWay", r.num("pway", 3),
                "requestBody", request, "userId", r.str("uid"));
    }
}
