package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.rules.ExternalResource;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's API server, which ApiUrls names and which cannot be reached here. It
 * listens on 127.0.0.1 and becomes the JVM's HTTP proxy, so every request the app makes reaches it
 * with ApiUrls unchanged. It answers by the URL's key/action segment from the data in
 * stubs/host/data/api.json (pages of ten videos, a category's videos, related videos), and serves
 * the files under stubs/host/data/files. The securekey segment is neither decoded nor checked.
 * As a test's rule it runs for each test.
 */
public class ApiServer extends ExternalResource {
    public static final File DATA = new File("stubs/host/data");
    static final int PAGE_SIZE = 10;

    public JSONObject data;
    private HttpServer server;

    public ApiServer start() throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(new File(DATA, "api.json").toPath()), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return this;
    }

    public void stop() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        down();
    }

    /** Stops answering while it stays the proxy, so the app's requests fail as with no network. */
    public void down() {
        server.stop(0);
    }

    @Override
    protected void before() throws Exception {
        start();
    }

    @Override
    protected void after() {
        stop();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        int status = 200;
        if (path.startsWith("/files/")) {
            File file = new File(DATA, path.substring(1));
            if (file.isFile()) {
                body = Files.readAllBytes(file.toPath());
            } else {
                status = 404;
                body = new byte[0];
            }
        } else {
            try {
                body = answer(params(path)).toString().getBytes(StandardCharsets.UTF_8);
            } catch (JSONException e) {
                throw new IOException(e);
            }
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The name/value pairs that follow "key" in the path: key/getvideos/catid/3/page/2. */
    static Map<String, String> params(String path) {
        Map<String, String> params = new HashMap<>();
        String[] parts = path.split("/");
        int start = java.util.Arrays.asList(parts).indexOf("key");
        for (int i = start; i >= 0 && i + 1 < parts.length; i += 2) {
            params.put(parts[i], parts[i + 1]);
        }
        return params;
    }

    JSONObject answer(Map<String, String> params) throws JSONException {
        String action = String.valueOf(params.get("key"));
        switch (action) {
            case "loadprefreance":
                return data.has("settings") ? success(data.getJSONObject("settings")) : failure("No settings");
            case "getcategories":
                return success(data.getJSONArray("categories"));
            case "moreapps":
                return success(data.getJSONArray("moreapps"));
            case "getvideos":
                return success(page(videos(params.get("catid"), null), params.get("page")));
            case "getrelatedvideos":
                return success(videos(params.get("catid"), params.get("videoid")));
            default:
                return failure("Unknown action " + action);
        }
    }

    /** The videos of one category (all of them without a category), less the one left out. */
    private JSONArray videos(String catId, String leftOut) throws JSONException {
        JSONArray all = data.getJSONArray("videos");
        JSONArray found = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject video = all.getJSONObject(i);
            if ((catId == null || catId.equals(video.getString("catid"))) && !video.getString("id").equals(leftOut)) {
                found.put(video);
            }
        }
        return found;
    }

    private static JSONArray page(JSONArray videos, String page) throws JSONException {
        int first = (Integer.parseInt(page) - 1) * PAGE_SIZE;
        JSONArray found = new JSONArray();
        for (int i = Math.max(first, 0); i < Math.min(first + PAGE_SIZE, videos.length()); i++) {
            found.put(videos.get(i));
        }
        return found;
    }

    private static JSONObject success(Object items) throws JSONException {
        return new JSONObject().put("status", "success").put("message", "OK")
                .put("data", new JSONObject().put("data_arr", items));
    }

    private static JSONObject failure(String message) throws JSONException {
        return new JSONObject().put("status", "failed").put("message", message);
    }
}
