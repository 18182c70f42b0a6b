/*
 * Binds an order's refund section. It hides the section when the order has no refund entries,
 * tints it when the latest entry offers an agree or reject button, and fills an ExpandListView
 * with either every entry or only the last one. Expansion per order lives in expandStates, keyed
 * by view_id, which RefundExpandClickListener flips before calling bindRefundState again. context
 * and callback are overwritten on every bindViewHolder call, so they belong to the most recently
 * bound item.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter;

import android.content.Context;
import android.support.v4.util.LongSparseArray;
import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.RefundInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseItemBinder;
import unnamed.BaseItem;
import unnamed.BaseViewHolder;

public final class RefundInfoViewBinder extends BaseItemBinder {
    private OrderActionCallback callback;
    Context context;
    /**
     * This map lives as long as the binder, not the holder, so a toggled state survives view
     * recycling.
     */
    LongSparseArray<Boolean> expandStates = new LongSparseArray<>();

    void bindRefundState(Order order, RefundViewHolder holder) {
        if (isExpanded(order)) {
            if (order.refundInfoList != null && order.refundInfoList.size() > 0) {
                bindRefundList(order, order.refundInfoList, holder);
            }
            holder.expandIcon.setImageResource(R.drawable.ic_order_fold_up);
            return;
        }
        // Collapsed: only the latest refund entry is shown
        if (order.refundInfoList != null && order.refundInfoList.size() > 0) {
            // With three entries this picks index 2, the last in list order.
            RefundInfo info = order.refundInfoList.get(order.refundInfoList.size() - 1);
            List<RefundInfo> list = new ArrayList<>();
            list.add(info);
            bindRefundList(order, list, holder);
        }
        holder.expandIcon.setImageResource(R.drawable.ic_order_fold_down);
    }

    private void bindRefundList(Order order, List<RefundInfo> list, RefundViewHolder holder) {
        // The list view keeps its adapter across binds. A reused adapter keeps the callback it was
        // given when created and only receives fresh data.
        RefundListAdapter adapter = (RefundListAdapter) holder.refundList.getAdapter();
        if (adapter == null) {
            RefundListAdapter adapter2 = new RefundListAdapter(this.context, order);
            adapter2.setCallback(this.callback);
            holder.refundList.setAdapter(adapter2);
            adapter = adapter2;
        }
        // The current expansion flag goes along with the full or trimmed list.
        adapter.update(order, list, isExpanded(order));
    }

    // Orders without a stored state are shown expanded
    boolean isExpanded(Order order) {
        return this.expandStates.get(order.view_id, Boolean.valueOf(true)).booleanValue();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.view_order_refund;
    }

    @Override
    public final BaseViewHolder createViewHolder(View view) {
        return new RefundViewHolder(view);
    }

    @Override
    public final void bindViewHolder(BaseViewHolder holder, BaseItem item) {
        OrderItem orderItem = (OrderItem) item;
        Order order = (Order) orderItem.data;
        this.context = orderItem.context;
        this.callback = orderItem.callback;
        RefundViewHolder refundHolder = (RefundViewHolder) holder;
        // A null or empty list hides the section; bindRefundState below then only sets the fold
        // icon.
        if (order.refundInfoList == null || order.refundInfoList.size() <= 0) {
            refundHolder.container.setBackgroundColor(this.context.getResources().getColor(R.color.food_white));
            refundHolder.container.setVisibility(View.GONE);
        } else {
            RefundInfo info = order.refundInfoList.get(order.refundInfoList.size() - 1);
            // Only the last entry decides the tint: a value of 1 in either button field highlights
            // the section.
            if (info.agreeBtn == 1 || info.rejectBtn == 1) {
                refundHolder.container.setBackgroundColor(this.context.getResources().getColor(R.color.order_action_highlight));
            } else {
                refundHolder.container.setBackgroundColor(this.context.getResources().getColor(R.color.food_white));
            }
            refundHolder.container.setVisibility(View.VISIBLE);
        }
        bindRefundState(order, refundHolder);
        // Each bind sets a new listener, which replaces the previous one and captures this order
        // and holder.
        refundHolder.expandButton.setOnClickListener(new RefundExpandClickListener(this, order, refundHolder));
    }
}
