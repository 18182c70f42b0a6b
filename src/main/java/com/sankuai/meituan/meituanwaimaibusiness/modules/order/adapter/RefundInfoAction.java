/*
 * Click listener for a refund row's agree or reject button; both buttons of a row share one
 * OrderItem. Reject opens RejectReasonActivity with the order. Agree posts the order's view id to
 * the refund agree endpoint with a RefundInfoAdapter$5$1 listener, tagged with the toString of the
 * item's context so the request can be cancelled by that tag.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter;

import android.content.Intent;
import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;
import com.sankuai.meituan.meituanwaimaibusiness.modules.order.RejectReasonActivity;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.ApiHost;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonRequest;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.RequestManager;

import org.json.JSONObject;

/**
 * A refund row's button: agree sends the answer at once, reject asks for a reason first.
 */
final class RefundInfoAction implements View.OnClickListener {
    final OrderItem item;
    final boolean agree;

    RefundInfoAction(OrderItem item, boolean agree) {
        this.item = item;
        this.agree = agree;
    }

    @Override
    public void onClick(View view) {
        // item.data must hold an Order, which is what RefundListAdapter puts there for every row.
        Order order = (Order) item.data;
        if (!agree) {
            item.context.startActivity(new Intent(item.context, RejectReasonActivity.class).putExtra("extra_order", order));
            return;
        }
        // callback is null when the adapter got none; the onPrint(1) call is then skipped, and the
        // request is still sent.
        if (item.callback != null) {
            item.callback.onPrint(1);
        }
        RequestManager.getInstance().sendRequest(new JsonRequest<>(ApiHost.getBaseUrl() + "api/order/v5/refund/agree", JSONObject.class)
                .addParam("orderViewId", String.valueOf(order.view_id))
                .setListener(new RefundInfoAdapter$5$1(this, item.context)).setTag(item.context.toString()));
    }
}
