package standin.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;

import standin.api.ApiServer.Failure;

/**
 * Stand-in API server paths for GPRS printers ("printers" in the seed; each has a device_number,
 * the code printed on it and the store it is bound to, wm_poi_id): the current store's printers, one
 * printer, its copies per receipt (pageType 1 pages, 2 kitchenPages, 3 userPages, 4
 * logisticsPages; at least one stays above 0), binding a printer by its code and closing the
 * store's GPRS printing (api/poi/v5/closegprs unbinds its printers). A test page or an order sent to
 * a printer is kept in "printJobs" (an order's printTimes counts up). A printer is answered
 * without its code. api/printer/template sets the store's ticket style ("ticketStyles" in the
 * seed) and answers its print template and four previews as addresses with their MD5s, which
 * api/printer/template/file serves.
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
            if (type < 1 || type > 4 || pages < 0 || pages > 5) {
                throw new Failure(1, "联数设置有误");
            }
            long others = 0;
            for (int i = 0; i < 4; i++) {
                others += i == type - 1 ? 0 : printer.get(PAGE_FIELDS[i]).getAsLong();
            }
            if (pages + others == 0) {
                throw new Failure(1, "请至少选择一联小票");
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
        server.on("api/printer/test", call -> job(call, bound(call), "test"));
        server.on("api/printer/gprs/print", call -> {
            JsonObject printer = bound(call);
            JsonObject order = call.store.find("orders", "wm_order_id_view", call.need("orderViewId"));
            if (order == null || !order.get("wm_poi_id").getAsString().equals(call.param("wmPoiId"))) {
                throw new Failure(1, "订单不存在");
            }
            order.addProperty("printTimes", (order.has("printTimes") ? order.get("printTimes").getAsInt() : 0) + 1);
            return job(call, printer, call.param("orderViewId"));
        });
        server.on("api/poi/v5/closegprs", call -> {
            String poiId = call.poi().get("wmPoiId").getAsString();
            for (JsonElement printer : call.store.list("printers")) {
                if (poiId.equals(printer.getAsJsonObject().get("wm_poi_id").getAsString())) {
                    printer.getAsJsonObject().addProperty("wm_poi_id", "");
                }
            }
            return JsonNull.INSTANCE;
        });
        server.on("api/printer/template", call -> {
            JsonObject poi = call.poi();
            poi.addProperty("ticketStyle", call.number("style"));
            JsonObject style = call.store.find("ticketStyles", "style", call.param("style"));
            if (style == null) {
                throw new Failure(1, "没有这种小票样式");
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("printCode", 1);
            answer.addProperty("newTemplateId", style.get("id").getAsString());
            for (Map.Entry<String, JsonElement> file : style.getAsJsonObject("files").entrySet()) {
                answer.addProperty(file.getKey() + "Url", "http://" + server.host() + "/api/printer/template/file?style=" + call.param("style") + "&name=" + file.getKey());
                answer.addProperty(file.getKey() + "Md5", md5(file.getValue().getAsString()));
            }
            return answer;
        });
        server.on("api/printer/template/file", call -> {
            JsonObject style = call.store.find("ticketStyles", "style", call.need("style"));
            JsonElement file = style == null ? null : style.getAsJsonObject("files").get(call.need("name"));
            if (file == null) {
                throw new Failure(1, "文件不存在");
            }
            return file;
        });
    }

    /** Keeps what was sent to the printer, with the copies it prints. */
    static JsonElement job(Call call, JsonObject printer, String what) {
        JsonObject job = new JsonObject();
        job.addProperty("device_number", printer.get("device_number").getAsString());
        job.addProperty("print", what);
        for (String field : PAGE_FIELDS) {
            job.add(field, printer.get(field));
        }
        call.store.list("printJobs").add(job);
        return JsonNull.INSTANCE;
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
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
