// Stand-in for the site's content server and the admin server the app talks to: a local HTTP
// server answering from the JSON files of a data directory (clients, settings, posts, tags,
// pages, orders, admin apps).
package siteserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * HTTP contract (paths below the base URL):
 * POST api/token {client_id, client_secret} gives {token}; GET api/settings, api/posts,
 * api/posts/bookmarks, api/tags, api/pages/{id}, api/orders need "Authorization: Bearer token";
 * POST admin/apps needs "Authorization: Bearer admin_token" from clients.json.
 */
public final class SiteServer {
    private static final int DEFAULT_POST_LIMIT = 10;
    private static final int DEFAULT_APP_PAGE_LIMIT = 20;

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final HttpServer server;

    private final String adminToken;
    /** client_id -> client entry of clients.json */
    private final Map<String, JsonObject> clients = new LinkedHashMap<>();
    /** client_id -> that client's settings */
    private final Map<String, JsonElement> settings = new HashMap<>();
    private final JsonArray posts;
    private final JsonArray tags;
    private final JsonArray pages;
    private final JsonArray orders;
    private final JsonArray apps;

    /** issued token -> client_id */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();

    private SiteServer(HttpServer server, Path dataDir) throws IOException {
        JsonObject clientFile = read(dataDir, "clients.json").getAsJsonObject();
        adminToken = clientFile.get("admin_token").getAsString();
        for (JsonElement element : clientFile.getAsJsonArray("clients")) {
            JsonObject client = element.getAsJsonObject();
            String clientId = client.get("client_id").getAsString();
            clients.put(clientId, client);
            settings.put(clientId, read(dataDir, client.get("settings").getAsString()));
        }
        posts = read(dataDir, "posts.json").getAsJsonArray();
        tags = read(dataDir, "tags.json").getAsJsonArray();
        pages = read(dataDir, "pages.json").getAsJsonArray();
        orders = read(dataDir, "orders.json").getAsJsonArray();
        apps = read(dataDir, "apps.json").getAsJsonArray();

        this.server = server;
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "site-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.createContext("/", this::handle);
    }

    /** Starts the server on 127.0.0.1; port 0 picks a free port. */
    public static SiteServer start(int port, Path dataDir) throws IOException {
        HttpServer httpServer = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        SiteServer siteServer = new SiteServer(httpServer, dataDir);
        httpServer.start();
        return siteServer;
    }

    /** Base URL ending with "/", e.g. "http://127.0.0.1:8080/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private static JsonElement read(Path dataDir, String name) throws IOException {
        return JsonParser.parseString(Files.readString(dataDir.resolve(name), StandardCharsets.UTF_8));
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());

            if (method.equals("POST") && path.equals("/api/token")) {
                token(exchange);
            } else if (method.equals("POST") && path.equals("/admin/apps")) {
                adminApps(exchange);
            } else if (path.startsWith("/api/")) {
                String clientId = clientOf(exchange);
                if (clientId == null) {
                    send(exchange, 401, errorBody("Unauthorized", "Invalid token"));
                } else if (method.equals("GET") && path.equals("/api/settings")) {
                    send(exchange, 200, settings.get(clientId));
                } else if (method.equals("GET") && path.equals("/api/posts")) {
                    send(exchange, 200, postPage(matchingPosts(query, null), query));
                } else if (method.equals("GET") && path.equals("/api/posts/bookmarks")) {
                    send(exchange, 200, postPage(matchingPosts(query, idSet(query.get("ids"))), query));
                } else if (method.equals("GET") && path.equals("/api/tags")) {
                    send(exchange, 200, matchingTags(query.get("search")));
                } else if (method.equals("GET") && path.startsWith("/api/pages/")) {
                    JsonObject page = findById(pages, path.substring("/api/pages/".length()));
                    if (page == null) {
                        send(exchange, 404, errorBody("Page not found", null));
                    } else {
                        send(exchange, 200, page);
                    }
                } else if (method.equals("GET") && path.equals("/api/orders")) {
                    send(exchange, 200, orders);
                } else {
                    send(exchange, 404, errorBody("Not found", null));
                }
            } else {
                send(exchange, 404, errorBody("Not found", null));
            }
        } finally {
            exchange.close();
        }
    }

    private void token(HttpExchange exchange) throws IOException {
        JsonObject body = parseObject(exchange);
        String clientId = stringOf(body, "client_id");
        String secret = stringOf(body, "client_secret");
        JsonObject client = clientId == null ? null : clients.get(clientId);
        if (client == null || !client.get("client_secret").getAsString().equals(secret)) {
            send(exchange, 401, errorBody("Invalid client credentials", null));
            return;
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, clientId);
        JsonObject answer = new JsonObject();
        answer.addProperty("token", token);
        send(exchange, 200, answer);
    }

    private void adminApps(HttpExchange exchange) throws IOException {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (!("Bearer " + adminToken).equals(authorization)) {
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 401);
            answer.add("data", JsonNull.INSTANCE);
            send(exchange, 401, answer);
            return;
        }
        JsonObject body = parseObject(exchange);
        int page = intOf(body, "page", 1);
        int limit = intOf(body, "limit", DEFAULT_APP_PAGE_LIMIT);
        String search = stringOf(body, "search");

        List<JsonElement> matching = new ArrayList<>();
        for (JsonElement app : apps) {
            if (contains(stringOf(app.getAsJsonObject(), "app_name"), search)) {
                matching.add(app);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 200);
        answer.add("data", slice(matching, (Math.max(page, 1) - 1) * limit, limit));
        send(exchange, 200, answer);
    }

    /** Posts matching search (title or description) and tag, limited to ids when given. */
    private List<JsonElement> matchingPosts(Map<String, String> query, Set<String> ids) {
        String search = query.get("search");
        String tag = query.get("tag");
        List<JsonElement> matching = new ArrayList<>();
        for (JsonElement element : posts) {
            JsonObject post = element.getAsJsonObject();
            if (ids != null && !ids.contains(stringOf(post, "id"))) continue;
            if (!contains(stringOf(post, "title"), search)
                    && !contains(stringOf(post, "description"), search)) continue;
            if (tag != null && !tag.isEmpty() && findById(post.getAsJsonArray("tags"), tag) == null) continue;
            matching.add(post);
        }
        return matching;
    }

    /**
     * One page (skip, limit) of the matching posts, the category and tag attributes of all
     * matching posts and their count.
     */
    private JsonObject postPage(List<JsonElement> matching, Map<String, String> query) {
        int skip = parseInt(query.get("skip"), 0);
        int limit = parseInt(query.get("limit"), DEFAULT_POST_LIMIT);
        JsonArray attributes = new JsonArray();
        attributes.add(attribute("category", "Categories", "folder", matching, "categories"));
        attributes.add(attribute("post_tag", "Tags", "tag", matching, "tags"));

        JsonObject answer = new JsonObject();
        answer.add("listposts", slice(matching, skip, limit));
        answer.add("attributes", attributes);
        answer.addProperty("postCount", matching.size());
        return answer;
    }

    /** Attribute whose values are the distinct entries of field over the posts, in first-seen order. */
    private static JsonObject attribute(String id, String label, String icon, List<JsonElement> posts, String field) {
        Map<String, JsonObject> values = new LinkedHashMap<>();
        for (JsonElement post : posts) {
            JsonArray entries = post.getAsJsonObject().getAsJsonArray(field);
            if (entries == null) continue;
            for (JsonElement entry : entries) {
                JsonObject item = entry.getAsJsonObject();
                JsonObject value = new JsonObject();
                value.addProperty("id", stringOf(item, "id"));
                value.addProperty("name", stringOf(item, "name"));
                value.addProperty("slug", stringOf(item, "slug"));
                values.putIfAbsent(stringOf(item, "id"), value);
            }
        }
        JsonArray valueArray = new JsonArray();
        values.values().forEach(valueArray::add);
        JsonObject attribute = new JsonObject();
        attribute.addProperty("id", id);
        attribute.addProperty("label", label);
        attribute.addProperty("icon_name", icon);
        attribute.add("values", valueArray);
        return attribute;
    }

    private JsonArray matchingTags(String search) {
        JsonArray matching = new JsonArray();
        for (JsonElement element : tags) {
            JsonObject tag = element.getAsJsonObject();
            if (contains(stringOf(tag, "name"), search) || contains(stringOf(tag, "slug"), search)) {
                matching.add(tag);
            }
        }
        return matching;
    }

    /** The client of the "Bearer <token>" header, or null when the token was not issued here. */
    private String clientOf(HttpExchange exchange) {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization == null || !authorization.startsWith("Bearer ")) return null;
        return tokens.get(authorization.substring("Bearer ".length()));
    }

    private static JsonObject errorBody(String message, String errorMessage) {
        JsonObject body = new JsonObject();
        body.addProperty("message", message);
        if (errorMessage == null) {
            body.add("errors", JsonNull.INSTANCE);
        } else {
            JsonObject error = new JsonObject();
            error.addProperty("message", errorMessage);
            JsonArray errors = new JsonArray();
            errors.add(error);
            body.add("errors", errors);
        }
        return body;
    }

    private void send(HttpExchange exchange, int status, JsonElement body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The request body as a JSON object; an empty or non-object body gives an empty object. */
    private static JsonObject parseObject(HttpExchange exchange) throws IOException {
        String text;
        try (InputStream in = exchange.getRequestBody()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        try {
            JsonElement element = JsonParser.parseString(text);
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) return query;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    private static Set<String> idSet(String ids) {
        Set<String> set = new HashSet<>();
        if (ids == null) return set;
        for (String id : ids.split(",")) {
            if (!id.trim().isEmpty()) set.add(id.trim());
        }
        return set;
    }

    private static JsonArray slice(List<JsonElement> items, int from, int count) {
        JsonArray page = new JsonArray();
        for (int i = Math.max(from, 0); i < items.size() && i < from + count; i++) {
            page.add(items.get(i));
        }
        return page;
    }

    private static JsonObject findById(JsonArray items, String id) {
        if (items == null) return null;
        for (JsonElement element : items) {
            if (id.equals(stringOf(element.getAsJsonObject(), "id"))) return element.getAsJsonObject();
        }
        return null;
    }

    /** Case-insensitive "contains"; an empty or missing needle matches everything. */
    private static boolean contains(String text, String needle) {
        if (needle == null || needle.isEmpty()) return true;
        return text != null && text.toLowerCase(Locale.ROOT).contains(needle.toLowerCase(Locale.ROOT));
    }

    private static String stringOf(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static int intOf(JsonObject object, String key, int fallback) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? fallback : value.getAsInt();
    }

    private static int parseInt(String text, int fallback) {
        if (text == null) return fallback;
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
