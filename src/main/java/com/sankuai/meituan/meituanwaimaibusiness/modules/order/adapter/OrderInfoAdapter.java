/*
 * Composes one order card from six section binders: basic info, logistics, food, refund,
 * compensation and actions. They are handed to setBinders in that order.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseItemAdapter;
import unnamed.BaseItemBinder;

public class OrderInfoAdapter extends BaseItemAdapter {
    public OrderInfoAdapter() {
    }

    /**
     * accountId reaches only OrderActionViewBinder; the empty constructor above leaves the binder
     * list unset.
     */
    public OrderInfoAdapter(String accountId) {
        OrderBasicViewBinder basicBinder = new OrderBasicViewBinder();
        OrderLogisticsViewBinder logisticsBinder = new OrderLogisticsViewBinder();
        OrderFoodInfoViewBinder foodBinder = new OrderFoodInfoViewBinder();
        RefundInfoViewBinder refundBinder = new RefundInfoViewBinder();
        OrderCompensateViewBinder compensateBinder = new OrderCompensateViewBinder();
        OrderActionViewBinder actionBinder = new OrderActionViewBinder(accountId);
        List<BaseItemBinder> binderList = new ArrayList<>();
        binderList.add(basicBinder);
        binderList.add(logisticsBinder);
        binderList.add(foodBinder);
        binderList.add(refundBinder);
        binderList.add(compensateBinder);
        binderList.add(actionBinder);
        setBinders(binderList);
    }
}
