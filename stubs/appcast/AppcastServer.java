/*
 * STAND-IN: a small replacement for the UpdateKit appcast server, which can't be had here.
 * It serves GET /appcast.json (the Appcast JSON UpdateKit fetches) and GET /update.apk (the APK
 * bytes the appcast's downloadUrl points at), built from what it is given on the command line:
 *
 *   java stubs/appcast/AppcastServer.java --apk FILE --latest N [--min M] [--force] [--port P]
 *
 * The sha256 in the appcast is computed from FILE. It listens on 127.0.0.1 (port 0 picks a free
 * one) and prints one line "listening on http://127.0.0.1:PORT/appcast.json" once it is up; that
 * URL is the appcastUrl to give UpdateKit.init. It runs until it is killed.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;

public final class AppcastServer {
    public static void main(String[] args) throws Exception {
        Map<String, String> options = new HashMap<>();
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--force")) {
                options.put("force", "true");
            } else if (args[i].startsWith("--") && i + 1 < args.length) {
                options.put(args[i].substring(2), args[++i]);
            } else {
                throw new IllegalArgumentException("unknown argument " + args[i]);
            }
        }
        byte[] apk = Files.readAllBytes(Path.of(require(options, "apk")));
        int latest = Integer.parseInt(require(options, "latest"));
        int min = Integer.parseInt(options.getOrDefault("min", "0"));
        boolean force = options.containsKey("force");
        String sha256 = HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(apk));

        HttpServer server = HttpServer.create(
                new InetSocketAddress("127.0.0.1", Integer.parseInt(options.getOrDefault("port", "0"))), 0);
        server.createContext("/appcast.json", exchange -> {
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
            String json = "{\"latestVersionCode\":" + latest
                    + ",\"minVersionCode\":" + min
                    + ",\"forceUpdate\":" + force
                    + ",\"downloadUrl\":\"" + base + "/update.apk\""
                    + ",\"sha256\":\"" + sha256 + "\"}";
            send(exchange, "application/json", json.getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/update.apk", exchange ->
                send(exchange, "application/vnd.android.package-archive", apk));
        server.start();
        System.out.println("listening on http://127.0.0.1:" + server.getAddress().getPort() + "/appcast.json");
        System.out.flush();
    }

    private static String require(Map<String, String> options, String name) {
        String value = options.get(name);
        if (value == null) throw new IllegalArgumentException("--" + name + " is required");
        return value;
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        if (!exchange.getRequestMethod().equals("GET") || !exchange.getRequestURI().getPath().equals(exchange.getHttpContext().getPath())) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
