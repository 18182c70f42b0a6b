package standin.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.function.Predicate;

import standin.api.ApiServer.Failure;

/**
 * Stand-in API server paths for the order jobs of the store (seed api/seed-orders.json): the
 * new-order poll (orders after the day sequence, the waiting new orders, the counts of reminders,
 * refunds and compensations, a tip for a new pre-order, and the store's seeded settings selfInUrl
 * and shopCenterSwitch), the sync of orders made or changed after the given times,
 * cancel, refund agree and reject, reminders and replies, compensations, a day's orders (a past day
 * asks for the captcha while the account's needCaptcha holds), counts, search, pre-orders, the sort
 * privilege (code 9001 with the unmet conditions when the store may not open it) and the polling
 * state reports. A seeded order's "ago" (seconds before the seed is read,
 * kept within today), "daysAgo" (that day at noon) and "deliverIn" (seconds after) become its times;
 * every change stamps the order's utime. Days are the machine's own, as the app's.
 */
public final class OrderJobPaths implements ApiServer.Paths {
    private static long clock;

    @Override
    public void register(ApiServer server) {
        server.on("api/order/v5/new/interval/increment", call -> {
            String today = day(now() / 1000, "yyyyMMdd");
            String[] cursor = call.param("dateAndSeq") == null ? new String[0] : call.param("dateAndSeq").split("_");
            int seq = cursor.length == 2 && cursor[0].equals(today) ? Integer.parseInt(cursor[1]) : 0;
            JsonArray news = new JsonArray();
            JsonArray waiting = new JsonArray();
            int last = seq;
            for (JsonObject order : orders(call, o -> today.equals(day(o.get("order_time").getAsLong(), "yyyyMMdd")))) {
                int dayseq = order.get("wm_poi_order_dayseq").getAsInt();
                if (dayseq > seq) {
                    news.add(order);
                    last = Math.max(last, dayseq);
                }
                if (order.get("status").getAsInt() == 2) {
                    waiting.add(order.get("wm_order_id_view"));
                }
            }
            JsonObject data = new JsonObject();
            data.add("newOrders", news);
            data.add("orderViewIds", waiting);
            data.addProperty("dateAndSeq", today + "_" + last);
            for (String setting : new String[]{"selfInUrl", "shopCenterSwitch"}) {
                if (call.poi().has(setting)) {
                    data.add(setting, call.poi().get(setting));
                }
            }
            data.addProperty("reminderCount", orders(call, OrderJobPaths::unanswered).size());
            data.addProperty("refundCount", orders(call, OrderJobPaths::refundWaits).size());
            data.addProperty("hasAppealRefundOrder", 0);
            data.addProperty("cansunCount", orders(call, o -> o.has("orderCompensateList")).size());
            for (JsonElement e : news) {
                if ("1".equals(text(e.getAsJsonObject(), "is_pre_order"))) {
                    JsonObject tip = new JsonObject();
                    tip.addProperty("msg", "您有新的预订单，送达时间" + text(e.getAsJsonObject(), "delivery_btime_fmt"));
                    tip.addProperty("duration", 30);
                    data.add("preOrderTip", tip);
                }
            }
            return data;
        });
        server.on("api/order/v5/supplement/increment/orders", call -> {
            long ctime = cursor(call.param("synCtime"));
            long utime = cursor(call.param("synUtime"));
            JsonArray news = new JsonArray();
            JsonArray changes = new JsonArray();
            long maxC = ctime;
            long maxU = utime;
            for (JsonObject order : orders(call, o -> true)) {
                long c = order.get("ctime").getAsLong();
                long u = order.get("utime").getAsLong();
                if (c > ctime) {
                    news.add(order);
                } else if (u > utime) {
                    changes.add(order);
                }
                maxC = Math.max(maxC, c);
                maxU = Math.max(maxU, u);
            }
            JsonObject data = new JsonObject();
            data.addProperty("serverTime", now() / 1000);
            data.add("news", news);
            data.add("changes", changes);
            data.addProperty("orderSynCtime", maxC);
            data.addProperty("orderSynUtime", maxU);
            return data;
        });
        server.on("api/order/v5/cancelOrder", call -> {
            JsonObject order = OrderPaths.order(call);
            int status = order.get("status").getAsInt();
            if (status == 8 || status == 9) {
                throw new Failure(1, "订单已完成或已取消，不能取消");
            }
            String reasonIds = call.param("reasonId") == null ? "" : call.param("reasonId");
            String reason = reasonIds.isEmpty() ? call.need("remark") : call.param("remark");
            order.addProperty("status", 9);
            order.addProperty("status_desc", "已取消");
            order.addProperty("cancel_reason", reason);
            order.addProperty("cancelReasonIds", reasonIds);
            return touch(order);
        });
        server.on("api/order/v5/refund/list", call -> list("orders", orders(call, OrderJobPaths::refundWaits)));
        server.on("api/order/v5/refund/agree", call -> refund(call, true));
        server.on("api/order/v5/refund/reject", call -> refund(call, false));
        server.on("api/order/v5/reminder/list", call -> list("reminders", orders(call, o -> o.has("urgeRecords"))));
        server.on("api/order/v5/reminder/reply", call -> {
            JsonObject order = null;
            for (JsonObject o : orders(call, o -> o.has("reminderId"))) {
                order = o.get("reminderId").getAsString().equals(call.need("reminderId")) ? o : order;
            }
            if (order == null || !unanswered(order)) {
                throw new Failure(1, "催单不存在或已回复");
            }
            JsonArray urges = order.getAsJsonArray("urgeRecords");
            urges.get(urges.size() - 1).getAsJsonObject().addProperty("replyContent", call.need("replyContent"));
            touch(order);
            JsonObject data = new JsonObject();
            data.addProperty("reminderCount", orders(call, OrderJobPaths::unanswered).size());
            return data;
        });
        server.on("api/order/v5/cansunOrder/list", call -> {
            JsonObject data = page(orders(call, o -> o.has("orderCompensateList")), (int) call.number("pageNum"), 20, "cansunList");
            data.addProperty("pageNum", call.number("pageNum"));
            return data;
        });
        server.on("api/order/v5/dayOrders/v2", call -> {
            String date = call.need("date");
            if (!date.equals(day(now() / 1000, "yyyy-MM-dd")) && call.user().has("needCaptcha")
                    && call.user().get("needCaptcha").getAsBoolean()) {
                throw new Failure(2013, "请输入验证码");
            }
            return page(dayOrders(call), (int) call.number("pageNo"), 20, "orders");
        });
        server.on("api/order/v5/dayOrders/totalCount", call -> {
            JsonObject data = new JsonObject();
            data.addProperty("totalCount", dayOrders(call).size());
            return data;
        });
        server.on("api/order/v5/settlement/statistics/count/amount", call -> {
            // status 1: in progress, as the list shows it (accepted, not finished: 2 < status < 8); 2 completed; 3 cancelled
            String status = call.need("status");
            int group = "1".equals(status) ? 1 : "2".equals(status) ? 2 : 3;
            List<JsonObject> found = orders(call, o -> call.params.get("date").equals(day(o.get("order_time").getAsLong(), "yyyy-MM-dd"))
                    && status(o.get("status").getAsInt(), group) && (group != 1 || o.get("status").getAsInt() > 2));
            BigDecimal total = BigDecimal.ZERO;
            for (JsonObject order : found) {
                total = total.add(new BigDecimal(order.get("total_after").getAsString()));
            }
            JsonObject data = new JsonObject();
            data.addProperty("dayOrderSalesDesc", "共" + found.size() + "单，¥" + total.setScale(2));
            return data;
        });
        server.on("api/order/v5/search", call -> {
            String key = call.need("searchItem");
            List<JsonObject> found = orders(call, o -> text(o, "wm_order_id_view").contains(key) || text(o, "recipient_phone").contains(key)
                    || text(o, "recipient_name").contains(key) || text(o, "recipient_address").contains(key));
            int pageNum = (int) call.number("pageNum");
            JsonObject data = page(found, pageNum, 10, "orderList");
            data.addProperty("pageNum", pageNum);
            data.addProperty("total", found.size());
            data.addProperty("hasNextPage", found.size() > pageNum * 10);
            return data;
        });
        server.on("api/order/v5/pre/orders", call -> {
            long begin = call.number("beginTime");
            long end = call.number("endTime");
            return page(orders(call, o -> "1".equals(text(o, "is_pre_order")) && o.get("delivery_btime").getAsLong() >= begin
                    && o.get("delivery_btime").getAsLong() < end), (int) call.number("pageNum"), 20, "preOrders");
        });
        server.on("api/poi/v5/new/weighted/check", call -> weighted(call, false));
        server.on("api/poi/v5/new/weighted", call -> weighted(call, true));
        server.on("api/poi/mobile/report", call -> {
            JsonObject report = new JsonObject();
            report.addProperty("acctId", call.user().get("acctId").getAsString());
            report.addProperty("data", call.need("data"));
            call.store.list("pollingReports").add(report);
            return null;
        });
    }

    /**
     * The time now, as the app's code reads it: the stand-in's one clock, which every path stamps its
     * times from (in the tests' sandbox, Robolectric shifts the stand-in's own System.currentTimeMillis).
     */
    static long now() {
        return new Date().getTime();
    }

    /** The store's orders (their seeded times set) that pass the test, newest first. */
    static List<JsonObject> orders(Call call, Predicate<JsonObject> test) throws Failure {
        String poiId = call.poi().get("wmPoiId").getAsString();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : call.store.list("orders")) {
            JsonObject order = times(e.getAsJsonObject());
            if (order.get("wm_poi_id").getAsString().equals(poiId) && test.test(order)) {
                found.add(order);
            }
        }
        found.sort((a, b) -> Long.compare(b.get("order_time").getAsLong(), a.get("order_time").getAsLong()));
        return found;
    }

    private static JsonObject times(JsonObject order) {
        long millis = now();
        long now = millis / 1000;
        long start = now - Math.floorMod(millis + TimeZone.getDefault().getOffset(millis), 86400000L) / 1000;
        if (order.has("ago")) {
            order.addProperty("order_time", Math.max(now - order.remove("ago").getAsLong(), start + order.get("wm_poi_order_dayseq").getAsLong()));
        } else if (order.has("daysAgo")) {
            order.addProperty("order_time", start - order.remove("daysAgo").getAsLong() * 86400 + 12 * 3600);
        }
        if (order.has("deliverIn")) {
            order.addProperty("delivery_btime", now + order.remove("deliverIn").getAsLong());
            order.addProperty("delivery_btime_fmt", day(order.get("delivery_btime").getAsLong(), "MM-dd HH:mm"));
        }
        if (!order.has("ctime")) {
            long time = order.get("order_time").getAsLong() * 1000;
            order.addProperty("ctime", time);
            order.addProperty("utime", time);
            order.addProperty("order_time_fmt", day(time / 1000, "HH:mm"));
            clock = Math.max(clock, time);
        }
        return order;
    }

    /** A change of the order: it is stamped for the next sync. */
    public static JsonObject touch(JsonObject order) {
        clock = Math.max(clock + 1, now());
        order.addProperty("utime", clock);
        return order;
    }

    private static long cursor(String value) {
        try {
            return Long.parseLong(value);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String day(long seconds, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(seconds * 1000));
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** orderStatusCondition: 0 all, 1 not finished, 2 completed, 3 cancelled. */
    private static boolean status(int status, int condition) {
        return condition == 0 || (condition == 1 ? status < 8 : status == (condition == 2 ? 8 : 9));
    }

    private static List<JsonObject> dayOrders(Call call) throws Failure {
        String date = call.need("date");
        int condition = Integer.parseInt(call.need("orderStatusCondition"));
        int payType = Integer.parseInt(call.need("orderPayType"));
        return orders(call, o -> date.equals(day(o.get("order_time").getAsLong(), "yyyy-MM-dd")) && status(o.get("status").getAsInt(), condition)
                && (payType == 0 || o.get("wm_order_pay_type").getAsInt() == payType));
    }

    private static JsonObject page(List<JsonObject> found, int pageNum, int size, String name) {
        JsonObject data = list(name, found.subList(Math.min(found.size(), (pageNum - 1) * size), Math.min(found.size(), pageNum * size)));
        data.addProperty("hasMore", found.size() > pageNum * size);
        return data;
    }

    private static JsonObject list(String name, List<JsonObject> found) {
        JsonArray array = new JsonArray();
        found.forEach(array::add);
        JsonObject data = new JsonObject();
        data.add(name, array);
        return data;
    }

    private static boolean unanswered(JsonObject order) {
        if (!order.has("urgeRecords") || order.get("status").getAsInt() >= 8) {
            return false;
        }
        JsonArray urges = order.getAsJsonArray("urgeRecords");
        return urges.size() > 0 && text(urges.get(urges.size() - 1).getAsJsonObject(), "replyContent").isEmpty();
    }

    private static JsonObject lastRefund(JsonObject order) {
        JsonArray refunds = order.has("refundInfoList") ? order.getAsJsonArray("refundInfoList") : new JsonArray();
        return refunds.size() == 0 ? null : refunds.get(refunds.size() - 1).getAsJsonObject();
    }

    private static boolean refundWaits(JsonObject order) {
        JsonObject refund = lastRefund(order);
        return refund != null && refund.get("agreeBtn").getAsInt() == 1;
    }

    /** Agreed, the order is refunded and cancelled; rejected, it goes on with the store's reason. */
    private static JsonObject refund(Call call, boolean agree) throws Failure {
        JsonObject order = OrderPaths.order(call);
        if (!refundWaits(order)) {
            throw new Failure(1, "退款申请已处理");
        }
        JsonObject refund = lastRefund(order);
        refund.addProperty("agreeBtn", 0);
        refund.addProperty("rejectBtn", 0);
        if (agree) {
            order.addProperty("status", 9);
            order.addProperty("status_desc", "已退款");
        } else {
            refund.addProperty("rejectReason", call.need("reason"));
        }
        JsonObject data = new JsonObject();
        data.add("orderVo", touch(order));
        data.addProperty("refundCount", orders(call, OrderJobPaths::refundWaits).size());
        data.addProperty("hasAppealRefundOrder", 0);
        return data;
    }

    /**
     * The sort privilege: an online store that may have it (weightedStatus 1) may check it and open it
     * for 7 days. Else code 9001 lists the unmet conditions as data, each {type, msg}: type 1 the
     * privilege already open or not to be had, type 2 the store not online; msg is theirs, one a line.
     */
    private static JsonObject weighted(Call call, boolean open) throws Failure {
        JsonObject store = call.poi();
        JsonArray unmet = new JsonArray();
        String[] conditions = {store.get("weightedStatus").getAsInt() != 1 ? "排序特权已开启或不可开启" : null,
                store.get("valid").getAsInt() != 1 ? "门店未营业，不能开启排序特权" : null};
        List<String> msgs = new ArrayList<>();
        for (int i = 0; i < conditions.length; i++) {
            if (conditions[i] != null) {
                JsonObject condition = new JsonObject();
                condition.addProperty("type", i + 1);
                condition.addProperty("msg", conditions[i]);
                unmet.add(condition);
                msgs.add(conditions[i]);
            }
        }
        if (unmet.size() > 0) {
            throw new Failure(9001, String.join("\n", msgs), unmet);
        }
        JsonObject data = new JsonObject();
        if (open) {
            store.addProperty("weightedStatus", 2);
            store.addProperty("weightedDate", day(now() / 1000 + 7 * 86400, "yyyy-MM-dd"));
            data.addProperty("weightedActUrl", "https://web.shop.example/v2/activity/create");
        }
        return data;
    }

}
