package com.telbenex.platform;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/**
 * Stand-in for the ad platform's back end, which can't be had here: one endpoint on 127.0.0.1 that
 * answers an account's ad settings for a known key, an error for an unknown one, and counts the
 * "show" and "click" reports it receives per key, type and event.
 */
public class PlatformServer {

    private static final String[] ADVERT_TYPES = {"Banner", "AllVideo", "JLVideo"};

    private final Properties accounts;
    private final HttpServer server;
    private final Map<String, Integer> reports = new TreeMap<>();

    /**
     * Starts serving at once; port 0 takes a free one.
     */
    public PlatformServer(int port, Properties accounts) throws IOException {
        this.accounts = accounts;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/rst/lpz/n", this::handle);
        server.start();
    }

    public static Properties loadAccounts(String path) throws IOException {
        Properties accounts = new Properties();
        try (InputStream in = new FileInputStream(path)) {
            accounts.load(in);
        }
        return accounts;
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized int count(String key, String type, String event) {
        return reports.getOrDefault(key + " " + type + " " + event, 0);
    }

    public synchronized Map<String, Integer> getReports() {
        return new TreeMap<>(reports);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String answer;
        try {
            JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String key = request.optString("key");
            if (accounts.getProperty(key + ".appId") == null) {
                answer = new JSONObject().put("code", 404).put("message", "unknown key: " + key).toString();
            } else if (request.has("event")) {
                synchronized (this) {
                    reports.merge(key + " " + request.getString("type") + " " + request.getString("event"), 1, Integer::sum);
                }
                answer = new JSONObject().put("code", 200).toString();
            } else {
                answer = new JSONObject().put("code", 200).put("data", settings(key)).toString();
            }
        } catch (JSONException e) {
            answer = "{\"code\":400,\"message\":\"bad request\"}";
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JSONObject settings(String key) throws JSONException {
        JSONArray adverts = new JSONArray();
        for (String type : ADVERT_TYPES) {
            String id = accounts.getProperty(key + "." + type);
            if (id != null) {
                adverts.put(new JSONObject().put("type", type).put("id", id)
                        .put("orientation", accounts.getProperty(key + "." + type + ".orientation", "")));
            }
        }
        return new JSONObject()
                .put("appId", accounts.getProperty(key + ".appId"))
                .put("appName", accounts.getProperty(key + ".appName", ""))
                .put("isOpen", Boolean.parseBoolean(accounts.getProperty(key + ".isOpen")))
                .put("advert", adverts);
    }
}
