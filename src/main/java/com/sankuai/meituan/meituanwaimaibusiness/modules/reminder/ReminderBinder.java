/*
 * Assembles the reminder row from three binders in a fixed order: order basics, then foods, then
 * urge info. setBinders receives them in that same list order, so reordering the adds changes the
 * row's layout order.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.reminder;

import com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter.OrderBasicViewBinder;
import com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter.OrderFoodInfoViewBinder;
import com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter.ReminderInfoViewBinder;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseItemAdapter;
import unnamed.BaseItemBinder;

/**
 * A reminder row: the order's basics and foods, then its urges with the reply button.
 */
public class ReminderBinder extends BaseItemAdapter {
    public ReminderBinder(String accountId) {
        List<BaseItemBinder> binders = new ArrayList<>();
        binders.add(new OrderBasicViewBinder());
        binders.add(new OrderFoodInfoViewBinder());
        binders.add(new ReminderInfoViewBinder());
        setBinders(binders);
    }
}
