package standin.api;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Stand-in API server paths for the store's info: api/poi/info gives a store of the account, and
 * api/poi/v5/update/v7 changes the given fields of the current store and gives it back (a new
 * status also sets statusDesc and statusDescInfo; only a store that is online may open).
 */
public final class PoiPaths implements ApiServer.Paths {
    /** Parameters every request carries, which are no store fields. */
    static final List<String> COMMON = Arrays.asList("acctId", "wmPoiId", "appVersion", "deviceType", "dVersion");

    @Override
    public void register(ApiServer server) {
        server.on("api/poi/info", Call::poi);
        server.on("api/poi/v5/update/v7", call -> {
            JsonObject poi = call.poi();
            String status = call.param("status");
            if ("1".equals(status) && poi.get("valid").getAsInt() != 1) {
                throw new ApiServer.Failure(1, "门店未上线，不能开始营业");
            } else if (status != null) {
                poi.addProperty("statusDesc", "1".equals(status) ? "营业中" : "休息中");
                poi.addProperty("statusDescInfo", "1".equals(status) ? "正在营业，可接受新订单" : "暂停营业，不接受新订单");
            }
            for (Map.Entry<String, String> field : call.params.entrySet()) {
                if (!COMMON.contains(field.getKey())) {
                    boolean number = poi.has(field.getKey()) && poi.get(field.getKey()).isJsonPrimitive()
                            && poi.getAsJsonPrimitive(field.getKey()).isNumber();
                    try {
                        poi.add(field.getKey(), number ? new JsonPrimitive(new BigDecimal(field.getValue())) : new JsonPrimitive(field.getValue()));
                    } catch (NumberFormatException e) {
                        throw new ApiServer.Failure(1, "参数" + field.getKey() + "有误");
                    }
                }
            }
            return poi;
        });
    }
}
