package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the shopping backend: a small HTTP server on 127.0.0.1 that computes every answer
 * from one JSON data file (stubs/backend/data.json). Run it alone with
 * {@code java backend.BackendServer [port] [dataFile]}; the start and the tests call start().
 */
public class BackendServer {
    static final Gson GSON = new Gson();

    /** One service: computes the answer's JSON from the request, or null for "not found". */
    interface Service {
        JsonElement answer(Request request);
    }

    static class Request {
        final Map<String, String> query;
        final JsonElement body;
        final String path;

        Request(String path, Map<String, String> query, JsonElement body) {
            this.path = path;
            this.query = query;
            this.body = body;
        }

        /** A field of the JSON body (case-insensitive), or a query parameter. */
        String param(String name) {
            if (body != null && body.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) {
                    if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isJsonNull()) {
                        return e.getValue().getAsString();
                    }
                }
            }
            for (Map.Entry<String, String> e : query.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name)) {
                    return e.getValue();
                }
            }
            return null;
        }
    }

    private final JsonObject data;
    private final Map<String, Service> services = new LinkedHashMap<>();
    private HttpServer server;

    BackendServer(JsonObject data) {
        this.data = data;
        // two-list category page
        services.put("/btp/CategorySV.svc/GetCategories", r -> categories(r.param("appId")));

        // card and drawer category templates, cart
        services.put("/btp/CategorySV.svc/GetDrawerCategories", r -> TemplateServices.drawerCategories(data, r));
        services.put("/btp/CommoditySV.svc/GetCategoryCommodities", r -> TemplateServices.categoryGoods(data, r));

        // category goods list
        services.put(GoodsListServices.LIST, r -> GoodsListServices.list(data, r));
        services.put(GoodsListServices.FILTER, r -> GoodsListServices.filter(data, r));
        services.put("/btp/AppSV.svc/GetAppNames", r -> GoodsListServices.appNames(data, r));

        // channel page
        services.put(ChannelServices.INFO, r -> ChannelServices.info(data, r));
        services.put(ChannelServices.RECOMMENDS, r -> ChannelServices.recommends(data, r));

        // shop home
        services.put("/layout/LayoutSV.svc/GetShopLayout", r -> ShopHomeServices.layout(data, r, getBaseUrl()));
        services.put(ShopHomeServices.XML_FILE, r -> ShopHomeServices.xml(data, r, getBaseUrl()));
        services.put("/layout/ShopSV.svc/GetShopIdByUser", r -> ShopHomeServices.shopOfUser(data, r));
        services.put("/layout/TurnViewSV.svc/GetShopTurnViews", r -> ShopHomeServices.carousel(data, r));

        // connected shops, sharing
        services.put("/es/ESNetSV.svc/GetESNetList", r -> ShopsConnectServices.shops(data, r));
        services.put("/es/ShareSV.svc/GetShareContent", r -> ShopsConnectServices.share(data, r));

        // seckill settings, user ids
        services.put("/btp/SeckillSV.svc/GetSeckillConfig", r -> SharedServices.seckill(data, r));
        services.put("/cbc/Jinher.AMP.CBC.SV.UserManagerSV.svc/GetUserAccountYJ", r -> SharedServices.yjUserId(data, r));

    }

    public static BackendServer start(int port, File dataFile) throws IOException {
        JsonObject data = JsonParser.parseString(
                new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        BackendServer backend = new BackendServer(data);
        backend.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        backend.server.createContext("/", backend::handle);
        backend.server.start();
        return backend;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The base address the app's AddressConfig names are pointed at. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        File file = new File(args.length > 1 ? args[1] : "stubs/backend/data.json");
        BackendServer backend = start(port, file);
        System.out.println("backend stand-in on " + backend.getBaseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Service service = null;
        for (Map.Entry<String, Service> e : services.entrySet()) {
            if (path.endsWith(e.getKey()) || path.matches(e.getKey())) {
                service = e.getValue();
                break;
            }
        }
        byte[] answer;
        int status = 200;
        try {
            JsonElement result = null;
            if (service != null) {
                result = service.answer(new Request(path, query(exchange.getRequestURI().getRawQuery()),
                        body(exchange.getRequestBody())));
            }
            if (result == null) {
                status = 404;
                result = JsonNull.INSTANCE;
            }
            // an XML file's text is sent as it is
            answer = (path.endsWith(".xml") && result.isJsonPrimitive() ? result.getAsString()
                    : GSON.toJson(result)).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            status = 400;
            answer = GSON.toJson(e.toString()).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type",
                (path.endsWith(".xml") ? "text/xml" : "application/json") + "; charset=utf-8");
        exchange.sendResponseHeaders(status, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return query;
    }

    private static JsonElement body(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buffer.write(chunk, 0, n);
        }
        String text = new String(buffer.toByteArray(), StandardCharsets.UTF_8).trim();
        return text.isEmpty() ? null : JsonParser.parseString(text);
    }

    /** The app's section of the data file, or an empty one for an unknown app. */
    private JsonObject app(String appId) {
        JsonObject apps = data.getAsJsonObject("apps");
        return appId != null && apps.has(appId) ? apps.getAsJsonObject(appId) : new JsonObject();
    }

    /** The category tree of an app; an unknown app has none. */
    private JsonElement categories(String appId) {
        JsonObject app = app(appId);
        return app.has("categories") ? app.get("categories") : new JsonArray();
    }
}
