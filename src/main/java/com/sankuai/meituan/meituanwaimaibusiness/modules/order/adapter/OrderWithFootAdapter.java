/*
 * Card adapter made of the full order-info adapter followed by a footer binder. An adapter can sit
 * in the binder list because BaseItemAdapter is itself a BaseItemBinder. Only account_id is passed
 * down, and the empty constructor sets no binders.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseItemAdapter;
import unnamed.BaseItemBinder;
import com.sankuai.meituan.meituanwaimaibusiness.R;

public class OrderWithFootAdapter extends BaseItemAdapter {
    public OrderWithFootAdapter() {
    }

    public OrderWithFootAdapter(Context context, String account_id) {
        OrderInfoAdapter orderInfoAdapter = new OrderInfoAdapter(account_id);
        FootViewBinder footViewBinder = new FootViewBinder();
        List<BaseItemBinder> binders = new ArrayList<>();
        binders.add(orderInfoAdapter);
        binders.add(footViewBinder);
        setBinders(binders);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_order_card;
    }
}
