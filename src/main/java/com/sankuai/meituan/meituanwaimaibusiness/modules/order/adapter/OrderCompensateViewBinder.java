/*
 * Shows an order's compensation entries and lets the user fold them. Every entry but the last sits
 * in a foldable container, while the last stays in its own container below. A Boolean per view_id
 * in expandedStates decides the fold; it survives rebinds and recycling for as long as the binder
 * lives. A true flag, which is the default for an unseen view_id, shows the container collapsed.
 * bindViewHolder applies the flag and gives the header a CompensateClickListener holding the
 * holder and order, while toggleCompensateItems flips the flag, swaps the view and logs the click.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter;

import android.content.Context;
import android.support.v4.util.LongSparseArray;
import android.view.View;
import android.widget.LinearLayout;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.OrderCompensate;
import com.sankuai.meituan.meituanwaimaibusiness.modules.order.view.OrderCompensateItemView;

import java.util.List;

import unnamed.BaseItem;
import unnamed.BaseItemBinder;
import unnamed.BaseViewHolder;
import unnamed.Analytics;

/**
 * 订单的赔付分项
 */
public final class OrderCompensateViewBinder
        extends BaseItemBinder {
    /**
     * Keyed by order.view_id; a missing key reads as true through isExpanded.
     */
    LongSparseArray<Boolean> expandedStates = new LongSparseArray<>();

    /**
     * Holds the order most recently bound; the item views below are bound with its view_id, which
     * during bindViewHolder is the order being bound.
     */
    private Order currentOrder;

    private static OrderCompensateItemView getOrCreateItemView(Context context,
                                                               LinearLayout container) {
        // An empty container gets one new item view built with true as its second argument;
        // otherwise the first child is reused, and it must be an OrderCompensateItemView.
        if (container.getChildCount() == 0) {
            OrderCompensateItemView itemView = new OrderCompensateItemView(context,
                    true);
            container.addView(itemView);
            return itemView;
        }
        return (OrderCompensateItemView) container.getChildAt(0);
    }

    /**
     * Shows the fold-down icon and hides the item container with GONE; the last entry's container
     * stays visible.
     */
    private static void collapse(OrderCompensateViewBinder$ViewHolder viewHolder) {
        viewHolder.ivOrderCompensateFolder.setImageResource(R.drawable.ic_order_fold_down);
        viewHolder.llCompensateItemContainer.setVisibility(View.GONE);
    }

    /**
     * 点击赔付头部时切换分项的展开状态并记录点击
     */
    void toggleCompensateItems(Context context, OrderCompensateViewBinder$ViewHolder viewHolder, Order order) {
        // A true flag means the container is shown collapsed, so this branch opens it and stores
        // false, while the else branch folds it and stores true. The analytics label is the new
        // state digit followed by the status: opening an order with order_status 4 logs 14, and
        // folding it logs 04.
        if (isExpanded(order)) {
            expand(viewHolder);
            this.expandedStates.put(order.view_id, false);
            Analytics.logEvent(context, "30000163", "click_compensate_header", "click",
                    "1" + order.order_status);
        } else {
            collapse(viewHolder);
            this.expandedStates.put(order.view_id, true);
            Analytics.logEvent(context, "30000163", "click_compensate_header", "click",
                    "0" + order.order_status);
        }
        // The last entry's marker gets the flag just stored; if that container is still empty, an
        // item view is created first.
        getOrCreateItemView(context, viewHolder.llCompensateContainerLast).setMarkerType(isExpanded(order));
    }

    private boolean isExpanded(Order order) {
        // Returns true for a view_id that has never been toggled.
        return this.expandedStates.get(order.view_id, Boolean.valueOf(true))
                .booleanValue();
    }

    /**
     * The opposite of collapse: it shows the fold-up icon and makes the item container visible.
     */
    static void expand(OrderCompensateViewBinder$ViewHolder viewHolder) {
        viewHolder.ivOrderCompensateFolder.setImageResource(R.drawable.ic_order_fold_up);
        viewHolder.llCompensateItemContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_order_compensate;
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new OrderCompensateViewBinder$ViewHolder(this, view);
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, BaseItem item) {
        OrderCompensateViewBinder$ViewHolder viewHolder = (OrderCompensateViewBinder$ViewHolder) holder;
        Context context = item.context;
        Order order = (Order) item.data;
        // A null or empty list hides the whole block; only a list with entries shows it.
        if ((order.orderCompensateList != null) && (order.orderCompensateList.size() != 0)) {
            viewHolder.rlOrderCompensate.setVisibility(View.VISIBLE);
            // cansunStatus values 1, 3, 7 and 300 get the highlight background; any other value
            // sets it back to white, which matters on recycled rows.
            if ((order.cansunStatus == 1) || (order.cansunStatus == 3) || (order.cansunStatus == 300) || (order.cansunStatus == 7)) {
                viewHolder.rlOrderCompensate.setBackgroundColor(context.getResources().getColor(R.color.order_action_highlight));
            } else {
                viewHolder.rlOrderCompensate.setBackgroundColor(context.getResources().getColor(R.color.food_white));
            }

            // This must be set before the item views below are bound, because they read view_id
            // from it.
            this.currentOrder = order;
            // A fresh listener on each bind ties the header to this holder and order, so a
            // recycled row does not toggle the previous order.
            viewHolder.rlCompensateHeader.setOnClickListener(new CompensateClickListener(this,
                    context,
                    viewHolder,
                    order));
            int i = order.orderCompensateList.size();
            List cpList;
            // With i entries, the first i−1 go in the item container and the last goes in its own
            // container: 4 entries give 3 items plus 1 last. With a single entry, the item
            // container is emptied and only the last container is filled.
            if (i > 0) {
                LinearLayout llCompensateItemContainer = viewHolder.llCompensateItemContainer;
                cpList = order.orderCompensateList.subList(0, i - 1);
                if ((cpList != null) && (cpList.size() != 0)) {
                    int j;
                    // The child count is matched to cpList. An empty container gets one view per
                    // entry, a short one gets the difference added at the end, and a long one
                    // loses children from index 0. For example, with 5 children and 3 entries, two
                    // children are removed and the remaining three are rebound.
                    if (llCompensateItemContainer.getChildCount() == 0) {
                        for (int m = 0; m < cpList.size(); m++) {
                            llCompensateItemContainer.addView(new OrderCompensateItemView(context,
                                    false));
                        }
                    } else if (llCompensateItemContainer.getChildCount() < cpList.size()) {
                        j = cpList.size();
                        int k = llCompensateItemContainer.getChildCount();
                        for (int m = 0; m < j - k; m++) {
                            llCompensateItemContainer.addView(new OrderCompensateItemView(context,
                                    false));
                        }
                    } else if (llCompensateItemContainer.getChildCount() > cpList.size()) {
                        j = llCompensateItemContainer.getChildCount();
                        int k = cpList.size();
                        for (int m = 0; m < j - k; m++) {
                            llCompensateItemContainer.removeViewAt(0);
                        }
                    }
                    // Each child m is rebound to entry m together with its index, so reused views
                    // show current data.
                    for (int m = 0; m < cpList.size(); m++) {
                        OrderCompensateItemView view = (OrderCompensateItemView) llCompensateItemContainer.getChildAt(m);
                        view.bind(this.currentOrder.view_id,
                                (OrderCompensate) cpList.get(m),
                                m);
                    }
                } else {
                    // With a single entry cpList is empty, so all item views are removed.
                    llCompensateItemContainer.removeAllViews();
                }

                LinearLayout llCompensateContainerLast = viewHolder.llCompensateContainerLast;
                OrderCompensate orderCompensate = order.orderCompensateList.get(i - 1);
                // Only a non-null last entry is bound, at index i−1, and its marker shows the
                // current fold flag.
                if (orderCompensate != null) {
                    OrderCompensateItemView itemView = getOrCreateItemView(context,
                            llCompensateContainerLast);
                    itemView.bind(this.currentOrder.view_id, orderCompensate, i - 1);
                    itemView.setMarkerType(isExpanded(this.currentOrder));
                }
            }

            // Applies the stored flag: true collapses the item container and false expands it.
            if (isExpanded(order)) {
                collapse(viewHolder);
            } else {
                expand(viewHolder);
            }
        } else {
            // Only visibility changes here; the containers keep their children until a later bind.
            viewHolder.rlOrderCompensate.setVisibility(View.GONE);
        }
    }
}
