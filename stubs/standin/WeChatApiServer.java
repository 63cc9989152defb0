package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for WeChat's open API server, which can't be had here: an HTTP server on loopback that exchanges
 * the codes WeChatApp issued (once each, for the app they were issued to) for an access token and the openid,
 * and a token for the user's data. Started with the first code, it points the setting wx.api.domain (which
 * WXRetrofitManager reads) at itself.
 */
public final class WeChatApiServer {
    private static final Map<String, String[]> codes = new HashMap<>();
    private static final Map<String, String[]> tokens = new HashMap<>();
    private static HttpServer server;

    private WeChatApiServer() {
    }

    /** A code for the user who authorised the app: {appId, scope, openid, nickname, headimgurl}. */
    static synchronized String issueCode(String... grant) {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            server.createContext("/sns/", WeChatApiServer::handle);
            server.start();
            System.setProperty("wx.api.domain", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        }
        String code = UUID.randomUUID().toString();
        codes.put(code, grant);
        return code;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        synchronized (WeChatApiServer.class) {
            // WeChat's server also requires the app secret and grant_type, answers a refresh_token
            // too and lets codes expire; this stub checks only code and appid and keeps an unused
            // code for ever.
            if (exchange.getRequestURI().getPath().endsWith("/oauth2/access_token")) {
                String[] grant = codes.remove(String.valueOf(query.get("code")));
                if (grant == null || !grant[0].equals(query.get("appid"))) {
                    answer.put("errcode", 40029);
                    answer.put("errmsg", "invalid code");
                } else {
                    String token = UUID.randomUUID().toString();
                    tokens.put(token, grant);
                    answer.put("access_token", token);
                    answer.put("expires_in", 7200);
                    answer.put("openid", grant[2]);
                    answer.put("scope", grant[1]);
                }
            } else {
                // Tokens here never expire despite the 7200 answered, unlike WeChat's, and the
                // user info holds only these three fields.
                String[] grant = tokens.get(String.valueOf(query.get("access_token")));
                if (grant == null || !grant[2].equals(query.get("openid"))) {
                    answer.put("errcode", 40001);
                    answer.put("errmsg", "invalid credential, access_token is invalid");
                } else {
                    answer.put("openid", grant[2]);
                    answer.put("nickname", grant[3]);
                    answer.put("headimgurl", grant[4]);
                }
            }
        }
        byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
