package standin.api;

import com.google.gson.JsonObject;

import standin.api.ApiServer.Failure;

/**
 * Stand-in API server paths for the account: changing its password (the current one must match)
 * and the reason lists the app offers (api/reasons/sync, from the seed's "reasons").
 */
public final class AccountPaths implements ApiServer.Paths {
    @Override
    public void register(ApiServer server) {
        server.on("api/account/password/modify", call -> {
            JsonObject user = call.user();
            if (!user.get("username").getAsString().equals(call.param("userName"))
                    || !user.get("password").getAsString().equals(call.param("password"))) {
                throw new Failure(1, "当前密码错误");
            }
            user.addProperty("password", call.need("newPassword"));
            return null;
        });
        server.on("api/reasons/sync", call -> call.store.get("reasons"));
    }
}
