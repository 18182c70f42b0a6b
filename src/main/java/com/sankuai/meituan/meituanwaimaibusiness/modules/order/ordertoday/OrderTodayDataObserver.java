/*
 * Asks the today fragment to show the weighted popup each time the observed Observable fires,
 * whatever its source or payload.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordertoday;

import java.util.Observable;
import java.util.Observer;

final class OrderTodayDataObserver
    implements Observer
{

    final OrderTodayFragment orderTodayFragment;

    OrderTodayDataObserver(OrderTodayFragment orderTodayFragment)
    {
        this.orderTodayFragment = orderTodayFragment;
    }

    @Override
    public final void update(Observable observable, Object obj)
    {
        orderTodayFragment.showWeightedPopup();
    }
}
