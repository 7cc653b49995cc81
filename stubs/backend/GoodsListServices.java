package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the backend stand-in: the goods of a category or a brand (filtered, sorted, paged), the
 * filter choices of those goods, and the names of the apps (shops) selling a category, all from
 * the "goodslist" section of the data file. A goods belongs to the app of its appId; for an AppId
 * asked, MallAppType 0 keeps that app's own goods, 1 the goods of other apps, 2 all.
 */
class GoodsListServices {
    static final String LIST = ".*/api/v1/(Categories|Brands)/[^/]+/Commodities";
    static final String FILTER = LIST + "/Filter";
    private static final Pattern OWNER = Pattern.compile(".*/api/v1/(Categories|Brands)/([^/]+)/Commodities.*");

    /** The goods of the path's category or brand, in the data's order. */
    private static List<JsonObject> owned(JsonObject data, String path) {
        Matcher m = OWNER.matcher(path);
        m.matches();
        boolean brand = m.group(1).equals("Brands");
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement e : section(data).getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (brand ? m.group(2).equals(text(g, "brandId")) : ids(g, "categoryIds").contains(m.group(2))) {
                goods.add(g);
            }
        }
        return goods;
    }

    /** api/v1/{Categories|Brands}/{id}/Commodities?shopIds=&brandIds=&AppId=&MaxPrice=... */
    static JsonElement list(JsonObject data, BackendServer.Request r) {
        List<String> shopIds = split(r.param("shopIds"));
        List<String> brandIds = split(r.param("brandIds"));
        String appId = r.param("AppId");
        int mallType = (int) number(r.param("MallAppType"));
        double max = number(r.param("MaxPrice"));
        double min = number(r.param("MinPrice"));
        boolean inStock = "true".equals(r.param("HasStock"));
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject g : owned(data, r.path)) {
            boolean own = text(g, "appId").equals(appId);
            if ((mallType == 0 && !own) || (mallType == 1 && own)
                    || (!shopIds.isEmpty() && !shopIds.contains(text(g, "appId")))
                    || (!brandIds.isEmpty() && !brandIds.contains(text(g, "brandId")))
                    || (max > 0 && realPrice(g) > max) || (min > 0 && realPrice(g) < min)
                    || (inStock && g.get("stock").getAsInt() <= 0)) {
                continue;
            }
            goods.add(g);
        }
        // SortingField 0 keeps the data's order, 1 card rate, 2 sales, 3 price; direction 1 is descending.
        int field = (int) number(r.param("SortingField"));
        Comparator<JsonObject> order = Comparator.comparingDouble(g -> field == 1 ? number(text(g, "cardRate"))
                : field == 2 ? number(text(g, "sales")) : field == 3 ? realPrice(g) : 0);
        goods.sort("1".equals(r.param("SortingDirection")) ? order.reversed() : order);

        int limit = r.param("Limit") == null ? 20 : (int) number(r.param("Limit"));
        int from = (Math.max(1, (int) number(r.param("Page"))) - 1) * limit;
        JsonArray items = new JsonArray();
        for (JsonObject g : goods.subList(Math.min(from, goods.size()), Math.min(from + limit, goods.size()))) {
            JsonObject item = g.deepCopy();
            item.addProperty("AppName", name(data, "apps", text(g, "appId")));
            item.addProperty("hasStock", g.get("stock").getAsInt() > 0);
            if (!item.has("discountPrice")) {
                item.addProperty("discountPrice", -1);
            }
            items.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("Code", 0);
        answer.addProperty("isSuccess", true);
        answer.addProperty("total", goods.size());
        answer.add("items", items);
        return answer;
    }

    /** .../Commodities/Filter?appId=: the other categories, brands, shops and mall types of the goods. */
    static JsonElement filter(JsonObject data, BackendServer.Request r) {
        String own = r.param("appId");
        Set<String> categories = new LinkedHashSet<>();
        Set<String> brands = new LinkedHashSet<>();
        Set<String> shops = new LinkedHashSet<>();
        Set<String> types = new LinkedHashSet<>();
        for (JsonObject g : owned(data, r.path)) {
            categories.addAll(ids(g, "categoryIds"));
            if (g.has("brandId")) {
                brands.add(text(g, "brandId"));
            }
            shops.add(text(g, "appId"));
            types.add(text(g, "appId").equals(own) ? "0" : "1");
        }
        Matcher m = OWNER.matcher(r.path);
        m.matches();
        categories.remove(m.group(2));
        brands.remove(m.group(2));
        JsonObject answer = new JsonObject();
        answer.add("categories", items(data, "categoryNames", categories));
        answer.add("brands", items(data, "brandNames", brands));
        answer.add("shops", items(data, "apps", shops));
        JsonArray mallTypes = new JsonArray();
        for (String type : types) {
            JsonObject t = new JsonObject();
            t.addProperty("id", type);
            mallTypes.add(t);
        }
        answer.add("mallAppTypes", mallTypes);
        return answer;
    }

    /** AppSV.svc/GetAppNames, body {"search":{"CategoryId":...}}: the apps selling the category (any, without one). */
    static JsonElement appNames(JsonObject data, BackendServer.Request r) {
        JsonElement search = r.body.getAsJsonObject().get("search");
        String category = search != null && search.getAsJsonObject().has("CategoryId")
                ? search.getAsJsonObject().get("CategoryId").getAsString() : null;
        Set<String> apps = new LinkedHashSet<>();
        for (JsonElement e : section(data).getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (category == null || ids(g, "categoryIds").contains(category)) {
                apps.add(text(g, "appId"));
            }
        }
        JsonArray answer = new JsonArray();
        for (String app : apps) {
            JsonObject a = new JsonObject();
            a.addProperty("AppId", app);
            a.addProperty("AppName", name(data, "apps", app));
            answer.add(a);
        }
        return answer;
    }

    private static JsonObject section(JsonObject data) {
        return data.has("goodslist") ? data.getAsJsonObject("goodslist") : new JsonObject();
    }

    private static JsonArray items(JsonObject data, String names, Set<String> ids) {
        JsonArray items = new JsonArray();
        for (String id : ids) {
            JsonObject item = new JsonObject();
            item.addProperty("id", id);
            item.addProperty("name", name(data, names, id));
            items.add(item);
        }
        return items;
    }

    private static String name(JsonObject data, String names, String id) {
        JsonObject map = section(data).getAsJsonObject(names);
        return map != null && map.has(id) ? map.get(id).getAsString() : id;
    }

    /** The selling price: the discount price, else the price at the discount in tenths (Intensity). */
    private static double realPrice(JsonObject g) {
        if (g.has("discountPrice") && g.get("discountPrice").getAsDouble() != -1) {
            return g.get("discountPrice").getAsDouble();
        }
        double rate = g.has("Intensity") ? g.get("Intensity").getAsDouble() : 10;
        double price = g.get("price").getAsDouble();
        return rate > 0 && rate < 10 ? Math.round(price * rate * 10) / 100.0 : price;
    }

    private static String text(JsonObject g, String name) {
        return g.has(name) ? g.get(name).getAsString() : "";
    }

    private static List<String> ids(JsonObject g, String name) {
        List<String> ids = new ArrayList<>();
        if (g.has(name)) {
            for (JsonElement e : g.getAsJsonArray(name)) {
                ids.add(e.getAsString());
            }
        }
        return ids;
    }

    private static List<String> split(String list) {
        return list == null || list.isEmpty() ? Collections.<String>emptyList() : Arrays.asList(list.split(","));
    }

    /** The number in the text; empty, "null" or no number is 0. */
    private static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
