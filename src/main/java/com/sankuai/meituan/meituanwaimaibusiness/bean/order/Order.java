/*
 * Turns the server's order JSON into Order objects and back, and lays partial updates over an
 * order. createFromJSON takes out the logistics object and the fractional distance before Gson
 * reads the rest, then sets those two fields by hand. toJSON and merge let updateOrderStatus and
 * OrderDBUtil lay new keys over an order and read the result through createFromJSON again. The
 * same Gson instance writes and reads the data column of the orders table.
 */
package com.sankuai.meituan.meituanwaimaibusiness.bean.order;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger;

/**
 * An order as the server sends it. Fields take the server's keys (SerializedName where they
 * differ); "logistics" arrives as an object and is kept as its JSON text in logistics, parsed
 * into orderLogistics. order_status: 2 new, 4 accepted, 8 completed, 9 cancelled.
 * wm_order_pay_type: 1 cash on delivery, 2 online. Times are epoch seconds.
 */
public class Order implements Serializable {
    /**
     * Shared with OrderDBUtil for the data column, so both use the same keys and field mapping.
     */
    static final Gson GSON = new Gson();

    @SerializedName("wm_order_id_view")
    public long view_id;
    @SerializedName("wm_poi_order_dayseq")
    public int order_num;
    @SerializedName("status")
    public int order_status;
    public String status_desc;
    public int pay_status;
    public int wm_order_pay_type;
    public int logistics_status;
    public String is_pre_order;
    public String pre_order_delivery_info;
    @SerializedName("order_time")
    public int customer_order_time;
    @SerializedName("order_time_fmt")
    public String customer_order_time_fmt;
    public long delivery_btime;
    public String delivery_btime_fmt;
    public long confirmOrderTime;
    public String distributedTime;
    @SerializedName("recipient_name")
    public String customer_name;
    @SerializedName("recipient_phone")
    public String customer_phone;
    public String bindedPhone;
    @SerializedName("recipient_address")
    public String customer_address;
    public double addressLatitude;
    public double addressLongitude;
    public int inArea;
    public long orderDistance;
    @SerializedName("remark")
    public String customer_message;
    public String invoice_title;
    public String cancel_reason;
    public String dispatch_code;
    public String overtime_paid_info;
    @SerializedName("shipping_fee")
    public String price_shipping_fee;
    @SerializedName("boxpriceTotal")
    public String price_box_price_total;
    public String total_after;
    public String riderPayment;
    public boolean isLargeAmountOrder;
    public int isPartRefundApply;
    public int cansunStatus;
    public int printTimes;
    @SerializedName("details")
    public ArrayList<Food> foodList;
    @SerializedName("discounts")
    public ArrayList<Favorable> favorableList;
    @SerializedName("userTips")
    public ArrayList<TipLabel> userTipsList;
    public List<RefundInfo> refundInfoList;
    public List<OrderCompensate> orderCompensateList;
    public OrderChargeBusiness orderChargeBusiness;
    /**
     * The delivery record as JSON text; the text is kept even when parseLogistics cannot read it
     * and orderLogistics stays null.
     */
    public String logistics;
    public OrderLogistics orderLogistics;

    /**
     * Reads an order from the server's JSON, or from the stored form that toJSON gives.
     */
    public static Order createFromJSON(JSONObject json) throws JSONException {
        return createFromJSON(json, Order.class);
    }

    /**
     * The same for a kind of order that carries more keys (such as a reminder).
     */
    public static <T extends Order> T createFromJSON(JSONObject json, Class<T> type) throws JSONException {
        // Works on a copy rebuilt from the text, so the removals below leave the caller's object
        // unchanged.
        JSONObject copy = new JSONObject(json.toString());
        // Taken out because the logistics field is text while the server's key holds an object;
        // when the key holds text, as in toJSON's output, the same path keeps it.
        Object logistics = copy.remove("logistics");
        // The distance comes in meters with a fraction; it is kept in whole meters.
        double distance = copy.optDouble("orderDistance", 0);
        copy.remove("orderDistance");
        T order = GSON.fromJson(copy.toString(), type);
        // A distance of 1234.7 becomes 1234; a missing or non-numeric value gives 0.
        order.orderDistance = (long) distance;
        // A JSON null under logistics leaves both fields null, so the text "null" is never stored.
        if (logistics != null && logistics != JSONObject.NULL) {
            order.logistics = logistics.toString();
            order.orderLogistics = parseLogistics(order.logistics);
        }
        return order;
    }

    /**
     * Orders that cannot be read are left out; no array gives an empty list.
     */
    public static ArrayList<Order> parseOrders(JSONArray array) {
        ArrayList<Order> orders = new ArrayList<>();
        // A null array ends the loop at once, giving an empty list.
        for (int i = 0; array != null && i < array.length(); i++) {
            try {
                orders.add(createFromJSON(array.getJSONObject(i)));
            } catch (JSONException | RuntimeException e) {
                Logger.log("skip an order that cannot be read: " + e);
            }
        }
        return orders;
    }

    /**
     * Null when the text is no delivery record.
     */
    public static OrderLogistics parseLogistics(String logistics) {
        try {
            // Null text gives null from Gson; malformed text throws and is caught below.
            return GSON.fromJson(logistics, OrderLogistics.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Applies the server's new state of the order (all or some of its keys) to the order in
     * hand and stores it. A missing or unreadable state leaves the order as it was.
     */
    public static void updateOrderStatus(JSONObject json, Order order, Context context) {
        if (json == null || order == null) {
            return;
        }
        try {
            // The order is written out with toJSON, the server's keys overwrite its own, and the
            // result is read back; keys the server left out keep the order's current values.
            Order fresh = createFromJSON(merge(toJSON(order), json));
            // Copies every instance field of fresh onto the same object, so callers holding this
            // order see the new state; only fields declared in Order are copied, not those a
            // subclass adds.
            for (Field field : Order.class.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(order, field.get(fresh));
                }
            }
        } catch (JSONException | IllegalAccessException | RuntimeException e) {
            Logger.log("order status not updated: " + e);
            // Returns before storing, so a failed update writes no row and sends no notice.
            return;
        }
        // Stores the updated order, which also notifies the Order observers.
        OrderDBUtil.insertOrUpdateOrder(order);
    }

    /**
     * Gson writes the SerializedName keys, so the result has the server's keys and can go back
     * through createFromJSON; by Gson's default, null fields are not written at all.
     */
    static JSONObject toJSON(Order order) throws JSONException {
        return new JSONObject(GSON.toJson(order));
    }

    /**
     * Replaces top-level keys only: a nested value in from, such as logistics, replaces the whole
     * stored value rather than merging into it. Returns into, changed in place.
     */
    static JSONObject merge(JSONObject into, JSONObject from) throws JSONException {
        for (Iterator<String> keys = from.keys(); keys.hasNext(); ) {
            String key = keys.next();
            into.put(key, from.get(key));
        }
        return into;
    }
}
