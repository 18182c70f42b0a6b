/*
 * Stores orders in the orders table and reads them back. write puts each order into one row keyed
 * by view_id, holding the columns the list queries filter on and the whole order as Gson JSON in
 * data. Reads take only data and rebuild the order from it. Every public write path ends with one
 * DBManager.notifyChanged(Order.class), whether or not rows were written, so observers reload.
 * Queries come from DBAsyncSql, whose where arrays put the condition at index 0 and its values
 * after it.
 */
package com.sankuai.meituan.meituanwaimaibusiness.bean.order;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sankuai.meituan.meituanwaimaibusiness.bean.DBOperation.OperationListener;
import com.sankuai.meituan.meituanwaimaibusiness.bean.db.DBAsyncSql;
import com.sankuai.meituan.meituanwaimaibusiness.bean.db.DBManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger;
import unnamed.PreferenceStore;

/**
 * Reads and writes the order table. Every write tells the Order observers of DBManager.
 */
public final class OrderDBUtil {

    private OrderDBUtil() {
    }

    public static boolean insertOrUpdateOrder(Order order) {
        boolean written = write(order);
        // The notice goes out even when the write failed.
        DBManager.getInstance().notifyChanged(Order.class);
        return written;
    }

    public static int insertOrUpdateOrders(List<Order> orders) {
        return insertOrUpdateOrders(orders, null);
    }

    /**
     * Returns how many orders were written; the listener hears of each order.
     */
    public static int insertOrUpdateOrders(List<Order> orders, OperationListener listener) {
        int written = 0;
        // A null element counts as a failure and is passed to onError.
        for (Order order : orders) {
            boolean ok = write(order);
            written += ok ? 1 : 0;
            if (listener != null) {
                if (ok) {
                    listener.onSucceed(order);
                } else {
                    listener.onError(order);
                }
            }
        }
        // One notice for the whole batch, after every order is written, rather than one per order.
        DBManager.getInstance().notifyChanged(Order.class);
        return written;
    }

    /**
     * Each change holds the keys of an order that changed; they are laid over the stored order
     * (or make a new one). True when every change was written.
     */
    public static boolean updateChangedOrders(JSONArray changes) {
        boolean all = true;
        for (int i = 0; i < changes.length(); i++) {
            try {
                JSONObject change = changes.getJSONObject(i);
                // A change without wm_order_id_view looks up view_id 0.
                Order stored = find(change.optLong("wm_order_id_view"));
                // Laying the change over the stored order keeps every field the change lacks; when
                // no order is stored, the change alone has to make the whole order.
                JSONObject json = stored == null ? change : Order.merge(Order.toJSON(stored), change);
                // Once a write fails, all stays false, but the loop still goes on to the remaining
                // changes.
                all &= write(Order.createFromJSON(json));
            } catch (JSONException | RuntimeException e) {
                Logger.log("order change not written: " + e);
                all = false;
            }
        }
        DBManager.getInstance().notifyChanged(Order.class);
        return all;
    }

    /**
     * Records when the store sent the order out itself (HH:mm).
     */
    public static void setDistributedTime(String time, Order order) {
        order.distributedTime = time;
        insertOrUpdateOrder(order);
    }

    /**
     * For a change of store: its orders go, and the next sync starts from the beginning.
     */
    public static void deleteAllOrdersAndTimeStamp() {
        DBManager.getInstance().getWritableDatabase().delete("orders", null, null);
        PreferenceStore.getInstance().put("key_order_sync_ctime", Long.valueOf(0));
        PreferenceStore.getInstance().put("key_order_sync_utime", Long.valueOf(0));
        // Observers hear of the emptied table as of any other write.
        DBManager.getInstance().notifyChanged(Order.class);
    }

    /**
     * The count behind DBAsyncSql.getOrderFilterQuery(page, size, day, orderStatus, payType).
     */
    public static int getOrderCountByFilter(String day, int orderStatus, int payType) {
        // Uses the same filterWhere as the five-argument list query, so the count matches the rows
        // that list can show.
        String[] where = DBAsyncSql.filterWhere(day, orderStatus, payType);
        Cursor cursor = DBManager.getInstance().getReadableDatabase().rawQuery(
                "SELECT COUNT(*) FROM orders WHERE " + where[0], Arrays.copyOfRange(where, 1, where.length));
        try {
            // With no result row the count is 0.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * Runs a DBAsyncSql.Query; rows that cannot be read are left out.
     */
    public static ArrayList<Order> query(String[] where, String orderBy) {
        ArrayList<Order> orders = new ArrayList<>();
        Cursor cursor = DBManager.getInstance().getReadableDatabase().rawQuery(
                "SELECT data FROM orders WHERE " + where[0] + " ORDER BY " + orderBy,
                Arrays.copyOfRange(where, 1, where.length));
        try {
            while (cursor.moveToNext()) {
                // Read with Gson directly rather than createFromJSON, since data is the form write
                // produced with the same Gson.
                Order order = read(cursor.getString(0));
                if (order != null) {
                    orders.add(order);
                }
            }
        } finally {
            cursor.close();
        }
        return orders;
    }

    static Order find(long viewId) {
        Cursor cursor = DBManager.getInstance().getReadableDatabase().rawQuery(
                "SELECT data FROM orders WHERE view_id = ?", new String[]{String.valueOf(viewId)});
        try {
            // Null both when no row has this view_id and when its data cannot be read.
            return cursor.moveToFirst() ? read(cursor.getString(0)) : null;
        } finally {
            cursor.close();
        }
    }

    private static Order read(String data) {
        try {
            return Order.GSON.fromJson(data, Order.class);
        } catch (RuntimeException e) {
            Logger.log("stored order cannot be read: " + e);
            return null;
        }
    }

    private static boolean write(Order order) {
        if (order == null) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put("view_id", order.view_id);
        // customer_order_time is in seconds, so it is multiplied by 1000L to get milliseconds; the
        // long factor keeps the product from overflowing int. The MMdd text uses the device's time
        // zone and is what the list queries match as day.
        values.put("day", new SimpleDateFormat("MMdd").format(new Date(order.customer_order_time * 1000L)));
        values.put("order_time", order.customer_order_time);
        values.put("order_status", order.order_status);
        values.put("pay_type", order.wm_order_pay_type);
        values.put("logistics_status", order.logistics_status);
        // Only the text "1" marks a pre-order; null or any other text stores 0.
        values.put("is_pre_order", "1".equals(order.is_pre_order) ? 1 : 0);
        values.put("data", Order.GSON.toJson(order));
        SQLiteDatabase db = DBManager.getInstance().getWritableDatabase();
        // CONFLICT_REPLACE swaps out a stored row with the same view_id; -1 from the insert means
        // no row was written.
        return db.insertWithOnConflict("orders", null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }
}
