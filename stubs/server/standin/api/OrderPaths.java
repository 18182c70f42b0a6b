package standin.api;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import standin.api.ApiServer.Failure;

/**
 * Stand-in API server paths for single orders of the current store: its state now
 * (api/order/v5/detail), accepting a new one (status 2 becomes 4) and the day's counts and amounts
 * (api/order/v5/statistics, days in China time; cancelled orders, status 9, left out; pay type 2
 * online, 1 offline).
 */
public final class OrderPaths implements ApiServer.Paths {
    @Override
    public void register(ApiServer server) {
        server.on("api/order/v5/detail", OrderPaths::order);
        server.on("api/order/v5/accept", call -> {
            JsonObject order = order(call);
            if (order.get("status").getAsInt() != 2) {
                throw new Failure(1, "订单状态已变化，请刷新");
            }
            order.addProperty("status", 4);
            order.addProperty("status_desc", "已接单");
            order.addProperty("confirmOrderTime", OrderJobPaths.now() / 1000);
            return OrderJobPaths.touch(order);
        });
        server.on("api/order/v5/statistics", OrderPaths::statistics);
    }

    static JsonObject order(Call call) throws Failure {
        JsonObject poi = call.poi();
        JsonObject order = call.store.find("orders", "wm_order_id_view", call.need("orderViewId"));
        if (order == null || !order.get("wm_poi_id").getAsString().equals(poi.get("wmPoiId").getAsString())) {
            throw new Failure(1, "订单不存在");
        }
        return order;
    }

    static JsonObject statistics(Call call) throws Failure {
        String poiId = call.poi().get("wmPoiId").getAsString();
        String date = call.need("date");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        int[] count = new int[3];
        BigDecimal[] amount = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
        for (JsonObject order : OrderJobPaths.orders(call, o -> true)) {
            if (order.get("wm_poi_id").getAsString().equals(poiId) && order.get("status").getAsInt() != 9
                    && format.format(new Date(order.get("order_time").getAsLong() * 1000)).equals(date)) {
                int kind = order.get("wm_order_pay_type").getAsInt() == 2 ? 1 : 2;
                BigDecimal total = new BigDecimal(order.get("total_after").getAsString());
                count[0]++;
                count[kind]++;
                amount[0] = amount[0].add(total);
                amount[kind] = amount[kind].add(total);
            }
        }
        JsonObject stat = new JsonObject();
        stat.addProperty("totalCount", count[0]);
        stat.addProperty("totalAmount", "¥" + amount[0].setScale(2));
        String[] names = {null, "online", "offline"};
        for (int kind = 1; kind <= 2; kind++) {
            stat.addProperty(names[kind] + "Count", count[kind]);
            stat.addProperty(names[kind] + "CountPercent", share(count[kind], count[0]));
            stat.addProperty(names[kind] + "Amount", "¥" + amount[kind].setScale(2));
            stat.addProperty(names[kind] + "AmountPercent", share(amount[kind].doubleValue(), amount[0].doubleValue()));
        }
        return stat;
    }

    private static String share(double part, double total) {
        return (total == 0 ? 0 : Math.round(part * 100 / total)) + "%";
    }
}
