package com.sankuai.meituan.meituanwaimaibusiness.modules.order;

import com.android.volley.VolleyError;
import com.sankuai.meituan.meituanwaimaibusiness.base.ResponseCallback;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;

final class OrderDetailsCallback implements ResponseCallback {
    final OrderDetailsActivity activity;

    OrderDetailsCallback(OrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError error) {
        // An error leaves the order list and the adapter unchanged.
        this.activity.hideProgress();
    }

    @Override
    public final void onSuccess(Object result) {
        this.activity.hideProgress();
        if (result != null) {
            Order order = (Order) result;
            if (order != null) {
                this.activity.mOrderList.add(order);
                this.activity.mAdapter.setOrders(this.activity.mOrderList);
                return;
            }
        }
    }
}
