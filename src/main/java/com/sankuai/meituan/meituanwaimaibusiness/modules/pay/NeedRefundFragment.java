/*
 * Extends OrderListFragment by giving list type 1, by parsing the orders array of the server's
 * JSON, and by loading from the refund list endpoint with the listener from createListener.
 * Between onCreateView and onDestroyView it observes Order changes in DBManager. It reloads on
 * each change, as it does on onStart and onRefresh; refreshTab is the only loading path.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.pay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.meituan.meituanwaimaibusiness.bean.db.DBManager;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;
import com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordertoday.OrderListFragment;
import com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordertoday.TabRefreshable;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.ApiHost;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonRequest;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.RequestManager;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONObject;

/**
 * The refunds tab of today's orders: the orders whose refund requests wait for the store, from the
 * server; loaded again when the tab shows and when an answer changed a stored order.
 */
public class NeedRefundFragment extends OrderListFragment implements TabRefreshable, Observer {

    @Override
    protected int getListType() {
        return 1;
    }

    @Override
    protected ArrayList<Order> parseOrders(Object data) {
        // Null data becomes a null array for Order.parseOrders, and an object without orders also
        // yields null through optJSONArray.
        return Order.parseOrders(data == null ? null : ((JSONObject) data).optJSONArray("orders"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setEmptyText("暂无退款订单");
        // Registered here and unregistered in onDestroyView, so the fragment is observed only
        // while it has a view.
        DBManager.getInstance().registerObserver(Order.class, this);
        return view;
    }

    @Override
    public void onDestroyView() {
        DBManager.getInstance().unregisterObserver(Order.class, this);
        super.onDestroyView();
    }

    @Override
    public void update(Observable observable, Object data) {
        // Without an activity, the reload is skipped.
        if (getActivity() != null) {
            refreshTab();
        }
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
        // Resets page to 1 before a fresh load.
        page = 1;
        // Any earlier request with this fragment's tag is cancelled first, so a burst of triggers,
        // such as onStart followed by a data change, ends with one request in flight.
        RequestManager.getInstance().cancelRequests(toString());
        RequestManager.getInstance().sendRequest(new JsonRequest<>(ApiHost.getBaseUrl() + "api/order/v5/refund/list", JSONObject.class)
                .setListener(createListener()).setTag(toString()));
    }
}
