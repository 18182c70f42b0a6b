package standin.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import standin.api.ApiServer.Failure;

/**
 * One request to the stand-in API server: its path, its form parameters (the app adds acctId and
 * wmPoiId to each) and the state, with the checks the paths share.
 */
public final class Call {
    public static final int RELOGIN = 1001;
    public final String path;
    public final Map<String, String> params;
    public final Store store;

    Call(String path, Map<String, String> params, Store store) {
        this.path = path;
        this.params = params;
        this.store = store;
    }

    public String param(String name) {
        return params.get(name);
    }

    /** A parameter that must be given. */
    public String need(String name) throws Failure {
        String value = params.get(name);
        if (value == null || value.isEmpty()) {
            throw new Failure(1, "缺少参数" + name);
        }
        return value;
    }

    public long number(String name) throws Failure {
        try {
            return Long.parseLong(need(name));
        } catch (NumberFormatException e) {
            throw new Failure(1, "参数" + name + "有误");
        }
    }

    /** The account the request comes from (acctId); an unknown one must log in again. */
    public JsonObject user() throws Failure {
        JsonObject user = store.find("users", "acctId", String.valueOf(param("acctId")));
        if (user == null) {
            throw new Failure(RELOGIN, "登录已失效，请重新登录");
        }
        return user;
    }

    /** The store the request is about (wmPoiId), which must be one of the account's. */
    public JsonObject poi() throws Failure {
        JsonObject user = user();
        String id = need("wmPoiId");
        for (JsonElement own : user.getAsJsonArray("wmPoiIds")) {
            if (own.getAsString().equals(id)) {
                return store.find("stores", "wmPoiId", id);
            }
        }
        throw new Failure(1, "门店不存在或无权管理");
    }
}
