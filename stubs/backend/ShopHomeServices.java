package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The shop home services of the backend stand-in, from the data file's "shophome" section: per
 * shop its name, owner (a user id), layout version, menu and layout XML (a text, or its lines;
 * "{base}" stands for the backend's address) and carousel items.
 */
class ShopHomeServices {
    static final String XML_FILE = "/layout/xml/([^/]+)/(menu|layout)\\.xml";
    private static final Pattern XML = Pattern.compile(XML_FILE);

    private static JsonObject shop(JsonObject data, String shopId) {
        JsonObject shops = data.getAsJsonObject("shophome").getAsJsonObject("shops");
        return shopId != null && shops.has(shopId) ? shops.getAsJsonObject(shopId) : null;
    }

    /** The shop's layout version and the addresses of its two XML files; {} for an unknown shop. */
    static JsonElement layout(JsonObject data, BackendServer.Request request, String base) {
        String shopId = request.param("appId");
        JsonObject answer = new JsonObject();
        JsonObject shop = shop(data, shopId);
        if (shop != null) {
            answer.addProperty("LayoutVersion", shop.get("version").getAsString());
            answer.addProperty("LayoutUrl", base + "layout/xml/" + shopId + "/layout.xml");
            answer.addProperty("AndroidMenuUrl", base + "layout/xml/" + shopId + "/menu.xml");
            answer.addProperty("IosMenuUrl", base + "layout/xml/" + shopId + "/menu.xml");
        }
        return answer;
    }

    /** The text of a shop's menu or layout file (sent as it is), or null (not found). */
    static JsonElement xml(JsonObject data, BackendServer.Request request, String base) {
        Matcher matcher = XML.matcher(request.path);
        JsonObject shop = matcher.matches() ? shop(data, matcher.group(1)) : null;
        if (shop == null || !shop.has(matcher.group(2))) {
            return null;
        }
        JsonElement text = shop.get(matcher.group(2));
        StringBuilder xml = new StringBuilder();
        if (text.isJsonArray()) {
            for (JsonElement line : text.getAsJsonArray()) {
                xml.append(line.getAsString()).append('\n');
            }
        } else {
            xml.append(text.getAsString());
        }
        return new JsonPrimitive(xml.toString().replace("{base}", base));
    }

    /** The shop (app id and name) the user in the query's "param" owns; {} when none. */
    static JsonElement shopOfUser(JsonObject data, BackendServer.Request request) {
        JsonObject answer = new JsonObject();
        JsonElement param = request.body != null && request.body.isJsonObject()
                ? request.body.getAsJsonObject().get("param") : null;
        JsonElement userId = param != null && param.isJsonObject() ? param.getAsJsonObject().get("userId") : null;
        if (userId == null || userId.isJsonNull()) {
            return answer;
        }
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("shophome").getAsJsonObject("shops").entrySet()) {
            JsonObject shop = e.getValue().getAsJsonObject();
            if (shop.has("owner") && shop.get("owner").getAsString().equals(userId.getAsString())) {
                answer.addProperty("PromoAppId", e.getKey());
                answer.addProperty("PromoAppName", shop.get("name").getAsString());
                break;
            }
        }
        return answer;
    }

    /** The first Count carousel items of the shop in the query's "arg" (AppId); none for an unknown shop. */
    static JsonElement carousel(JsonObject data, BackendServer.Request request) {
        JsonObject arg = request.body.getAsJsonObject().getAsJsonObject("arg");
        JsonObject shop = shop(data, arg.get("AppId").getAsString());
        int count = arg.get("Count").getAsInt();
        JsonArray list = new JsonArray();
        if (shop != null && shop.has("carousel")) {
            for (JsonElement item : shop.getAsJsonArray("carousel")) {
                if (list.size() < count) {
                    list.add(item);
                }
            }
        }
        JsonObject result = new JsonObject();
        result.add("List", list);
        JsonObject answer = new JsonObject();
        answer.addProperty("Code", "0");
        answer.addProperty("IsSuccess", true);
        answer.add("Data", result);
        return answer;
    }
}
