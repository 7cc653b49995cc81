package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * Stand-in services of the connected-shops list and of sharing, computed from the data file's
 * "shopsconnect" section: {"shops": [rows in rank order], "shares": [share contents]}.
 */
class ShopsConnectServices {

    private static JsonObject section(JsonObject data) {
        return data.has("shopsconnect") ? data.getAsJsonObject("shopsconnect") : new JsonObject();
    }

    private static JsonArray array(JsonObject section, String name) {
        return section.has(name) ? section.getAsJsonArray(name) : new JsonArray();
    }

    /**
     * One page of shops. The body is {"param": {rowId, rankNo, pageSize, pageOpt}}: pageOpt 0 (first
     * load) and 1 (refresh) give the first page, 2 the rows after the row rowId; an unknown or
     * missing rowId gives none.
     */
    static JsonElement shops(JsonObject data, BackendServer.Request request) {
        JsonObject param = request.body.getAsJsonObject().getAsJsonObject("param");
        int pageSize = param.get("pageSize").getAsInt();
        int pageOpt = param.get("pageOpt").getAsInt();
        JsonArray rows = array(section(data), "shops");
        int from = rows.size();
        if (pageOpt != 2) {
            from = 0;
        } else if (param.has("rowId")) {
            String rowId = param.get("rowId").getAsString();
            for (int i = 0; i < rows.size(); i++) {
                if (rowId.equals(rows.get(i).getAsJsonObject().get("rowId").getAsString())) {
                    from = i + 1;
                }
            }
        }
        JsonArray page = new JsonArray();
        for (int i = from; i < rows.size() && page.size() < pageSize; i++) {
            page.add(rows.get(i));
        }
        return page;
    }

    /** The share content for the request's AppId and ShareType, or null (JSON) for none. */
    static JsonElement share(JsonObject data, BackendServer.Request request) {
        String appId = request.param("AppId");
        String shareType = request.param("ShareType");
        for (JsonElement share : array(section(data), "shares")) {
            JsonObject s = share.getAsJsonObject();
            if (s.get("AppId").getAsString().equals(appId) && s.get("ShareType").getAsString().equals(shareType)) {
                return s;
            }
        }
        return JsonNull.INSTANCE;
    }
}
