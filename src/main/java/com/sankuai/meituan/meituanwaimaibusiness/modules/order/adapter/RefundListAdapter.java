/*
 * Adapter over its own copy of a RefundInfo list. update swaps in the order and the list and
 * redraws, and getView binds each row's text and buttons. Every bind makes a fresh OrderItem
 * holding the context, the current order and the callback. The row's two RefundInfoAction
 * listeners share that item, so the buttons act on the order as it was when the row was bound.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.BaseListAdapter;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.RefundInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The refund requests of an order card, one row each, with agree and reject while the store may
 * still answer the request.
 */
final class RefundListAdapter extends BaseListAdapter {
    Order order;
    /**
     * Cleared and refilled in update and never replaced, so the caller's list is copied and later
     * changes to it do not show.
     */
    final List<RefundInfo> refunds = new ArrayList<>();
    boolean expanded;
    /**
     * Null until setCallback is called; RefundInfoAction skips its onPrint call while it is null.
     */
    OrderActionCallback callback;

    RefundListAdapter(Context context, Order order) {
        this.context = context;
        this.order = order;
    }

    /**
     * Takes effect only for rows bound after the call, because getView reads callback when it
     * builds each row's OrderItem.
     */
    void setCallback(OrderActionCallback callback) {
        this.callback = callback;
    }

    void update(Order order, List<RefundInfo> list, boolean expanded) {
        this.order = order;
        this.expanded = expanded;
        refunds.clear();
        // An empty list gives no rows; a null list makes addAll throw.
        refunds.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return refunds.size();
    }

    @Override
    public Object getItem(int position) {
        return refunds.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable across update.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when given, which is why the text, visibility and both
        // listeners are set again on every bind below.
        View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.view_order_refund_item, parent, false);
        RefundInfo refund = refunds.get(position);
        ((TextView) row.findViewById(R.id.tv_refund_desc)).setText("退款¥" + refund.money + "：" + refund.reason);
        OrderItem item = new OrderItem();
        item.context = context;
        item.data = order;
        item.callback = callback;
        View agree = row.findViewById(R.id.tv_refund_agree);
        View reject = row.findViewById(R.id.tv_refund_reject);
        // Each button shows only when its flag is exactly 1; 0 or any other value hides it.
        agree.setVisibility(refund.agreeBtn == 1 ? View.VISIBLE : View.GONE);
        reject.setVisibility(refund.rejectBtn == 1 ? View.VISIBLE : View.GONE);
        agree.setOnClickListener(new RefundInfoAction(item, true));
        reject.setOnClickListener(new RefundInfoAction(item, false));
        return row;
    }
}
