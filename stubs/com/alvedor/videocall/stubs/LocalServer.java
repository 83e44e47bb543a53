// Stand-in for the app's three servers (its backend, the games API and the news API): one HTTP server on
// 127.0.0.1 that answers from the data files it is given ("{base}" in them becomes this server's address).
package com.alvedor.videocall.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class LocalServer {
    private final Path dataDir;
    private final String username;
    private final String password;
    private final String newsApiKey;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();
    private HttpServer server;

    public LocalServer(Path dataDir, String username, String password, String newsApiKey) {
        this.dataDir = dataDir;
        this.username = username;
        this.password = password;
        this.newsApiKey = newsApiKey;
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/login", this::login);
        server.createContext("/app", this::apps);
        server.createContext("/v3/games", this::games);
        server.createContext("/v2/top-headlines", this::news);
        server.start();
    }

    public String apiUrl() {
        return base() + "/";
    }

    public String gamesUrl() {
        return base() + "/v3/";
    }

    public String newsUrl() {
        return base() + "/v2/";
    }

    // As a restarted server would: every token issued so far is unknown from now on.
    public void forgetTokens() {
        tokens.clear();
    }

    public void stop() {
        server.stop(0);
    }

    private String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    // POST /login, form fields username and password -> {"token": ...}
    private void login(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 405, error("detail", "Method not allowed."));
            return;
        }
        Map<String, String> form = parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
        if (!username.equals(form.get("username")) || !password.equals(form.get("password"))) {
            send(exchange, 401, error("detail", "Invalid username or password."));
            return;
        }
        byte[] bytes = new byte[20];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        tokens.add(token.toString());
        JsonObject answer = new JsonObject();
        answer.addProperty("token", token.toString());
        send(exchange, 200, answer);
    }

    // GET /app?country_code=XX with "Authorization: Token <token>" -> that country's apps
    private void apps(HttpExchange exchange) throws IOException {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Token ") || !tokens.contains(auth.substring(6))) {
            send(exchange, 401, error("detail", "Invalid token."));
            return;
        }
        String country = parse(exchange.getRequestURI().getRawQuery()).get("country_code");
        JsonElement apps = data("apps.json").get(String.valueOf(country));
        send(exchange, 200, apps != null ? apps : new JsonArray());
    }

    // GET /v3/games?id=...&appendParams=... -> {"games": [...]}
    private void games(HttpExchange exchange) throws IOException {
        String id = parse(exchange.getRequestURI().getRawQuery()).get("id");
        if (id == null || id.isEmpty()) {
            send(exchange, 400, error("error", "id is required."));
            return;
        }
        send(exchange, 200, data("games.json"));
    }

    // GET /v2/top-headlines?country=XX&apiKey=K -> that country's articles
    private void news(HttpExchange exchange) throws IOException {
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        // A missing apiKey gets the same apiKeyInvalid answer here, whereas the real news service
        // reports a missing key under its own code, apiKeyMissing.
        if (!newsApiKey.equals(query.get("apiKey"))) {
            JsonObject answer = error("status", "error");
            answer.addProperty("code", "apiKeyInvalid");
            answer.addProperty("message", "Your API key is invalid or incorrect.");
            send(exchange, 401, answer);
            return;
        }
        // Query parameters other than country and apiKey, such as category, q, pageSize and page,
        // are ignored here, unlike the real news service, which filters and pages on them.
        JsonElement articles = data("news.json").get(String.valueOf(query.get("country")));
        JsonArray list = articles != null ? articles.getAsJsonArray() : new JsonArray();
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "ok");
        // totalResults here is just the size of the returned list, while the real news service
        // counts all matches there, which can exceed the one page it returns.
        answer.addProperty("totalResults", list.size());
        answer.add("articles", list);
        send(exchange, 200, answer);
    }

    private JsonObject data(String name) throws IOException {
        String text = new String(Files.readAllBytes(dataDir.resolve(name)), StandardCharsets.UTF_8);
        return gson.fromJson(text.replace("{base}", base()), JsonObject.class);
    }

    private static JsonObject error(String key, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty(key, message);
        return answer;
    }

    // a=1&b=2 (query string or form body) -> decoded map
    private static Map<String, String> parse(String raw) throws IOException {
        Map<String, String> values = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return values;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return values;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private void send(HttpExchange exchange, int status, JsonElement body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
