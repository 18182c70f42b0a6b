/*
 * Reuses the order list screen and swaps in reminder parsing, an adapter whose rows carry the
 * Reminder, and its own request. Each refresh, from onStart or from pull to refresh, resets to
 * page 1. It then cancels the requests tagged with this fragment's toString and sends one new
 * request to the reminder list endpoint. That request's listener comes from the base class.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.reminder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter.OrderItem;
import com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter.OrderListAdapter;
import com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter.ReminderAdapter;
import com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordertoday.OrderListFragment;
import com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordertoday.TabRefreshable;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.ApiHost;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonRequest;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.RequestManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The reminders tab of today's orders: the store's urged orders from the server, each with its
 * urges and a reply button; loaded again each time the tab shows.
 */
public class ReminderListFragment extends OrderListFragment implements TabRefreshable {

    @Override
    public BaseAdapter createAdapter() {
        return new ReminderListAdapter(getActivity());
    }

    @Override
    protected int getListType() {
        return 1;
    }

    @Override
    protected ArrayList<Order> parseOrders(Object data) {
        ArrayList<Order> reminders = new ArrayList<>();
        // Reads the "reminders" array. A null response or a missing array yields an empty list.
        JSONArray array = data == null ? null : ((JSONObject) data).optJSONArray("reminders");
        for (int i = 0; array != null && i < array.length(); i++) {
            try {
                // Each entry is built as a Reminder, which is the type createViewItem later casts
                // to.
                reminders.add(Order.createFromJSON(array.getJSONObject(i), Reminder.class));
            } catch (JSONException | RuntimeException e) {
                // A bad entry is logged and skipped, so the remaining reminders still show.
                e.printStackTrace();
            }
        }
        return reminders;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Sets the text the list shows when there are no reminders.
        setEmptyText("暂无催单");
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        refreshTab();
    }

    @Override
    public void onRefresh() {
        refreshTab();
    }

    @Override
    public void refreshTab() {
        page = 1;
        // Cancelling by the same tag first drops any earlier load still pending, so only the
        // newest request is left under this fragment's tag.
        RequestManager.getInstance().cancelRequests(toString());
        RequestManager.getInstance().sendRequest(new JsonRequest<>(ApiHost.getBaseUrl() + "api/order/v5/reminder/list", JSONObject.class)
                .setListener(createListener()).setTag(toString()));
    }

    static final class ReminderListAdapter extends OrderListAdapter {
        ReminderListAdapter(Context context) {
            super(context, "ReminderListFragment", true);
            adapterHelper = new ReminderAdapter(context, "ReminderListFragment");
        }

        @Override
        public OrderItem createViewItem(int i) {
            OrderItem order = super.createViewItem(i);
            ReminderItem item = new ReminderItem();
            item.context = order.context;
            item.position = i;
            item.data = order.data;
            item.callback = order.callback;
            item.reminder = (Reminder) order.data;
            return item;
        }
    }
}
