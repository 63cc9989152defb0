package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the online-config server, which can't be had here: an HTTP server on loopback that answers
 * GET /config?q=<query> with the config (JSON) it holds for the query, or 404 when it holds none. Started by
 * the first hold, it points the setting ol.api.domain (which OnlineConfig reads) at itself.
 */
public final class OnlineConfigServer {
    private static final Map<String, String> configs = new ConcurrentHashMap<>();
    private static HttpServer server;

    private OnlineConfigServer() {
    }

    /** Holds the config for the query from now on; null drops it. */
    public static synchronized void hold(String query, String config) throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/config", OnlineConfigServer::handle);
            server.start();
            System.setProperty("ol.api.domain", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        }
        if (config == null) {
            configs.remove(query);
        } else {
            configs.put(query, config);
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String raw = exchange.getRequestURI().getRawQuery();
        String query = "";
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            if (pair.startsWith("q=")) {
                query = URLDecoder.decode(pair.substring(2), "UTF-8");
            }
        }
        String config = configs.get(query);
        byte[] body = (config == null ? "no config for " + query : config).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(config == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
