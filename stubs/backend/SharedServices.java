package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * Stand-in services of the shared parts, computed from the data file's "shared" section:
 * {"seckill": {appId: settings}, "yjUsers": {userId: original user id}}.
 */
class SharedServices {

    private static JsonObject part(JsonObject data, String name) {
        JsonObject shared = data.has("shared") ? data.getAsJsonObject("shared") : new JsonObject();
        return shared.has(name) ? shared.getAsJsonObject(name) : new JsonObject();
    }

    /** The seckill settings of the request's AppId, or null (JSON) for an unknown app. */
    static JsonElement seckill(JsonObject data, BackendServer.Request request) {
        JsonObject apps = part(data, "seckill");
        String appId = request.param("AppId");
        return appId != null && apps.has(appId) ? apps.get(appId) : JsonNull.INSTANCE;
    }

    /** The original ("YJ") user id of the request's userId; an unknown user gets IsSuccess false. */
    static JsonElement yjUserId(JsonObject data, BackendServer.Request request) {
        JsonObject users = part(data, "yjUsers");
        String userId = request.param("userId");
        JsonObject answer = new JsonObject();
        boolean known = userId != null && users.has(userId);
        answer.addProperty("IsSuccess", known);
        if (known) {
            answer.addProperty("IdYJ", users.get(userId).getAsString());
        } else {
            answer.addProperty("Message", "unknown user");
        }
        return answer;
    }
}
