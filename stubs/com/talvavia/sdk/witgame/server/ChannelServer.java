// Stand-in for the channel's account and billing server, started in-process by the example and the tests.
package com.talvavia.sdk.witgame.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class ChannelServer {
    private static final String SIGN_KEY = "YOUR_SIGN_KEY";
    private static final String APP_SECRET = "YOUR_APP_SECRET";
    private static final String PAY_KEY = "YOUR_PAY_KEY";
    private static final class Account {
        String uid;
        String username;
        String pwd;
        String token;
    }

    private final int port;
    private final String appId;
    private final String gameId;
    private final Map<String, Account> byUid = new HashMap<>();
    private final Map<String, Account> byName = new HashMap<>();
    private final Map<String, Boolean> orders = new HashMap<>();
    private final Map<String, String> orderByCpOrder = new HashMap<>();
    private final Map<String, Map<String, String>> lastParams = new HashMap<>();
    private int nextId = 100001;
    private HttpServer server;

    public ChannelServer(int port, String appId, String gameId) {
        this.port = port;
        this.appId = appId;
        this.gameId = gameId;
    }

    public void start() {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Marks an order paid, as the channel does once the player has paid. */
    public synchronized void markPaid(String orderId) {
        if (!orders.containsKey(orderId)) {
            throw new IllegalArgumentException("unknown order " + orderId);
        }
        orders.put(orderId, true);
    }

    /** The last form posted on the path (e.g. "uploadRole"), or null. */
    public synchronized Map<String, String> lastParams(String path) {
        return lastParams.get(path);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        Map<String, String> params = parseForm(exchange.getRequestBody());
        String json;
        synchronized (this) {
            lastParams.put(path, Collections.unmodifiableMap(params));
            json = answer(path, params);
        }
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String answer(String path, Map<String, String> p) {
        if (path.equals("initSdk")) {
            return appId.equals(p.get("appid")) ? ok("game_id", gameId) : err(2, "unknown appid");
        }
        String wrong = wrongId(p);
        if (wrong != null) {
            return err(2, "wrong " + wrong);
        }
        switch (path) {
            case "register":
                if (blank(p, "username", "pwd", "game_id")) {
                    return err(2, "username, pwd and game_id are required");
                }
                if (byName.containsKey(p.get("username"))) {
                    return err(3, "username already exists");
                }
                return login(newAccount(p.get("username"), p.get("pwd")));
            case "loginWithPassword": {
                if (blank(p, "game_id") || !signed(p, p.get("username") + p.get("pwd") + p.get("game_id") + SIGN_KEY)) {
                    return err(4, "bad sign");
                }
                Account a = byName.get(p.get("username"));
                if (a == null || !a.pwd.equals(p.get("pwd"))) {
                    return err(3, "wrong username or password");
                }
                a.token = UUID.randomUUID().toString().replace("-", "");
                return login(a);
            }
            case "loginWithToken":
                if (blank(p, "token") || !signed(p, p.get("token") + p.get("game_id") + SIGN_KEY)) {
                    return err(4, "bad sign");
                }
                for (Account a : byUid.values()) {
                    if (a.token.equals(p.get("token"))) {
                        return login(a);
                    }
                }
                return err(3, "unknown token");
            case "guestLogin":
                return blank(p, "game_id") ? err(2, "game_id is required") : login(newAccount(null, null));
            case "loginWithMobileCode":
                return signed(p, p.get("mobile") + p.get("code") + p.get("game_id") + SIGN_KEY)
                        ? ok() : err(4, "bad sign");
            case "loginWithAuthCode":
                return signed(p, p.get("appid") + p.get("code") + p.get("gameid") + APP_SECRET)
                        ? ok() : err(4, "bad sign");
            case "createOrder": {
                if (blank(p, "game_id", "cp_order") || !signed(p, p.get("game_id") + p.get("cp_order") + PAY_KEY)) {
                    return err(4, "bad sign");
                }
                // One channel order per CP order: paying the same CP order again queries the same order.
                String orderId = orderByCpOrder.get(p.get("cp_order"));
                if (orderId == null) {
                    orderId = "O" + nextId++;
                    orders.put(orderId, false);
                    orderByCpOrder.put(p.get("cp_order"), orderId);
                }
                return ok("order_id", orderId);
            }
            case "queryOrder": {
                Boolean paid = orders.get(p.get("order_id"));
                if (paid == null) {
                    return err(5, "unknown order");
                }
                return paid ? ok() : err(1, "order not paid");
            }
            default:
                // The other calls only need their ids (game_id/gameid, uid/userid) to be right.
                return ok();
        }
    }

    /** Names the first id param present with a wrong value, or null. */
    private String wrongId(Map<String, String> p) {
        for (String name : new String[]{"game_id", "gameid"}) {
            if (p.containsKey(name) && !gameId.equals(p.get(name))) {
                return name;
            }
        }
        for (String name : new String[]{"uid", "userid"}) {
            if (p.containsKey(name) && !byUid.containsKey(p.get(name))) {
                return name;
            }
        }
        return null;
    }

    private Account newAccount(String username, String pwd) {
        Account a = new Account();
        a.uid = String.valueOf(nextId++);
        a.username = username != null ? username : "guest_" + a.uid;
        a.pwd = pwd;
        a.token = UUID.randomUUID().toString().replace("-", "");
        byUid.put(a.uid, a);
        if (pwd != null) {
            byName.put(username, a);
        }
        return a;
    }

    private static String login(Account a) {
        return ok("uid", a.uid, "username", a.username, "token", a.token);
    }

    private static boolean blank(Map<String, String> p, String... names) {
        for (String name : names) {
            if (p.get(name) == null || p.get(name).isEmpty()) {
                return true;
            }
        }
        return false;
    }

    private static boolean signed(Map<String, String> p, String text) {
        return md5(text).equals(p.get("sign"));
    }

    private static String ok(String... keysAndValues) {
        StringBuilder sb = new StringBuilder("{\"code\":0,\"msg\":\"ok\"");
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            sb.append(",\"").append(keysAndValues[i]).append("\":").append(quote(keysAndValues[i + 1]));
        }
        return sb.append('}').toString();
    }

    private static String err(int code, String msg) {
        return "{\"code\":" + code + ",\"msg\":" + quote(msg) + "}";
    }

    private static String quote(String s) {
        return "\"" + String.valueOf(s).replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static Map<String, String> parseForm(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buf.write(chunk, 0, n);
        }
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : new String(buf.toByteArray(), StandardCharsets.UTF_8).split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return form;
    }

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
