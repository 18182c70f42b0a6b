package standin.api;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Stand-in API server path for the update check (file/app/info/v3): the app sends its build in a
 * "data" JSON field, and the seed's "appRelease" is answered as new when its versionCode is higher.
 */
public final class SettingPaths implements ApiServer.Paths {
    @Override
    public void register(ApiServer server) {
        server.on("file/app/info/v3", call -> {
            JsonObject app = JsonParser.parseString(call.need("data")).getAsJsonObject();
            JsonObject release = call.store.get("appRelease").getAsJsonObject();
            String code = app.has("appCode") ? app.get("appCode").getAsString() : "";
            JsonObject answer = release.deepCopy();
            answer.addProperty("hasNewVersion", code.isEmpty() || Long.parseLong(code) < release.get("versionCode").getAsLong());
            return answer;
        });
    }
}
