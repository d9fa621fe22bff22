// Stand-in for the ad-config server, which can't be reached from here: a small HTTP server that
// answers a POST with the form field package_name with that package's config as JSON, read from a
// data file (config.json beside this file by default), and {} for a package the file doesn't hold.
package configserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class ConfigServer {
    private final Path dataFile;
    private HttpServer server;

    public ConfigServer(Path dataFile) {
        this.dataFile = dataFile;
    }

    /**
     * Listens on a free loopback port and returns the URL to post to.
     */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::answer);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/addmob_admin/api.php";
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String packageName = null;
        for (String field : body.split("&")) {
            String[] pair = field.split("=", 2);
            if (pair.length == 2 && URLDecoder.decode(pair[0], StandardCharsets.UTF_8).equals("package_name")) {
                packageName = URLDecoder.decode(pair[1], StandardCharsets.UTF_8);
            }
        }
        JSONObject config = null;
        if ("POST".equals(exchange.getRequestMethod()) && packageName != null) {
            try {
                config = new JSONObject(Files.readString(dataFile)).optJSONObject(packageName);
            } catch (org.json.JSONException e) {
                throw new IOException("bad data file " + dataFile, e);
            }
        }
        byte[] answer = (config == null ? "{}" : config.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }
}
