/*
 * List adapter for orders that hands each row's view creation and binding to an
 * OrderWithFootAdapter. setOrders replaces the list, and getView wraps the order at a position in
 * an OrderItem. The helper then reuses or creates that row's view holder. While autoRefresh is
 * true, a RefreshMessageHandler redraws the list about once a second; startAutoRefresh starts it,
 * and cancelRefresh or stopAutoRefresh halts it.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.meituan.meituanwaimaibusiness.base.BaseListAdapter;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseItem;
import unnamed.BaseItemBinder;
import unnamed.BaseViewHolder;

public class OrderListAdapter extends BaseListAdapter {
    public OrderWithFootAdapter adapterHelper;
    /**
     * RefreshMessageHandler reads this before each reschedule, so once it is false the one-second
     * loop ends after its next tick.
     */
    boolean autoRefresh = true;
    private List<Order> orders;
    Handler refreshHandler;

    public OrderListAdapter(Context context, String str, boolean autoRefresh) {
        this.context = context;
        this.adapterHelper = new OrderWithFootAdapter(context, str);
        this.autoRefresh = autoRefresh;
        // The handler uses the looper of the thread running this constructor, so refresh messages
        // run there. notifyDataSetChanged must run on the UI thread, so the adapter has to be
        // built on it.
        this.refreshHandler = new RefreshMessageHandler(this);
    }

    // Calls the base implementation directly, bypassing any subclass override
    void notifyBaseDataSetChanged() {
        super.notifyDataSetChanged();
    }

    public final void setOrders(List<Order> list) {
        this.orders = list;
        notifyDataSetChanged();
    }

    public final void stopAutoRefresh(boolean z) {
        // Only the flag is cleared: a message already queued still fires once but does not queue
        // another.
        this.autoRefresh = false;
    }

    public final List<Order> getOrders() {
        return this.orders;
    }

    public final void startAutoRefresh() {
        if (this.autoRefresh) {
            // Pending what=1 messages are removed first so only one refresh loop runs, and
            // repeated calls do not stack extra timers.
            this.refreshHandler.removeMessages(1);
            this.refreshHandler.sendMessage(this.refreshHandler.obtainMessage(1));
        }
    }

    public void clear() {
        // Only a non-empty list is replaced, so clearing an empty list causes no redraw and a null
        // list stays null.
        if (this.orders != null && !this.orders.isEmpty()) {
            this.orders = new ArrayList<>();
            notifyDataSetChanged();
        }
    }

    public final void cancelRefresh() {
        this.refreshHandler.removeMessages(1);
    }

    @Override
    public int getCount() {
        return this.orders == null ? 0 : this.orders.size();
    }

    @Override
    public Object getItem(int i) {
        // With orders null, getCount is 0, so the list view asks for no items. A direct call with
        // a position outside the list throws.
        return this.orders.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids change when setOrders reorders the list.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        BaseItemBinder baseItemBinder = this.adapterHelper;
        BaseItem viewItem = createViewItem(i);
        // The helper decides whether the recycled view can be reused. The view's tag then carries
        // the holder, so later calls skip createViewHolder.
        View itemView = baseItemBinder.obtainView(view, viewItem.context);
        BaseViewHolder holder;
        if (itemView.getTag() != null && itemView.getTag() instanceof BaseViewHolder) {
            holder = (BaseViewHolder) itemView.getTag();
        } else {
            holder = baseItemBinder.createViewHolder(itemView);
            itemView.setTag(holder);
        }
        baseItemBinder.bindViewHolder(holder, viewItem);
        return itemView;
    }

    public OrderItem createViewItem(int i) {
        OrderItem orderItem = new OrderItem();
        orderItem.context = this.context;
        orderItem.position = i;
        orderItem.data = this.orders.get(i);
        // getView creates a new OrderListCallback for every row on every call, and each one points
        // back at this adapter.
        orderItem.callback = new OrderListCallback(this);
        return orderItem;
    }
}
