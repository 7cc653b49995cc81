package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the backend stand-in: the channel page's services: a first-level channel's info (carousel, brands, sub-categories)
 * and its recommended goods page by page, from the "channels" section of the data file. The
 * request is the JSON in the "param" query parameter; a channel the app does not hold is not found.
 */
class ChannelServices {
    static final String INFO = ".*/api/v1/Channels/[^/]+/Info";
    static final String RECOMMENDS = ".*/api/v1/Channels/[^/]+/Recommends";
    private static final Pattern CHANNEL = Pattern.compile("/Channels/([^/]+)/");

    static JsonElement info(JsonObject data, BackendServer.Request request) {
        JsonObject channel = channel(data, request, "appId");
        if (channel == null) {
            return null;
        }
        JsonObject answer = new JsonObject();
        for (String key : new String[]{"carousels", "brands", "categories"}) {
            answer.add(key, channel.has(key) ? channel.get(key) : new JsonArray());
        }
        return answer;
    }

    static JsonElement recommends(JsonObject data, BackendServer.Request request) {
        JsonObject channel = channel(data, request, "appid");
        if (channel == null) {
            return null;
        }
        JsonObject param = param(request);
        int page = param.has("page") ? param.get("page").getAsInt() : 1;
        int limit = param.has("limit") ? param.get("limit").getAsInt() : 20;
        JsonArray all = channel.has("recommends") ? channel.getAsJsonArray("recommends") : new JsonArray();
        JsonArray items = new JsonArray();
        for (int i = Math.max(0, (page - 1) * limit); i < Math.min(all.size(), page * limit); i++) {
            items.add(all.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.add("items", items);
        return answer;
    }

    /** The channel named in the path, when it belongs to the app named in the request. */
    private static JsonObject channel(JsonObject data, BackendServer.Request request, String appKey) {
        Matcher matcher = CHANNEL.matcher(request.path);
        JsonObject channels = data.has("channels") ? data.getAsJsonObject("channels") : new JsonObject();
        if (!matcher.find() || !channels.has(matcher.group(1))) {
            return null;
        }
        JsonObject channel = channels.getAsJsonObject(matcher.group(1));
        JsonObject param = param(request);
        String appId = param.has(appKey) && !param.get(appKey).isJsonNull() ? param.get(appKey).getAsString() : null;
        return channel.get("appId").getAsString().equals(appId) ? channel : null;
    }

    private static JsonObject param(BackendServer.Request request) {
        String param = request.query.get("param");
        return param == null ? new JsonObject() : JsonParser.parseString(param).getAsJsonObject();
    }
}
