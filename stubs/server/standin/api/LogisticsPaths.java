package standin.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;

import standin.api.ApiServer.Failure;

/**
 * Stand-in API server paths for delivery (api/logistics/*, and the self delivery
 * api/order/v5/dispatch), seeded from api/seed-delivery.json. An order's delivery is its "logistics"
 * object (status -1 none, 0 sent, 10 taken by a rider, 20 picked up, 40 delivered, 100 cancelled;
 * code: the service's code, "0000" for self delivery); a store's delivery settings (prices, the
 * quote's effective time, tip tiers, balance, delay, areas) are its "delivery" object and its
 * services the "logistics" JSON text. A quote's distance runs from the store to the order's
 * address, its fee rests on that distance. Platform dispatch (select/zb) pays fee and tip from the
 * balance: a quote that changed since the app's is answered with code 2 and the new quote, a short
 * balance with 5001. Cancelling after a rider took the order asks first (code 2, the debit) and
 * keeps the debit.
 */
public final class LogisticsPaths implements ApiServer.Paths {
    static final int REQUOTE = 2, DEBIT_TIPS = 2, NO_BALANCE = 5001, AUDIT = 9009, STALE = 1;

    @Override
    public void register(ApiServer server) {
        server.on("api/logistics/info/v2", LogisticsPaths::info);
        server.on("api/logistics/autopush", call -> {
            JsonObject poi = call.poi();
            JsonObject services = services(poi);
            services.addProperty("auto_push", (int) call.number("autoPush"));
            poi.addProperty("logistics", services.toString());
            return JsonNull.INSTANCE;
        });
        server.on("api/logistics/auto/delayTimeInfo", call -> {
            JsonObject d = delivery(call.poi()), info = new JsonObject();
            info.add("delayTime", d.get("delayTime"));
            info.add("delayTimeList", d.get("delayTimeList"));
            return info;
        });
        server.on("api/logistics/auto/delayTime/set", call -> {
            JsonObject d = delivery(call.poi());
            JsonPrimitive time = new JsonPrimitive(call.number("delayTime"));
            if (!d.has("delayTimeList") || !d.getAsJsonArray("delayTimeList").contains(time)) {
                throw new Failure(1, "不支持该时间");
            }
            d.add("delayTime", time);
            return JsonNull.INSTANCE;
        });
        server.on("api/logistics/fee/audit", call -> {
            JsonObject area = area(call);
            String change = "起送价" + area.get("minPrice").getAsString() + "元→" + price(call, "newStartPrice").stripTrailingZeros().toPlainString()
                    + "元，配送费" + area.get("shippingFee").getAsString() + "元→" + price(call, "newShippingFee").stripTrailingZeros().toPlainString() + "元";
            JsonObject info = new JsonObject();
            info.addProperty("info", change + (raised(call, area) ? "，上调需审核" : "，立即生效") + "。确认修改吗？");
            return info;
        });
        server.on("api/logistics/fee/modify", call -> {
            JsonObject area = area(call);
            String start = price(call, "newStartPrice").stripTrailingZeros().toPlainString(), fee = price(call, "newShippingFee").stripTrailingZeros().toPlainString();
            if (raised(call, area)) {
                area.addProperty("auditStatus", 1);
                area.addProperty("auditTip", "调整为起送价" + start + "元、配送费" + fee + "元，审核中");
                throw new Failure(AUDIT, "价格上调已提交审核");
            }
            area.addProperty("minPrice", start);
            area.addProperty("shippingFee", fee);
            return area;
        });
        server.on("api/logistics/shippingfee/predict/query/v2", call -> {
            JsonObject order = order(call, "orderViewId");
            undelivered(order);
            return quote(call.poi(), order);
        });
        server.on("api/logistics/tipfee/get", call -> {
            JsonObject tips = new JsonObject();
            tips.add("tipfees", delivery(call.poi()).get("tipfees"));
            return tips;
        });
        server.on("api/logistics/select/zb", LogisticsPaths::selectPlatform);
        server.on("api/logistics/update/tipfee", call -> {
            JsonObject order = order(call, "orderViewId"), logistics = order.getAsJsonObject("logistics");
            BigDecimal tip = price(call, "tipFee"), old = number(logistics, "tipFee");
            if (logistics.get("status").getAsInt() != 0) {
                throw new Failure(1, "骑手已接单，不能再修改小费");
            }
            if (tip.compareTo(old) <= 0) {
                throw new Failure(1, "小费只能加不能减");
            }
            pay(delivery(call.poi()), tip.subtract(old));
            logistics.addProperty("tipFee", tip);
            return logistics;
        });
        server.on("api/logistics/status", call -> order(call, "orderViewId"));
        server.on("api/logistics/select/notzb", call -> {
            JsonObject order = order(call, "orderId");
            undelivered(order);
            JsonArray ids = JsonParser.parseString(call.need("logisticsIds")).getAsJsonArray();
            JsonObject service = service(call.poi(), ids.get(0).getAsLong(), "third", "self_run");
            return send(order, service.has("code") ? service.get("code").getAsString() : null, null, BigDecimal.ZERO);
        });
        server.on("api/order/v5/dispatch", call -> {
            JsonObject order = order(call, "orderViewId");
            undelivered(order);
            JsonObject logistics = new JsonObject();
            logistics.addProperty("id", order.get("wm_order_id_view").getAsLong() % 100000);
            logistics.addProperty("status", 20);
            logistics.addProperty("code", "0000");
            logistics.addProperty("selfDeliveryTime", now());
            return put(order, logistics);
        });
        server.on("api/logistics/cancel/zb/reasonlist", call -> {
            JsonObject order = order(call, "wmOrderViewId"), answer = new JsonObject();
            int status = order.getAsJsonObject("logistics").get("status").getAsInt();
            if (status != call.number("clientLogisticsStatus")) {
                answer.addProperty("dialogType", 1);
                answer.addProperty("content", "配送状态已变化，已为您刷新");
                answer.add("wmOrderVo", order);
            } else {
                answer.addProperty("dialogType", 0);
                answer.add("cancelReasonList", call.store.get("logisticsCancelReasons"));
                answer.addProperty("cancelTips", status >= 10 ? "骑手已接单，取消配送将扣除部分配送费" : "");
            }
            return answer;
        });
        server.on("api/logistics/cancel/zb/confirm", LogisticsPaths::cancelPlatform);
        server.on("api/logistics/cancel/ks/confirm", LogisticsPaths::cancelPlatform);
        server.on("api/logistics/cancel/notzb", call -> {
            JsonObject order = order(call, "orderId");
            cancellable(order.getAsJsonObject("logistics"));
            return cancel(order);
        });
        server.on("api/logistics/evaluation/search", call -> {
            JsonObject logistics = dispatched(call);
            return logistics.has("evaluation") ? logistics.get("evaluation") : new JsonPrimitive("");
        });
        server.on("api/logistics/evaluation/add", call -> {
            JsonObject logistics = dispatched(call);
            long grade = call.number("grade");
            if (logistics.get("status").getAsInt() != 40 || logistics.has("evaluation")) {
                throw new Failure(1, "该配送不能评价");
            }
            if (grade < 1 || grade > 5 || grade < 3 && call.param("structureds") == null) {
                throw new Failure(1, "评分有误");
            }
            JsonObject evaluation = new JsonObject();
            evaluation.addProperty("grade", grade);
            evaluation.addProperty("personal", call.param("personal"));
            JsonArray chosen = new JsonArray();
            if (call.param("structureds") != null) {
                for (JsonElement e : JsonParser.parseString(call.param("structureds")).getAsJsonArray()) {
                    chosen.add(e.getAsInt());
                }
            }
            evaluation.add("structureds", chosen);
            logistics.add("evaluation", evaluation);
            return evaluation;
        });
    }

    static JsonElement info(Call call) throws Failure {
        JsonObject poi = call.poi(), services = services(poi), d = delivery(poi), info = new JsonObject();
        for (String key : new String[]{"auto_push", "third", "crowd", "self_run"}) {
            if (services.has(key)) {
                info.add(key, services.get(key));
            }
        }
        info.add("latitude", poi.get("latitude"));
        info.add("longitude", poi.get("longitude"));
        info.add("allowModify", d.has("allowModify") ? d.get("allowModify") : new JsonPrimitive(0));
        info.add("plan", d.has("plan") ? d.get("plan") : new JsonArray());
        return info;
    }

    static JsonElement selectPlatform(Call call) throws Failure {
        JsonObject order = order(call, "orderViewId"), d = delivery(call.poi());
        undelivered(order);
        JsonObject service = service(call.poi(), call.number("logisticsId"), "crowd", "third");
        BigDecimal fee = fee(d, distance(call.poi(), order)), tip = price(call, "tipFee");
        if (call.number("type") == 0 && new BigDecimal(call.need("shippingFee")).compareTo(fee) != 0) {
            JsonObject quote = quote(call.poi(), order);
            quote.addProperty("shippingFeeMsg", "配送费已变为" + fee.toPlainString() + "元，确认后请再次发起配送");
            quote.addProperty("tipFee", tip);
            throw new Failure(REQUOTE, "配送费已变化", quote);
        }
        pay(d, fee.add(tip));
        return send(order, service.get("code").getAsString(), fee, tip);
    }

    static JsonElement cancelPlatform(Call call) throws Failure {
        JsonObject order = order(call, "wmOrderViewId"), logistics = order.getAsJsonObject("logistics"), d = delivery(call.poi());
        cancellable(logistics);
        BigDecimal paid = number(logistics, "shippingFee").add(number(logistics, "tipFee"));
        BigDecimal debit = logistics.get("status").getAsInt() >= 10 ? number(d, "debit").min(paid) : BigDecimal.ZERO;
        if (debit.signum() > 0 && !"1".equals(call.param("haveShowDebitTips"))) {
            throw new Failure(DEBIT_TIPS, "骑手已接单，取消配送将扣除" + debit.toPlainString() + "元，确定取消吗？");
        }
        d.addProperty("balance", number(d, "balance").add(paid).subtract(debit));
        logistics.addProperty("cancelReason", call.param("cancelReasonContent") + " " + call.param("cancelReasonRemark"));
        return cancel(order);
    }

    /** The store's order named by the parameter. */
    static JsonObject order(Call call, String param) throws Failure {
        JsonObject poi = call.poi(), order = call.store.find("orders", "wm_order_id_view", call.need(param));
        if (order == null || !order.get("wm_poi_id").getAsString().equals(poi.get("wmPoiId").getAsString())) {
            throw new Failure(1, "订单不存在");
        }
        if (!order.has("logistics")) {
            JsonObject none = new JsonObject();
            none.addProperty("id", -1);
            none.addProperty("status", -1);
            order.add("logistics", none);
        }
        return order;
    }

    /** The delivery of the order named by wmOrderId; a dispatchOrderId not its own asks for a reload. */
    static JsonObject dispatched(Call call) throws Failure {
        JsonObject logistics = order(call, "wmOrderId").getAsJsonObject("logistics");
        if (!logistics.has("dispatchOrderId") || logistics.get("dispatchOrderId").getAsLong() != call.number("dispatchOrderId")) {
            throw new Failure(STALE, "运单已变化，请刷新订单");
        }
        return logistics;
    }

    static void undelivered(JsonObject order) throws Failure {
        int status = order.getAsJsonObject("logistics").get("status").getAsInt();
        if (order.get("status").getAsInt() == 9 || status != -1 && status != 100) {
            throw new Failure(1, "订单已发配送，请刷新");
        }
    }

    static void cancellable(JsonObject logistics) throws Failure {
        int status = logistics.get("status").getAsInt();
        if (status < 0 || status >= 20) {
            throw new Failure(1, status < 0 ? "订单未发配送" : "骑手已取餐，不能取消配送");
        }
    }

    static JsonObject send(JsonObject order, String code, BigDecimal fee, BigDecimal tip) {
        JsonObject logistics = new JsonObject();
        logistics.addProperty("id", order.get("wm_order_id_view").getAsLong() % 100000);
        logistics.addProperty("status", 0);
        logistics.addProperty("code", code);
        logistics.addProperty("sendTime", now());
        if (fee != null) {
            logistics.addProperty("shippingFee", fee);
            logistics.addProperty("tipFee", tip);
            logistics.addProperty("dispatchOrderId", 880000 + order.get("wm_order_id_view").getAsLong() % 1000);
        }
        return put(order, logistics);
    }

    static JsonObject cancel(JsonObject order) {
        JsonObject logistics = order.getAsJsonObject("logistics");
        logistics.addProperty("status", 100);
        logistics.addProperty("cancelTime", now());
        logistics.remove("dispatcher");
        return put(order, logistics);
    }

    static JsonObject put(JsonObject order, JsonObject logistics) {
        order.add("logistics", logistics);
        order.add("logistics_status", logistics.get("status"));
        return order;
    }

    /** The quote for the order's delivery: its distance, and the fee for it. */
    static JsonObject quote(JsonObject poi, JsonObject order) {
        JsonObject d = delivery(poi), quote = new JsonObject();
        BigDecimal km = distance(poi, order);
        quote.addProperty("shippingFee", fee(d, km));
        quote.add("effectiveTime", d.get("effectiveTime"));
        quote.addProperty("shippingTips", "配送距离约" + km.toPlainString() + "公里");
        return quote;
    }

    /** The store's start price (fee) for up to baseKm, and feePerKm for each further km or part of one. */
    static BigDecimal fee(JsonObject d, BigDecimal km) {
        BigDecimal further = km.subtract(number(d, "baseKm")).max(BigDecimal.ZERO).setScale(0, RoundingMode.CEILING);
        return number(d, "fee").add(further.multiply(number(d, "feePerKm")));
    }

    /** From the store to the order's address (both in micro-degrees) along the earth's surface, in km to one decimal. */
    static BigDecimal distance(JsonObject poi, JsonObject order) {
        double lat = Math.toRadians(poi.get("latitude").getAsLong() / 1e6), toLat = Math.toRadians(order.get("addressLatitude").getAsLong() / 1e6);
        double lng = Math.toRadians((order.get("addressLongitude").getAsLong() - poi.get("longitude").getAsLong()) / 1e6);
        double h = Math.pow(Math.sin((toLat - lat) / 2), 2) + Math.cos(lat) * Math.cos(toLat) * Math.pow(Math.sin(lng / 2), 2);
        return BigDecimal.valueOf(2 * 6371 * Math.asin(Math.sqrt(h))).setScale(1, RoundingMode.HALF_UP);
    }

    static void pay(JsonObject d, BigDecimal amount) throws Failure {
        BigDecimal balance = number(d, "balance");
        if (balance.compareTo(amount) < 0) {
            throw new Failure(NO_BALANCE, "账户余额不足，请充值后再发配送");
        }
        d.addProperty("balance", balance.subtract(amount));
    }

    /** The area (spAreaId) of the store's plan; new prices must be numbers, a start price at most 500. */
    static JsonObject area(Call call) throws Failure {
        if (price(call, "newStartPrice").compareTo(new BigDecimal(500)) > 0) {
            throw new Failure(1, "起送价不能超过500");
        }
        price(call, "newShippingFee");
        JsonArray plan = delivery(call.poi()).getAsJsonArray("plan");
        for (JsonElement e : plan == null ? new JsonArray() : plan) {
            if (e.getAsJsonObject().get("spAreaId").getAsString().equals(call.need("spAreaId"))) {
                return e.getAsJsonObject();
            }
        }
        throw new Failure(1, "配送范围不存在");
    }

    static boolean raised(Call call, JsonObject area) throws Failure {
        return price(call, "newStartPrice").compareTo(number(area, "minPrice")) > 0
                || price(call, "newShippingFee").compareTo(number(area, "shippingFee")) > 0;
    }

    static JsonObject service(JsonObject poi, long id, String... kinds) throws Failure {
        JsonObject services = services(poi);
        for (String kind : kinds) {
            for (JsonElement e : services.has(kind) ? services.getAsJsonArray(kind) : new JsonArray()) {
                if (e.getAsJsonObject().has("id") && e.getAsJsonObject().get("id").getAsLong() == id) {
                    return e.getAsJsonObject();
                }
            }
        }
        throw new Failure(1, "该配送方式不可用");
    }

    static JsonObject services(JsonObject poi) {
        return JsonParser.parseString(poi.get("logistics").getAsString()).getAsJsonObject();
    }

    static JsonObject delivery(JsonObject poi) {
        if (!poi.has("delivery")) {
            poi.add("delivery", new JsonObject());
        }
        return poi.getAsJsonObject("delivery");
    }

    static BigDecimal price(Call call, String name) throws Failure {
        try {
            BigDecimal value = new BigDecimal(call.need(name));
            if (value.signum() < 0) {
                throw new NumberFormatException();
            }
            return value;
        } catch (NumberFormatException e) {
            throw new Failure(1, "参数" + name + "有误");
        }
    }

    static BigDecimal number(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsBigDecimal() : BigDecimal.ZERO;
    }

    /** The time now in seconds, on the stand-in's one clock. */
    static long now() {
        return OrderJobPaths.now() / 1000;
    }
}
