package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Stand-in server for the two remote APIs that can't be had here: the procurement / headline
 * gateway that the fragments name (projects, purchases, a project's quotation orders, seedling
 * headlines) and the news API of Constant.URL_BASE (news of a channel). It serves, on a free
 * loopback port, the paths and parameters that the app calls, from stubs/server/data.json, paging
 * (from / size, start / num) and filtering (keywords, project id, channel) for real.
 * The app is pointed at it through RetrofitRequest.HOST_PROPERTY.
 */
public class StubServer {
    private static final Pattern ORDERS = Pattern.compile("/v2/procurement/projects/quotation/([^/]+)/orders");
    private final HttpServer server;
    private final JSONObject data;

    public StubServer(String dataFile) throws IOException {
        data = JSON.parseObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
    }

    /** Starts the server and returns its address, e.g. http://127.0.0.1:PORT. */
    public String start() {
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        JSONObject body = null;
        Matcher orders = ORDERS.matcher(path);
        if (path.equals("/v2/procurement/projects/search")) {
            String keywords = query.getOrDefault("keywords", "");
            List<Object> projects = data.getJSONArray("projects").stream()
                    .filter(p -> ((JSONObject) p).getString("title").contains(keywords))
                    .collect(Collectors.toList());
            body = items(projects, query.get("from"), query.get("size"));
        } else if (path.equals("/v2/procurement/purchases/search")) {
            body = items(data.getJSONArray("purchases"), query.get("from"), query.get("size"));
        } else if (orders.matches()) {
            JSONArray list = data.getJSONObject("orders").getJSONArray(orders.group(1));
            body = items(list == null ? new JSONArray() : list, query.get("from"), query.get("size"));
        } else if (path.equals("/v2/seedling/headline/search")) {
            body = items(data.getJSONArray("headlines"), query.get("from"), query.get("size"));
        } else if (path.equals("/jisuapi/get")) {
            JSONArray list = data.getJSONObject("news").getJSONArray(query.getOrDefault("channel", ""));
            List<Object> page = page(list == null ? new JSONArray() : list, query.get("start"), query.get("num"));
            body = new JSONObject().fluentPut("result", new JSONObject().fluentPut("result",
                    new JSONObject().fluentPut("list", page)));
        }
        byte[] bytes = (body == null ? "{\"message\":\"not found\"}" : body.toJSONString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JSONObject items(List<Object> list, String from, String size) {
        return new JSONObject().fluentPut("data", new JSONObject().fluentPut("items", page(list, from, size)));
    }

    private static List<Object> page(List<Object> list, String from, String size) {
        int start = Math.min(from == null ? 0 : Integer.parseInt(from), list.size());
        int end = Math.min(start + (size == null ? 10 : Integer.parseInt(size)), list.size());
        return list.subList(start, end);
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }
}
