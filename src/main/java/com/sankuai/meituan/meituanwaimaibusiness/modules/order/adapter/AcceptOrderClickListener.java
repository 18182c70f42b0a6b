/*
 * Handles a tap on an order's accept button. When GetNewOrderListener.sSelfService equals
 * PoiInfo.SELF_SERVICE_TYPE_GPRS, it only shows a dialog telling the user to accept the order on
 * the GPRS printer. Otherwise it reports state 1 through the callback, sends the accept request
 * with an AcceptOrderResultListener that receives the result, and logs an analytics event.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;
import com.sankuai.meituan.meituanwaimaibusiness.control.stats.StatsConstants;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.model.PoiInfo;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.OrderAcceptApi;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.GetNewOrderListener;

import unnamed.Analytics;
import unnamed.DialogUtil;

final class AcceptOrderClickListener implements View.OnClickListener {
    final Context context;
    final OrderActionCallback callback;
    final Order order;
    final OrderActionViewBinder binder;

    AcceptOrderClickListener(OrderActionViewBinder orderActionViewBinder, Context context, OrderActionCallback orderActionCallback, Order order) {
        this.binder = orderActionViewBinder;
        this.context = context;
        this.callback = orderActionCallback;
        this.order = order;
    }

    @Override
    public final void onClick(View view) {
        // The static sSelfService is read at click time, so a change of mode applies to rows that
        // are already bound. Returning here skips both the request and the analytics event.
        if (GetNewOrderListener.sSelfService == PoiInfo.SELF_SERVICE_TYPE_GPRS) {
            AlertDialog dialog = DialogUtil.createDialog(this.context);
            dialog.setMessage("本店已开通GPRS打印机自助接单，请在打印机上接单");
            dialog.show();
            return;
        }
        // State 1 is reported before the request so the callback can show its waiting message
        // first. The result listener gets this listener, the context and the order.
        this.callback.onSecondaryAction(1);
        OrderAcceptApi.acceptOrder(this.context, this.order, new AcceptOrderResultListener(this, this.context, this.order));
        // The logged value is "1" or "0", following StatsConstants.autoPrint at click time.
        if (StatsConstants.autoPrint) {
            Analytics.logEvent(this.context, "30000103", "click_accept_order", "click", "1");
        } else {
            Analytics.logEvent(this.context, "30000103", "click_accept_order", "click", "0");
        }
    }
}
