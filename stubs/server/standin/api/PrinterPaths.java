package standin.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import standin.api.ApiServer.Failure;

/**
 * Stand-in API server paths for GPRS printers ("printers" in the seed; each has a device_number,
 * the code printed on it and the store it is bound to, wm_poi_id): the current store's printers, one
 * printer, its copies per receipt (pageType 1 pages, 2 kitchenPages, 3 userPages, 4
 * logisticsPages) and binding a printer by its code. A printer is answered without its code.
 */
public final class PrinterPaths implements ApiServer.Paths {
    static final String[] PAGE_FIELDS = {"pages", "kitchenPages", "userPages", "logisticsPages"};

    @Override
    public void register(ApiServer server) {
        server.on("api/printer/gprs/list", call -> {
            String poiId = call.poi().get("wmPoiId").getAsString();
            JsonArray list = new JsonArray();
            for (JsonElement printer : call.store.list("printers")) {
                if (poiId.equals(printer.getAsJsonObject().get("wm_poi_id").getAsString())) {
                    list.add(shown(printer.getAsJsonObject()));
                }
            }
            return list;
        });
        server.on("api/printer/info", call -> shown(bound(call)));
        server.on("api/printer/pages", call -> {
            JsonObject printer = bound(call);
            long type = call.number("pageType");
            long pages = call.number("pages");
            if (type < 1 || type > 4 || pages < 1 || pages > 5) {
                throw new Failure(1, "联数设置有误");
            }
            printer.addProperty(PAGE_FIELDS[(int) type - 1], pages);
            return shown(printer);
        });
        server.on("api/printer/gprs/verify", call -> {
            String poiId = call.poi().get("wmPoiId").getAsString();
            JsonObject printer = call.store.find("printers", "device_number", call.need("deviceNumber"));
            if (printer == null || !printer.get("code").getAsString().equals(call.param("code"))) {
                throw new Failure(1, "设备编号或验证码错误");
            }
            String owner = printer.get("wm_poi_id").getAsString();
            if (!owner.isEmpty() && !owner.equals(poiId)) {
                throw new Failure(1, "该打印机已被其他门店绑定");
            }
            printer.addProperty("wm_poi_id", poiId);
            return shown(printer);
        });
    }

    static JsonObject bound(Call call) throws Failure {
        String poiId = call.poi().get("wmPoiId").getAsString();
        JsonObject printer = call.store.find("printers", "device_number", call.need("deviceNumber"));
        if (printer == null || !poiId.equals(printer.get("wm_poi_id").getAsString())) {
            throw new Failure(1, "打印机不存在");
        }
        return printer;
    }

    static JsonObject shown(JsonObject printer) {
        JsonObject copy = printer.deepCopy();
        copy.remove("code");
        return copy;
    }
}
