/*
 * List of pre-orders for one time range, built on OrderListFragment. The range comes from the
 * begin_time and end_time arguments, which onStart reads before loading page 1. loadPreOrders is
 * the single path for refresh, load-more and tab refresh. A loading flag lets only one request run
 * until onDataLoaded or onLoadError clears it. Each request is tagged with this fragment's
 * toString so that onDestroyView can cancel it.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordersearch;

import android.os.Bundle;
import android.view.View;

import com.android.volley.Request;
import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.AppApplication;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;
import com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordertoday.OrderListFragment;
import com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordertoday.TabRefreshable;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.ApiHost;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonRequest;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.RequestManager;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.BaseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.Analytics;

/**
 * 提前点餐列表界面
 */
public class PreOrderListFragment extends OrderListFragment implements TabRefreshable {

    // 是否正在加载
    private boolean loading = false;

    /**
     * Range bounds in milliseconds; they stay 0 unless the arguments supply them.
     */
    private long beginTime;
    private long endTime;

    @Override
    protected final int getListType() {
        return 1;
    }

    @Override
    protected final ArrayList<Order> parseOrders(Object rootObject) {
        JSONObject data = (JSONObject) rootObject;
        // Orders are read from the preOrders array of the JSON root object.
        return Order.parseOrders(data.optJSONArray("preOrders"));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setFooterTip(getString(R.string.loading));
    }

    @Override
    public void onStart() {
        super.onStart();
        Bundle bundle = getArguments();
        // Without arguments nothing is loaded; with them, page 1 is reloaded on every start.
        if (bundle != null) {
            if (bundle.containsKey("begin_time")) {
                this.beginTime = bundle.getLong("begin_time");
            }
            if (bundle.containsKey("end_time")) {
                this.endTime = bundle.getLong("end_time");
            }
            loadPreOrders(1);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RequestManager.getInstance().cancelRequests(this.toString());
    }

    @Override
    protected final void onDataLoaded() {
        setFooterTip(getString(R.string.tip_load_end));
        this.loading = false;
    }

    @Override
    protected final void onLoadError() {
        setFooterTip(getString(R.string.retry_load));
        this.loading = false;
    }

    @Override
    public final void onRefresh() {
        loadPreOrders(1);
        Analytics.logEvent(AppApplication.appContext, "30000077", "load_more_pre_order", "click");
    }

    @Override
    public final void onLoadMore() {
        // page is the inherited paging counter. Load-more requests it as it stands, while a
        // refresh resets it to 1.
        loadPreOrders(page);
        Analytics.logEvent(AppApplication.appContext, "30000076", "load_pre_order", "click");
    }

    @Override
    public final void refreshTab() {
        loadPreOrders(1);
    }

    /**
     * 加载指定时间范围内的预订单列表数据。
     */
    private void loadPreOrders(int pageNum) {
        // A call made while a request is running is dropped, not queued, so a refresh during a
        // load does nothing.
        if (this.loading) {
            return;
        }
        this.loading = true;
        // Only page 1 resets the counter; any other page number is sent unchanged.
        if (pageNum == 1) {
            page = 1;
        }
        setFooterTip(getString(R.string.loading));

        long beginTime = this.beginTime;
        long endTime = this.endTime;
        BaseListener listener = this.createListener();
        Map<String, String> params = new HashMap<String, String>();
        params.put("pageNum", String.valueOf(pageNum));
        // Times are sent in seconds using integer division; for example, 1,500,999 ms becomes
        // 1500.
        params.put("beginTime", String.valueOf(beginTime / 1000));
        params.put("endTime", String.valueOf(endTime / 1000));

        Request<?> req = new JsonRequest(ApiHost.getBaseUrl() + "api/order/v5/pre/orders", JSONObject.class)
                .addParam(params).setListener(listener).setTag(this.toString());
        RequestManager.getInstance().sendRequest(req);
    }
}
