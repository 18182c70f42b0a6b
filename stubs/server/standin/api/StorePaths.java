package standin.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Stand-in API server paths for the store's settings beside its info: the pre-order settings
 * (api/poi/prebook: open_switch follows needPre, close_switch the saved close_switch) and the
 * platform delivery's times (the store's first open day's ranges, as beginTime/endTime).
 */
public final class StorePaths implements ApiServer.Paths {
    @Override
    public void register(ApiServer server) {
        server.on("api/poi/prebook", call -> {
            JsonObject poi = call.poi();
            JsonObject prebook = new JsonObject();
            prebook.addProperty("open_switch", poi.has("needPre") ? poi.get("needPre").getAsLong() : 0);
            prebook.addProperty("close_switch", poi.has("close_switch") ? poi.get("close_switch").getAsLong() : 0);
            prebook.addProperty("close_on_text", "已开启：非营业时间可接受预订单，营业后尽快送出");
            prebook.addProperty("close_off_text", "已关闭：非营业时间不接受预订单");
            return prebook;
        });
        server.on("api/poi/v5/getLogisticsShippingTime", call -> {
            JsonObject poi = call.poi();
            JsonArray times = new JsonArray();
            JsonArray week = poi.has("shippingTime") ? JsonParser.parseString(poi.get("shippingTime").getAsString()).getAsJsonArray() : new JsonArray();
            for (JsonElement day : week) {
                for (JsonElement range : day.getAsJsonArray()) {
                    String[] ends = range.getAsString().split("-");
                    JsonObject time = new JsonObject();
                    time.addProperty("beginTime", ends[0]);
                    time.addProperty("endTime", ends[1]);
                    times.add(time);
                }
                if (times.size() > 0) {
                    break;
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("logisticsShippingTime", times.toString());
            return answer;
        });
    }
}
