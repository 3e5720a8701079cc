/*
 * Stand-in for the Junhai agent server (privacy switch, device report, order creation,
 * update check): not the publisher's server. A small HTTP server on the settings file's
 * address (127.0.0.1), run by the tests and the start; each answer is computed from the request.
 */
package com.ijunhai.agent;

import com.ijunhai.sdk.common.util.SdkInfo;
import com.ijunhai.sdk.common.util.Security;
import com.ijunhai.sdk.common.util.UrlInfo;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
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
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class AgentServer {

    /** Whether the privacy terms are to be shown. */
    public static volatile boolean privacyOn = true;
    /** The newest app version code the server holds; 0: none. */
    public static volatile int newestVersion = 0;
    /** The key order signs are checked with. */
    public static volatile String paySignKey = SdkInfo.getInstance().getPaySign();
    /** Every device report received, in order. */
    public static final List<JSONObject> deviceReports = new CopyOnWriteArrayList<>();
    /** Paths the server fails on, each with the HTTP status it answers there, under a JSON error body. */
    public static final Map<String, Integer> failing = new ConcurrentHashMap<>();

    private static final AtomicInteger orders = new AtomicInteger();
    private static HttpServer server;

    private AgentServer() {
    }

    /** Starts the server once; later calls do nothing. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        URI address = URI.create(UrlInfo.getOrderApiUrl());
        server = HttpServer.create(new InetSocketAddress(address.getHost(), address.getPort()), 0);
        server.createContext("/", AgentServer::handle);
        server.start();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String path = exchange.getRequestURI().getPath();
        Integer failure = failing.get(path);
        String answer;
        try {
            answer = failure != null ? "{\"ret\":0,\"msg\":\"server error\"}" : answer(path, body).toString();
        } catch (JSONException | RuntimeException e) {
            answer = "{\"ret\":0,\"msg\":\"bad request\"}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(failure != null ? failure : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JSONObject answer(String path, String body) throws JSONException {
        JSONObject answer = new JSONObject();
        switch (path) {
            case UrlInfo.PRIVACY_SWITCH:
                answer.put("ret", privacyOn ? 1 : 0);
                break;
            case UrlInfo.DEVICE_ACCEPT: {
                JSONObject report = new JSONObject(body);
                deviceReports.add(report);
                boolean complete = !report.optString("user_id").isEmpty() && !report.optString("access_token").isEmpty();
                answer.put("ret", complete ? 1 : 0).put("msg", complete ? "" : "user_id or access_token missing");
                break;
            }
            case UrlInfo.ORDER: {
                Map<String, String> form = form(body);
                String sign = Security.generateMD5String(form.get("cp_order_id") + form.get("game_id")
                        + form.get("channel_id") + form.get("game_channel_id") + form.get("user_id")
                        + form.get("money") + form.get("time") + paySignKey);
                if (!sign.equals(form.get("sign"))) {
                    answer.put("ret", 0).put("msg", "sign error");
                    break;
                }
                JSONObject content = new JSONObject()
                        .put("order_sn", "JH" + form.get("time") + orders.incrementAndGet())
                        .put("notify_url", UrlInfo.getOrderApiUrl() + "/notify");
                answer.put("ret", 1).put("msg", "").put("content", content.toString());
                break;
            }
            case UrlInfo.GAME_UPDATE: {
                boolean update = Integer.parseInt(form(body).get("version")) < newestVersion;
                answer.put("ret", 1).put("content", new JSONObject().put("update", update).put("version", newestVersion));
                break;
            }
            default:
                answer.put("ret", 0).put("msg", "unknown path " + path);
        }
        return answer;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }
}
