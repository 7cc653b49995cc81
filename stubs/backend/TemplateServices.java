package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Part of the backend stand-in: the card and drawer category templates' services, computed from the "templates" section of the
 * data file: the category tree an app shows in its templates (with advertisements and brand
 * walls), and the goods of a category, sorted and paged.
 */
class TemplateServices {

    /** GET ?appId=: the app's template category tree; an unknown app has none. */
    static JsonElement drawerCategories(JsonObject data, BackendServer.Request request) {
        JsonObject trees = section(data, "categories");
        String appId = request.param("appId");
        return appId != null && trees.has(appId) ? trees.get(appId) : new JsonArray();
    }

    /**
     * POST {commodityListInfer: {CategoryId, PageIndex, PageSize, FieldSort, Order}}: the page of the
     * category's goods. FieldSort 0 keeps the data's order, 1 sorts by price, 2 by sales; Order "2"
     * is descending. Pages count from 1; an unknown category has no goods.
     */
    static JsonElement categoryGoods(JsonObject data, BackendServer.Request request) {
        JsonObject query = request.body.getAsJsonObject().getAsJsonObject("commodityListInfer");
        String categoryId = string(query, "CategoryId");
        JsonObject goods = section(data, "goods");
        List<JsonElement> items = new ArrayList<>();
        if (categoryId != null && goods.has(categoryId)) {
            goods.getAsJsonArray(categoryId).forEach(items::add);
        }
        String field = string(query, "FieldSort");
        if ("1".equals(field) || "2".equals(field)) {
            final String key = "1".equals(field) ? "discountPrice" : "sales";
            Comparator<JsonElement> order = Comparator.comparingDouble(
                    e -> e.getAsJsonObject().has(key) ? e.getAsJsonObject().get(key).getAsDouble() : 0);
            items.sort("2".equals(string(query, "Order")) ? order.reversed() : order);
        }
        int size = Integer.parseInt(string(query, "PageSize"));
        int from = Math.max(Integer.parseInt(string(query, "PageIndex")) - 1, 0) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(from + size, items.size()); i++) {
            page.add(items.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("isSuccess", true);
        answer.addProperty("total", items.size());
        answer.add("items", page);
        return answer;
    }

    private static JsonObject section(JsonObject data, String name) {
        JsonObject templates = data.has("templates") ? data.getAsJsonObject("templates") : new JsonObject();
        return templates.has(name) ? templates.getAsJsonObject(name) : new JsonObject();
    }

    /** A field of the query (case-insensitive), or null. */
    private static String string(JsonObject object, String name) {
        for (java.util.Map.Entry<String, JsonElement> e : object.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isJsonNull()) {
                return e.getValue().getAsString();
            }
        }
        return null;
    }
}
