/*
 * Stand-in for the app's REST backend, which can't be had: a small working server on the JDK's HTTP
 * server, written for this project from the app's controllers and models. It answers under
 * /APIs/api/ from the JSON seed files in seed/ (one per part of the app), which requests change in
 * memory, and serves the media files in media/ (and files sent to it) at the site root. start()
 * runs it on 127.0.0.1 and a free port and points the app at it through the ertiqaa.server setting.
 */
package com.norvaro.ertiqaa.stub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    public static final String API = "/APIs/api/";
    public static final ObjectMapper JSON = new ObjectMapper();

    private static StubServer sInstance;

    private final HttpServer server;
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, JsonNode> data = new HashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    /** Handles one request; the answer is sent as JSON, or as is when it is a byte[]. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(path);
            StringBuffer regex = new StringBuffer();
            while (m.find()) {
                names.add(m.group(1));
                m.appendReplacement(regex, "([^/]*)");
            }
            m.appendTail(regex);
            // A trailing slash is optional on every route.
            pattern = Pattern.compile(regex.toString().replaceAll("/$", "") + "/?");
        }
    }

    /** One request: its path variables, query or form fields, body and the host it was sent to. */
    public static class Request {
        public final String method;
        public final Map<String, String> path = new HashMap<>();
        public final byte[] body;
        public final String host;
        public final String contentType;

        Request(HttpExchange exchange, byte[] body) {
            this.method = exchange.getRequestMethod();
            this.body = body;
            this.host = exchange.getRequestHeaders().getFirst("Host");
            this.contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The form fields of a form-urlencoded body. */
        public Map<String, String> form() throws IOException {
            Map<String, String> fields = new LinkedHashMap<>();
            for (String pair : text().split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                fields.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
            return fields;
        }

        /** The JSON body; a body sent as a JSON string holding JSON is read through. */
        public JsonNode json() throws IOException {
            String text = text().trim();
            if (text.startsWith("=")) text = text.substring(1);
            if (text.startsWith("%")) text = URLDecoder.decode(text, "UTF-8");
            JsonNode node = JSON.readTree(text);
            return node != null && node.isTextual() ? JSON.readTree(node.asText()) : node;
        }

        public int intPath(String name) {
            return Integer.parseInt(path.get(name));
        }

        /** An absolute URL on this server for a site-root path. */
        public String absolute(String sitePath) {
            return "http://" + host + "/" + sitePath.replaceFirst("^/+", "");
        }
    }

    private StubServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        Routes.registerAll(this);
        reset();
        server.start();
    }

    /** The running server, started on first use; the app is pointed at it. */
    public static synchronized StubServer start() {
        if (sInstance == null) {
            try {
                sInstance = new StubServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("ertiqaa.server", sInstance.url());
        return sInstance;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Reloads every seed file, dropping what requests changed. */
    public synchronized void reset() {
        data.clear();
        files.clear();
    }

    /** Serves a file sent to the server at a site-root path (e.g. "Uploads/x.pdf") until reset(). */
    public void file(String sitePath, byte[] bytes) {
        files.put("/" + sitePath.replaceFirst("^/+", ""), bytes);
    }

    /** The data of one seed file (seed/NAME.json), as requests have left it. */
    public synchronized JsonNode data(String name) {
        JsonNode node = data.get(name);
        if (node == null) {
            try (InputStream in = StubServer.class.getResourceAsStream("/seed/" + name + ".json")) {
                node = JSON.readTree(in);
            } catch (IOException e) {
                throw new IllegalStateException("No seed file " + name, e);
            }
            data.put(name, node);
        }
        return node;
    }

    public ArrayNode array(String name, String key) {
        return (ArrayNode) data(name).get(key);
    }

    public void get(String path, Handler handler) {
        routes.add(new Route("GET", API + path, handler));
    }

    public void post(String path, Handler handler) {
        routes.add(new Route("POST", API + path, handler));
    }

    /** The answer of a successful request. */
    public static ObjectNode ok(Object data) {
        ObjectNode answer = status(true, "");
        answer.set("data", JSON.valueToTree(data));
        return answer;
    }

    /** The answer of a request refused for a business reason: still HTTP 200. */
    public static ObjectNode fail(String message) {
        return status(false, message);
    }

    private static ObjectNode status(boolean status, String message) {
        ObjectNode answer = JSON.createObjectNode();
        answer.putObject("status").put("status", status).put("message", message);
        return answer;
    }

    /** One page of a list, with its pagination; past the end the page is empty. */
    public static ObjectNode page(ArrayNode items, int pageSize, int pageNumber) {
        ArrayNode page = JSON.createArrayNode();
        for (int i = (pageNumber - 1) * pageSize; i >= 0 && i < items.size() && i < pageNumber * pageSize; i++) {
            page.add(items.get(i));
        }
        ObjectNode answer = ok(page);
        answer.putObject("pagination").put("pageNumber", pageNumber).put("pageSize", pageSize)
                .put("totalCount", items.size()).put("totalPages", (items.size() + pageSize - 1) / pageSize);
        return answer;
    }

    /** The first element of an array whose field has the given value, or null. */
    public static ObjectNode find(ArrayNode items, String field, int value) {
        for (JsonNode item : items) {
            if (item.path(field).asInt() == value) return (ObjectNode) item;
        }
        return null;
    }

    /** The user's registration whose field has the given value, or null. */
    public static JsonNode registration(ArrayNode registrations, int userId, String field, int value) {
        for (JsonNode registration : registrations) {
            if (registration.path("UserId").asInt() == userId && registration.path(field).asInt() == value) {
                return registration;
            }
        }
        return null;
    }

    /** The next free id of the given field in an array. */
    public static int nextId(ArrayNode items, String field) {
        int max = 0;
        for (JsonNode item : items) max = Math.max(max, item.path(field).asInt());
        return max + 1;
    }

    /** Now, as the app's models read dates. */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            byte[] body = readAll(exchange.getRequestBody());
            String path = exchange.getRequestURI().getPath();
            Object answer = null;
            boolean matched = false;
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(path);
                if (route.method.equals(exchange.getRequestMethod()) && m.matches()) {
                    Request request = new Request(exchange, body);
                    for (int i = 0; i < route.names.size(); i++) {
                        request.path.put(route.names.get(i), URLDecoder.decode(m.group(i + 1), "UTF-8"));
                    }
                    synchronized (this) {
                        answer = route.handler.handle(request);
                    }
                    matched = true;
                    break;
                }
            }
            if (!matched) {
                answer = files.containsKey(path) ? files.get(path) : media(path);
            }
            if (answer == null) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else if (answer instanceof byte[]) {
                send(exchange, 200, URLConnection.guessContentTypeFromName(path), (byte[]) answer);
            } else {
                send(exchange, 200, "application/json; charset=utf-8", JSON.writeValueAsBytes(answer));
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static byte[] media(String path) throws IOException {
        if (path.contains("..")) return null;
        try (InputStream in = StubServer.class.getResourceAsStream("/media" + path)) {
            return in == null ? null : readAll(in);
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        if (type != null) exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }
}
