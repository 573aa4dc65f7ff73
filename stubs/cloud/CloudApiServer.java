/*
 * STAND-IN: a small replacement for the app's cloud servers (the session sync server and the
 * sensor API of quirks updates and profile reports), which can't be had here. It keeps in memory
 * what is posted to it and answers from that:
 *
 *   POST /api/sessions          stores a session sync payload; answers a SessionSyncResponse
 *   GET  /api/sessions          the stored payloads, as a JSON array
 *   POST /api/profiles          stores a device profile report; answers 201
 *   GET  /api/profiles          the stored reports, as a JSON array
 *   PUT  /api/quirks            publishes a quirks update ({"version":N,"quirks_json":...,...})
 *   GET  /api/quirks?since=N    the highest published update newer than N, else 204 No Content
 *
 *   java stubs/cloud/CloudApiServer.java [--port P]
 *
 * It listens on 127.0.0.1 (port 0 picks a free one) and prints one line
 * "listening on http://127.0.0.1:PORT" once it is up; that URL is the base URL to give the app
 * (system property dralavel.api.baseUrl). It runs until it is killed.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CloudApiServer {
    private static final Pattern SESSION_ID = Pattern.compile("\"sessionId\"\\s*:\\s*\"([^\"]*)\"");
    private static final Pattern VERSION = Pattern.compile("\"version\"\\s*:\\s*(\\d+)");

    private final List<String> sessions = new ArrayList<>();
    private final List<String> profiles = new ArrayList<>();
    private final TreeMap<Integer, String> quirks = new TreeMap<>();

    public static void main(String[] args) throws Exception {
        int port = 0;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--port")) port = Integer.parseInt(args[++i]);
        }
        CloudApiServer state = new CloudApiServer();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/sessions", state::sessions);
        server.createContext("/api/profiles", state::profiles);
        server.createContext("/api/quirks", state::quirks);
        server.start();
        System.out.println("listening on http://127.0.0.1:" + server.getAddress().getPort());
        System.out.flush();
    }

    private synchronized void sessions(HttpExchange exchange) throws IOException {
        switch (exchange.getRequestMethod()) {
            case "POST" -> {
                String body = body(exchange);
                Matcher id = SESSION_ID.matcher(body);
                if (!id.find()) {
                    send(exchange, 400, "{\"success\":false,\"message\":\"sessionId missing\"}");
                    return;
                }
                sessions.add(body);
                send(exchange, 200, "{\"success\":true,\"message\":\"stored as session " + sessions.size()
                        + "\",\"sessionId\":\"" + id.group(1) + "\"}");
            }
            case "GET" -> send(exchange, 200, "[" + String.join(",", sessions) + "]");
            default -> send(exchange, 405, "");
        }
    }

    private synchronized void profiles(HttpExchange exchange) throws IOException {
        switch (exchange.getRequestMethod()) {
            case "POST" -> {
                profiles.add(body(exchange));
                send(exchange, 201, "{\"stored\":" + profiles.size() + "}");
            }
            case "GET" -> send(exchange, 200, "[" + String.join(",", profiles) + "]");
            default -> send(exchange, 405, "");
        }
    }

    private synchronized void quirks(HttpExchange exchange) throws IOException {
        switch (exchange.getRequestMethod()) {
            case "PUT" -> {
                String body = body(exchange);
                Matcher version = VERSION.matcher(body);
                if (!version.find()) {
                    send(exchange, 400, "");
                    return;
                }
                quirks.put(Integer.parseInt(version.group(1)), body);
                send(exchange, 204, null);
            }
            case "GET" -> {
                int since = 0;
                String query = exchange.getRequestURI().getQuery();
                if (query != null) {
                    for (String pair : query.split("&")) {
                        if (pair.startsWith("since=")) since = Integer.parseInt(pair.substring(6));
                    }
                }
                var newest = quirks.lastEntry();
                if (newest == null || newest.getKey() <= since) {
                    send(exchange, 204, null);
                } else {
                    send(exchange, 200, newest.getValue());
                }
            }
            default -> send(exchange, 405, "");
        }
    }

    private static String body(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        if (json == null) {
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
            return;
        }
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
