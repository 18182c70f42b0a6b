/*
 * Shows a plain ListView of order cards and starts one OrderFetchApi call, each with its own
 * OrderDetailsCallback, for every id of extra "extra_order_ids". This class never adds to
 * mOrderList itself; it only starts the fetches. With a null or empty array nothing is fetched and
 * no progress is shown, so the list stays empty.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order;

import android.os.Bundle;
import android.widget.ListView;

import com.sankuai.meituan.meituanwaimaibusiness.base.BaseBackActionBarActivity;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;
import com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter.OrderListAdapter;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.OrderFetchApi;

import java.util.ArrayList;
import java.util.List;

/**
 * The orders of extra "extra_order_ids" as the server has them now, as cards with their actions.
 */
public class OrderDetailsActivity extends BaseBackActionBarActivity {
    final List<Order> mOrderList = new ArrayList<>();
    OrderListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("订单详情");
        ListView list = new ListView(this);
        setContentView(list);
        mAdapter = new OrderListAdapter(this, "OrderDetailsActivity", true);
        list.setAdapter(mAdapter);
        long[] ids = getIntent().getLongArrayExtra("extra_order_ids");
        if (ids != null && ids.length > 0) {
            showProgress("数据加载中");
            for (long id : ids) {
                OrderFetchApi.fetchOrder(this, id, new OrderDetailsCallback(this));
            }
        }
    }
}
