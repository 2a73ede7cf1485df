package com._65.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the 65 server (sign-in and pay gate), which can't be had here: a small HTTP server on
 * the host and port of the url it is given. login.php gives each platform user a 65 uid and the channel
 * id of the first login, the same on the next login, and refuses an empty token. check_pay.php answers
 * code "0" for an order with an order id, a product id and a price above 0. role.php keeps the role.
 */
public class _65Server {

    private final HttpServer server;
    private final Map<String, String> uids = new HashMap<String, String>();
    private final Map<String, String> channels = new HashMap<String, String>();
    /** The decoded fields of each role posted. */
    public final List<Map<String, String>> roles = new CopyOnWriteArrayList<Map<String, String>>();

    public _65Server(String url) throws IOException {
        URI uri = URI.create(url);
        server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<String, String>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String field : body.split("&")) {
            String[] pair = field.split("=", 2);
            form.put(pair[0], pair.length > 1 ? URLDecoder.decode(pair[1], StandardCharsets.UTF_8) : "");
        }
        String path = exchange.getRequestURI().getPath();
        String code = "1";
        JSONObject reply = new JSONObject();
        try {
            if (path.endsWith("/login.php")) {
                JSONObject data = new JSONObject(form.get("data"));
                String user = data.getString("userId");
                if (!data.optString("token").isEmpty()) {
                    uids.putIfAbsent(user, String.valueOf(650000 + uids.size()));
                    channels.putIfAbsent(user, form.get("ctype"));
                    reply.put("uid", uids.get(user)).put("userChannelId", channels.get(user));
                    code = "0";
                }
            } else if (path.endsWith("/check_pay.php")) {
                boolean order = !form.getOrDefault("orderId", "").isEmpty() && !form.getOrDefault("productID", "").isEmpty();
                code = order && Integer.parseInt(form.get("price")) > 0 ? "0" : "1";
            } else if (path.endsWith("/role.php")) {
                roles.add(form);
                code = "0";
            }
            reply.put("code", code);
        } catch (Exception e) {
            reply = new JSONObject(Map.of("code", "1", "msg", String.valueOf(e)));
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
