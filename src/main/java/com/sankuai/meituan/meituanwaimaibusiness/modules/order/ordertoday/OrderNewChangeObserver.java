/*
 * Asks the new-order fragment to redisplay its POI status on every notification from the observed
 * Observable, ignoring the source and the payload.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordertoday;

import java.util.Observable;
import java.util.Observer;

final class OrderNewChangeObserver implements Observer
{
    final OrderNewFragment orderNewFragment;

    OrderNewChangeObserver(OrderNewFragment ordernewfragment)
    {
        orderNewFragment = ordernewfragment;
    }

    @Override
    public final void update(Observable observable, Object obj)
    {
        orderNewFragment.showPoiStatus();
    }
}
