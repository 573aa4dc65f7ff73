/*
 * STAND-IN: a small replacement for the Firebase and Slack servers XrayKit reports to, which
 * can't be had here. One HTTP server on 127.0.0.1 plays all four parts:
 *
 *   POST  /v1/accounts:signUp?key=K            sign-in: issues an ID token (and remembers it)
 *   PATCH /v1/projects/P/databases/(default)/documents/C/ID   Firestore: stores the document
 *   GET   /v1/projects/P/databases/(default)/documents/C/ID   Firestore: returns what was stored
 *   POST  /v0/b/BUCKET/o?uploadType=media&name=N  Storage: stores the bytes, returns a download token
 *   GET   /v0/b/BUCKET/o/N?alt=media&token=T    Storage: returns the stored bytes
 *   POST  /services/...                          Slack incoming webhook: keeps the message body
 *
 * stop() and restart() take it off the network and back (same port, same stored data), so a
 * test can play "server down".
 * Firestore and Storage answer 401 unless the request carries a token this server issued.
 * Point the app at it with the system property xraykit.baseUrl = baseUrl(), and give the Slack
 * submitter webhookUrl() as its webhook URL. From a test: FirebaseStandInServer.start(0). From a
 * shell: java stubs/firebase/FirebaseStandInServer.java [--port P] (prints the base URL, runs
 * until killed).
 */
package stubs.firebase;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FirebaseStandInServer implements AutoCloseable {
    private static final String DOCUMENTS_PREFIX = "/v1/projects/";
    private static final String STORAGE_PREFIX = "/v0/b/";

    private HttpServer server;
    private int port;
    private final Set<String> issuedTokens = ConcurrentHashMap.newKeySet();
    private final Map<String, String> documents = new ConcurrentHashMap<>();
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final Map<String, String> downloadTokens = new ConcurrentHashMap<>();
    private final List<String> webhookMessages = new CopyOnWriteArrayList<>();

    private FirebaseStandInServer(int port) throws IOException {
        listen(port);
    }

    /** Starts listening on 127.0.0.1:port; port 0 picks a free port. */
    public static FirebaseStandInServer start(int port) throws IOException {
        return new FirebaseStandInServer(port);
    }

    private void listen(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        this.port = server.getAddress().getPort();
    }

    /** Stops listening (connections are refused) but keeps everything stored and issued. */
    public void stop() {
        server.stop(0);
    }

    /** Listens again on the same port after {@link #stop()}, with what it had stored. */
    public void restart() throws IOException {
        listen(port());
    }

    public int port() {
        return port;
    }

    /** The value for the xraykit.baseUrl system property. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public String webhookUrl() {
        return baseUrl() + "/services/stand-in/webhook";
    }

    /** Stored Firestore documents by name ("projects/P/databases/(default)/documents/C/ID"). */
    public Map<String, String> documents() {
        return Collections.unmodifiableMap(documents);
    }

    /** Stored Storage objects by "BUCKET/NAME". */
    public Map<String, byte[]> objects() {
        return Collections.unmodifiableMap(objects);
    }

    public List<String> webhookMessages() {
        return Collections.unmodifiableList(webhookMessages);
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String method = exchange.getRequestMethod();
            String path = URLDecoder.decode(exchange.getRequestURI().getRawPath(), StandardCharsets.UTF_8);
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (path.equals("/v1/accounts:signUp") && method.equals("POST")) {
                signUp(exchange, query);
            } else if (path.startsWith(DOCUMENTS_PREFIX) && path.contains("/documents/")) {
                if (authorized(exchange)) document(exchange, method, path.substring(4), body);
            } else if (path.startsWith(STORAGE_PREFIX)) {
                storage(exchange, method, path.substring(STORAGE_PREFIX.length()), query, body);
            } else if (path.startsWith("/services/") && method.equals("POST")) {
                webhookMessages.add(new String(body, StandardCharsets.UTF_8));
                respond(exchange, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
            } else {
                respondJson(exchange, 404, error(404, "Not found: " + method + " " + path));
            }
        }
    }

    /**
     * Any non-blank key gets a token here, whereas the real signUp endpoint rejects a key that is
     * not valid for a project. Issued tokens also stay accepted for the life of this server,
     * although the reply says expiresIn 3600 and real ID tokens expire after an hour.
     */
    private void signUp(HttpExchange exchange, Map<String, String> query) throws IOException {
        String key = query.get("key");
        if (key == null || key.isBlank()) {
            respondJson(exchange, 400, error(400, "API key not valid"));
            return;
        }
        String token = UUID.randomUUID().toString();
        issuedTokens.add(token);
        respondJson(exchange, 200, "{\"kind\":\"identitytoolkit#SignupNewUserResponse\",\"idToken\":\"" + token
                + "\",\"refreshToken\":\"" + UUID.randomUUID() + "\",\"expiresIn\":\"3600\",\"localId\":\""
                + UUID.randomUUID() + "\"}");
    }

    private void document(HttpExchange exchange, String method, String name, byte[] body) throws IOException {
        if (method.equals("PATCH")) {
            // A PATCH body is kept here if it merely starts with '{', while Firestore parses the
            // document and rejects malformed JSON. The reply here also lacks the createTime and
            // updateTime fields that Firestore returns.
            String json = new String(body, StandardCharsets.UTF_8).trim();
            if (!json.startsWith("{")) {
                respondJson(exchange, 400, error(400, "Invalid JSON payload"));
                return;
            }
            documents.put(name, json);
            respondJson(exchange, 200, withName(name, json));
        } else if (method.equals("GET")) {
            String json = documents.get(name);
            if (json == null) {
                respondJson(exchange, 404, error(404, "Document not found: " + name));
            } else {
                respondJson(exchange, 200, withName(name, json));
            }
        } else {
            respondJson(exchange, 405, error(405, "Method not allowed"));
        }
    }

    private void storage(HttpExchange exchange, String method, String rest, Map<String, String> query, byte[] body)
            throws IOException {
        int slash = rest.indexOf('/');
        String bucket = slash < 0 ? rest : rest.substring(0, slash);
        String tail = slash < 0 ? "" : rest.substring(slash);
        if (method.equals("POST") && tail.equals("/o")) {
            if (!authorized(exchange)) return;
            String name = query.get("name");
            if (name == null || name.isBlank()) {
                respondJson(exchange, 400, error(400, "Missing name"));
                return;
            }
            String token = UUID.randomUUID().toString();
            objects.put(bucket + "/" + name, body);
            downloadTokens.put(bucket + "/" + name, token);
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            // The upload reply here carries only name, bucket, contentType, size and
            // downloadTokens, fewer metadata fields than Firebase Storage returns.
            respondJson(exchange, 200, "{\"name\":\"" + escape(name) + "\",\"bucket\":\"" + escape(bucket)
                    + "\",\"contentType\":\"" + escape(contentType == null ? "" : contentType)
                    + "\",\"size\":\"" + body.length + "\",\"downloadTokens\":\"" + token + "\"}");
        } else if (method.equals("GET") && tail.startsWith("/o/")) {
            String key = bucket + "/" + tail.substring(3);
            byte[] bytes = objects.get(key);
            if (bytes == null) {
                respondJson(exchange, 404, error(404, "Not found"));
            } else if (!downloadTokens.get(key).equals(query.get("token"))) {
                respondJson(exchange, 403, error(403, "Permission denied"));
            } else {
                respond(exchange, 200, "application/octet-stream", bytes);
            }
        } else {
            respondJson(exchange, 404, error(404, "Not found"));
        }
    }

    private boolean authorized(HttpExchange exchange) throws IOException {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header != null && header.startsWith("Bearer ") && issuedTokens.contains(header.substring(7))) {
            return true;
        }
        respondJson(exchange, 401, error(401, "Request had invalid authentication credentials"));
        return false;
    }

    private static String withName(String name, String json) {
        String rest = json.substring(1).trim();
        return "{\"name\":\"" + escape(name) + "\"" + (rest.equals("}") ? "" : ",") + rest;
    }

    private static String error(int code, String message) {
        return "{\"error\":{\"code\":" + code + ",\"message\":\"" + escape(message) + "\"}}";
    }

    private static String escape(String text) {
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) return query;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    private static void respondJson(HttpExchange exchange, int status, String json) throws IOException {
        respond(exchange, status, "application/json; charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void respond(HttpExchange exchange, int status, String contentType, byte[] bytes)
            throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = 0;
        for (int i = 0; i < args.length - 1; i++) {
            if (args[i].equals("--port")) port = Integer.parseInt(args[i + 1]);
        }
        FirebaseStandInServer server = start(port);
        System.out.println("listening on " + server.baseUrl() + " (webhook " + server.webhookUrl() + ")");
    }
}
