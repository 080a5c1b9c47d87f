// Plain stand-in for the QC SDK's publisher server and the game's token server (GameConfiguration.FORMAL_URL):
// one loopback HTTP server that keeps the accounts, tokens, captcha codes and orders it gave out in memory.
package com.privirix.server;

import com.privirix.qcsdk.util.NetSec;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QCServerStub {
    // Paths of the calls whose URL the SDK code left blank (named in the README's "Notes on the QC SDK")
    public static final String PATH_CAPTCHA = "/captcha";
    public static final String PATH_PAY_CHECK = "/pay/check";
    public static final String PATH_VERIFY = "/pay/verify";
    public static final String PATH_ORDER_QUERY = "/pay/query";
    public static final String PATH_SUBMIT_ORDER = "/pay/submit";
    public static final String PATH_LINE_GROUP = "/line/group";
    public static final String PATH_TRACK_POINT = "/track/point";
    // The game's token server (path of GameConfiguration.FORMAL_URL)
    public static final String PATH_GAME_SERVER_TOKEN = "/interface/user/getToken";
    public static final long TOKEN_LIFE_SECONDS = 7200;
    // Fixed setting: the LINE group link handed to the game (only opened in a browser, never fetched)
    public static final String LINE_GROUP_URL = "https://line.me/R/ti/g/qc-stand-in";

    static class User {
        String id;
        String account;
        String password;
        String type;
        String email = "";
        String phone = "";
        String createdAt;
        boolean hadGameToken;
        final Map<String, String> socialNames = new HashMap<String, String>();
        final Map<String, String> socialKeys = new HashMap<String, String>();
    }

    static class Session {
        User user;
        String loginType;
        long expiresAt;
    }

    private final PrintStream log;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> accounts = new HashMap<String, User>();
    private final Map<String, User> socials = new HashMap<String, User>();
    private final Map<String, Session> accessTokens = new HashMap<String, Session>();
    private final Map<String, Session> gameTokens = new HashMap<String, Session>();
    private final Map<String, String> captchaCodes = new HashMap<String, String>();
    private final Map<String, String> orders = new HashMap<String, String>();
    private int nextUserId = 10001;
    private String lastCode;
    private HttpServer server;

    public QCServerStub(PrintStream log) {
        this.log = log;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        QCServerStub stub = new QCServerStub(System.out);
        stub.start(port);
        System.out.println("QC server stand-in on " + stub.url() + " (set -Dqc.server=" + stub.url() + ")");
    }

    // port 0 takes any free port; url() tells which
    public synchronized void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The captcha code that was sent last (what the user reads from the mail or SMS); null before any. */
    public synchronized String lastCode() {
        return lastCode;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> form = parseQuery(body, true);
            Map<String, String> params = parseQuery(exchange.getRequestURI().getRawQuery(), true);
            String answer;
            if (PATH_GAME_SERVER_TOKEN.equals(path)) {
                synchronized (this) {
                    answer = gameServerToken(form).toString();
                }
            } else {
                if (form.containsKey("i")) {
                    params.putAll(parseQuery(NetSec.decryptNetAES256CBC(form.get("i"), NetSec.secretKey, NetSec.initVector), false));
                }
                String auth = exchange.getRequestHeaders().getFirst("Authorization");
                String bearer = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : null;
                JSONObject reply;
                synchronized (this) {
                    reply = answer(path, params, bearer);
                }
                if (reply == null) {
                    send(exchange, 404, "no such path: " + path);
                    return;
                }
                log.println("QC " + exchange.getRequestMethod() + " " + path + " " + params.keySet() + " -> " + reply);
                answer = NetSec.encryptNetAES256CBC(reply.toString(), NetSec.secretKey, NetSec.initVector);
            }
            send(exchange, 200, answer);
        } catch (Exception e) {
            log.println("QC error: " + e);
            send(exchange, 500, String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    JSONObject answer(String path, Map<String, String> p, String bearer) throws JSONException {
        Session session = bearer == null ? null : accessTokens.get(bearer);
        switch (path) {
            case "/register":
                return register(p);
            case "/guest":
                return guest();
            case "/login":
                return login(p);
            case "/socialite":
                return socialLogin(p);
            case "/refresh":
                return refresh(bearer);
            case "/game-token":
                return gameToken(session);
            case "/user/info":
                return userInfo(session);
            case "/user/bind":
                return bindAccount(session, p);
            case "/user/update":
                return updateUser(session, p);
            case "/password":
                return changePassword(p);
            case "/socialite/bind":
                return bindSocial(session, p);
            case "/socialite/unbind":
                return unbindSocial(session, p);
            case PATH_CAPTCHA:
                return captcha(p);
            case "/config":
                return ok(new JSONObject().put("qiyu_switch", true).put("aihelp_switch", false)
                        .put("worksheet_switch", false).put("worksheet_url", "").put("guest_switch", true)
                        .put("qiyu_robotid", -1).put("qiyu_groupid", -1).put("qiyu_staffid", -1)
                        .put("qiyu_robotfirst", true).put("privacy_version", 1).put("service_version", 1)
                        .put("line_switch", false).put("is_verified", 1));
            case "/activation":
                return ok(new JSONObject().put("device_id", randomHex(16)));
            case "/check/verified":
                return ok(new JSONObject().put("is_verified", 1).put("audit_language", ""));
            case "/v2/game/agreement":
                return ok(new JSONObject().put("service_url", "").put("service_name", "")
                        .put("privacy_url", "").put("privacy_name", "")
                        .put("commercial_law_url", "").put("commercial_law_name", "")
                        .put("economic_law_url", "").put("economic_law_name", ""));
            case "/message/push/token":
            case "/error":
            case PATH_TRACK_POINT:
                return ok(new JSONObject());
            case PATH_LINE_GROUP:
                return ok(new JSONObject().put("url", LINE_GROUP_URL));
            case PATH_PAY_CHECK:
                return ok(new JSONObject().put("status", 0));
            case PATH_VERIFY:
                return verify(p);
            case PATH_ORDER_QUERY:
            case PATH_SUBMIT_ORDER:
                return queryOrder(p);
            default:
                return null;
        }
    }

    private JSONObject register(Map<String, String> p) throws JSONException {
        String account = p.get("account");
        String password = p.get("password");
        if (isBlank(account) || isBlank(password)) {
            return fail(422, "account and password are required");
        }
        if (accounts.containsKey(account)) {
            return fail(422, "account already exists");
        }
        if (!takeCode(account, p.get("code"))) {
            return fail(422, "wrong verification code");
        }
        User user = newUser("account", account, password);
        if (account.contains("@")) {
            user.email = account;
        }
        return ok(new JSONObject().put("account", account));
    }

    private JSONObject guest() throws JSONException {
        User user = newUser("guest", "guest" + nextUserId, randomHex(8));
        return ok(new JSONObject().put("account", user.account).put("password", user.password));
    }

    private JSONObject login(Map<String, String> p) throws JSONException {
        User user = accounts.get(p.get("account"));
        if (user == null || user.password == null || !user.password.equals(p.get("password"))) {
            return fail(422, "wrong account or password");
        }
        String loginType = "guest".equals(user.type) ? "guest" : "account";
        return ok(newSession(user, loginType)
                .put("user_info", new JSONObject().put("type", user.type).put("login_type", loginType)));
    }

    private JSONObject socialLogin(Map<String, String> p) throws JSONException {
        String channel = p.get("channel");
        String key = socialKey(p);
        if (key == null) {
            return fail(422, "oauth id and token are required");
        }
        if ("sms".equals(channel) && !takeCode(p.get("oauth_id"), p.get("code"))) {
            return fail(422, "wrong verification code");
        }
        User user = socials.get(key);
        if (user == null) {
            user = newUser(channel, null, null);
            if ("sms".equals(channel)) {
                user.phone = p.get("oauth_id");
            }
            addSocial(user, channel, key, p.get("name"));
        }
        return ok(newSession(user, channel)
                .put("user_info", new JSONObject().put("type", user.type).put("login_type", channel)));
    }

    // An expired token may be refreshed; the old one is given up
    private JSONObject refresh(String bearer) throws JSONException {
        Session session = bearer == null ? null : accessTokens.remove(bearer);
        if (session == null) {
            return fail(401, "token invalid, please log in again");
        }
        return ok(newSession(session.user, session.loginType));
    }

    private JSONObject gameToken(Session session) throws JSONException {
        if (!valid(session)) {
            return fail(401, "token invalid, please log in again");
        }
        String token = randomHex(16);
        gameTokens.put(token, session);
        boolean isNew = !session.user.hadGameToken;
        session.user.hadGameToken = true;
        return ok(new JSONObject().put("token", token).put("created_at", session.user.createdAt)
                .put("is_new", isNew).put("auth_code", randomHex(6)).put("login_type", session.loginType));
    }

    private JSONObject userInfo(Session session) throws JSONException {
        if (!valid(session)) {
            return fail(401, "token invalid, please log in again");
        }
        User user = session.user;
        JSONObject data = new JSONObject().put("user_id", user.id).put("type", user.type)
                .put("login_type", session.loginType).put("email", user.email).put("phone", user.phone)
                .put("privirix", "account".equals(user.type)).put("disable_url", "");
        for (String channel : new String[]{"google", "amazon", "facebook", "twitter"}) {
            String name = user.socialNames.get(channel);
            data.put(channel, name != null).put(channel + "_name", name == null ? "" : name);
        }
        return ok(data);
    }

    private JSONObject bindAccount(Session session, Map<String, String> p) throws JSONException {
        if (!valid(session)) {
            return fail(401, "token invalid, please log in again");
        }
        String account = p.get("account");
        User bound = accounts.get(account);
        if (bound == null || bound.password == null || !bound.password.equals(p.get("password"))) {
            return fail(422, "wrong account or password");
        }
        User user = session.user;
        if ("account".equals(user.type)) {
            return fail(422, "account already bound");
        }
        // the logged-in user takes the account over, so a later login with it is this user
        accounts.remove(user.account);
        user.account = account;
        user.password = bound.password;
        user.email = bound.email;
        user.type = "account";
        accounts.put(account, user);
        return ok(new JSONObject());
    }

    private JSONObject updateUser(Session session, Map<String, String> p) throws JSONException {
        if (!valid(session)) {
            return fail(401, "token invalid, please log in again");
        }
        User user = session.user;
        if (p.containsKey("email") || p.containsKey("phone")) {
            String field = p.containsKey("email") ? "email" : "phone";
            if (!takeCode(p.get(field), p.get("code"))) {
                return fail(422, "wrong verification code");
            }
            if ("email".equals(field)) {
                user.email = p.get(field);
            } else {
                user.phone = p.get(field);
            }
        }
        return ok(new JSONObject().put("email", user.email).put("phone", user.phone));
    }

    private JSONObject changePassword(Map<String, String> p) throws JSONException {
        User user = accounts.get(p.get("account"));
        if (user == null || isBlank(p.get("password"))) {
            return fail(422, "no such account");
        }
        if (!takeCode(p.get("account"), p.get("code"))) {
            return fail(422, "wrong verification code");
        }
        user.password = p.get("password");
        return ok(new JSONObject());
    }

    private JSONObject bindSocial(Session session, Map<String, String> p) throws JSONException {
        if (!valid(session)) {
            return fail(401, "token invalid, please log in again");
        }
        String channel = p.get("channel");
        String key = socialKey(p);
        if (key == null) {
            return fail(422, "oauth id and token are required");
        }
        if (socials.containsKey(key) || session.user.socialNames.containsKey(channel)) {
            return fail(422, "already bound");
        }
        if ("sms".equals(channel)) {
            if (!takeCode(p.get("oauth_id"), p.get("code"))) {
                return fail(422, "wrong verification code");
            }
            session.user.phone = p.get("oauth_id");
        }
        addSocial(session.user, channel, key, p.get("name"));
        return ok(new JSONObject());
    }

    private JSONObject unbindSocial(Session session, Map<String, String> p) throws JSONException {
        if (!valid(session)) {
            return fail(401, "token invalid, please log in again");
        }
        String channel = p.get("channel");
        User user = session.user;
        if (!user.socialNames.containsKey(channel) || channel.equals(user.type)) {
            return fail(422, "not bound");
        }
        if ("sms".equals(channel)) {
            if (!takeCode(user.phone, p.get("code"))) {
                return fail(422, "wrong verification code");
            }
            user.phone = "";
        }
        user.socialNames.remove(channel);
        socials.remove(user.socialKeys.remove(channel));
        return ok(new JSONObject());
    }

    // One code per request for the account, e-mail or phone that it names; printed to the log for the run to read
    private JSONObject captcha(Map<String, String> p) throws JSONException {
        String target = !isBlank(p.get("account")) ? p.get("account")
                : !isBlank(p.get("email")) ? p.get("email") : p.get("phone");
        if (isBlank(target)) {
            return fail(422, "account, email or phone is required");
        }
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        captchaCodes.put(target, code);
        lastCode = code;
        log.println("QC captcha " + p.get("channel") + " " + target + " " + code);
        return ok(new JSONObject()).put("message", "verification code sent");
    }

    private JSONObject verify(Map<String, String> p) throws JSONException {
        String order = p.get("out_trade_no");
        if (isBlank(order)) {
            return fail(422, "out_trade_no is required");
        }
        if (orders.containsKey(order)) {
            return fail(409, "order " + order + " was already verified");
        }
        orders.put(order, "finish");
        return ok(new JSONObject().put("status", "finish").put("out_trade_no", order));
    }

    private JSONObject queryOrder(Map<String, String> p) throws JSONException {
        String order = p.get("out_trade_no");
        String status = orders.get(order);
        return ok(new JSONObject().put("status", status == null ? "invalid" : status).put("out_trade_no", order));
    }

    // The game's token server: takes the SDK's login JSON as "extension" and answers only for a QC game token it issued
    private JSONObject gameServerToken(Map<String, String> p) throws JSONException {
        String extension = p.get("extension");
        Session session = null;
        try {
            session = gameTokens.get(new JSONObject(extension).optString("token"));
        } catch (Exception e) {
            // not JSON: refused below
        }
        JSONObject reply;
        if (session == null) {
            reply = new JSONObject().put("state", 0).put("msg", "token invalid");
        } else {
            User user = session.user;
            String name = user.account != null ? user.account : String.valueOf(user.socialNames.get(user.type));
            reply = new JSONObject().put("state", 1).put("data", new JSONObject()
                    .put("userID", p.get("channelID") + "_" + user.id).put("sdkUserID", user.id)
                    .put("username", p.get("channelID") + "_" + name).put("sdkUserName", name)
                    .put("token", randomHex(16)).put("extension", extension));
        }
        log.println("TOKEN " + p.get("channelID") + " " + p.get("gameID") + " -> " + reply.optInt("state"));
        return reply;
    }

    private User newUser(String type, String account, String password) {
        User user = new User();
        user.id = String.valueOf(nextUserId++);
        user.type = type;
        user.account = account;
        user.password = password;
        user.createdAt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        if (account != null) {
            accounts.put(account, user);
        }
        return user;
    }

    // Access token and its expiry time (epoch seconds, as the SDK compares it with the clock)
    private JSONObject newSession(User user, String loginType) throws JSONException {
        Session session = new Session();
        session.user = user;
        session.loginType = loginType;
        session.expiresAt = System.currentTimeMillis() / 1000 + TOKEN_LIFE_SECONDS;
        String token = randomHex(24);
        accessTokens.put(token, session);
        return new JSONObject().put("access_token", token).put("expires_in", session.expiresAt);
    }

    private void addSocial(User user, String channel, String key, String name) {
        user.socialNames.put(channel, String.valueOf(name));
        user.socialKeys.put(channel, key);
        socials.put(key, user);
    }

    private static boolean valid(Session session) {
        return session != null && session.expiresAt > System.currentTimeMillis() / 1000;
    }

    private static String socialKey(Map<String, String> p) {
        String channel = p.get("channel");
        String id = p.get("oauth_id");
        if (isBlank(channel) || isBlank(id) || (!"sms".equals(channel) && isBlank(p.get("oauth_token")))) {
            return null;
        }
        return channel + ":" + id;
    }

    private boolean takeCode(String target, String code) {
        if (isBlank(target) || isBlank(code) || !code.equals(captchaCodes.get(target))) {
            return false;
        }
        captchaCodes.remove(target);
        return true;
    }

    // The SDK sends the text "null" for a value it lacks
    private static boolean isBlank(String s) {
        return s == null || s.isEmpty() || "null".equals(s);
    }

    private static JSONObject ok(JSONObject data) throws JSONException {
        return new JSONObject().put("status", true).put("code", 200).put("message", "ok").put("data", data);
    }

    private static JSONObject fail(int code, String message) throws JSONException {
        return new JSONObject().put("status", false).put("code", code).put("message", message);
    }

    private String randomHex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            sb.append(String.format(Locale.US, "%02x", random.nextInt(256)));
        }
        return sb.toString();
    }

    // k=v&k=v; the SDK's encrypted text is not URL-encoded, so a value keeps everything after its first '='
    private static Map<String, String> parseQuery(String query, boolean urlEncoded) throws IOException {
        Map<String, String> map = new HashMap<String, String>();
        if (query == null || query.isEmpty()) {
            return map;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            if (urlEncoded) {
                key = URLDecoder.decode(key, "UTF-8");
                value = URLDecoder.decode(value, "UTF-8");
            }
            map.put(key, value);
        }
        return map;
    }

    private static void send(HttpExchange exchange, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
