package com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.meituan.meituanwaimaibusiness.base.BaseListAdapter;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.RefundInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The refund requests of an order card, one row each; the orders part gives the rows their
 * agree and reject actions.
 */
final class RefundListAdapter extends BaseListAdapter {
    Order order;
    final List<RefundInfo> refunds = new ArrayList<>();
    boolean expanded;
    OrderActionCallback callback;

    RefundListAdapter(Context context, Order order) {
        this.context = context;
        this.order = order;
    }

    void setCallback(OrderActionCallback callback) {
        this.callback = callback;
    }

    void update(Order order, List<RefundInfo> list, boolean expanded) {
        this.order = order;
        this.expanded = expanded;
        refunds.clear();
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        row.setText("退款申请 " + (position + 1));
        return row;
    }
}
