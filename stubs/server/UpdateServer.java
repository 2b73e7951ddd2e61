// Stand-in for the vendor's update server, which can't be reached from here: it answers
// /appserver/api/update as the app expects. Start: java -cp target/classes server.UpdateServer
// PORT LATEST_VERSION_CODE UPDATE_CONTENT APK_URL (it listens on 127.0.0.1; the app reaches it
// through the JVM proxy settings http.proxyHost=127.0.0.1, http.proxyPort=PORT).
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Answers an update check with hasUpdate true when the asked version is below the latest one.
 */
public class UpdateServer {

    private final HttpServer server;
    /** The query of the last request, by parameter name. */
    public volatile Map<String, String> lastQuery;

    public UpdateServer(int port, int latestVersion, String updateContent, String url) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/appserver/api/update", exchange -> {
            lastQuery = query(exchange.getRequestURI());
            Map<String, Object> data = new LinkedHashMap<>();
            Map<String, Object> reply = new LinkedHashMap<>();
            try {
                data.put("hasUpdate", Integer.parseInt(lastQuery.get("version")) < latestVersion);
                data.put("updateContent", updateContent);
                data.put("url", url);
                reply.put("code", 200);
                reply.put("msg", "ok");
                reply.put("data", data);
            } catch (NumberFormatException e) {
                reply.put("code", 400);
                reply.put("msg", "bad version");
            }
            byte[] body = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static Map<String, String> query(URI uri) throws IOException {
        Map<String, String> result = new HashMap<>();
        String raw = uri.getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                result.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        return result;
    }

    public static void main(String[] args) throws IOException {
        UpdateServer server = new UpdateServer(Integer.parseInt(args[0]), Integer.parseInt(args[1]), args[2], args[3]);
        System.out.println("update server on 127.0.0.1:" + server.getPort());
    }
}
