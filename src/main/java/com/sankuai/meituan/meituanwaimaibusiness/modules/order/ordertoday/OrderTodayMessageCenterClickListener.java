/*
 * Click handler for the message-center entry. When the POI info carries a message-center URL and
 * the fragment is attached, it hides the new-message marker, opens the URL through Navigator and
 * logs an analytics event.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordertoday;

import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.Navigator;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.model.PoiInfo;

import unnamed.Analytics;
import unnamed.StringUtils;

final class OrderTodayMessageCenterClickListener
    implements android.view.View.OnClickListener
{
    final PoiInfo poiInfo;
    final OrderTodayFragment orderTodayFragment;

    OrderTodayMessageCenterClickListener(OrderTodayFragment orderTodayFragment, PoiInfo poiinfo)
    {
        this.orderTodayFragment = orderTodayFragment;
        poiInfo = poiinfo;
    }

    @Override
    public final void onClick(View view)
    {
        // An empty URL or a detached fragment (no activity) aborts before any UI change, so the
        // marker stays visible whenever nothing opens.
        if (StringUtils.isEmpty(poiInfo.messageCenterUrl) || orderTodayFragment.getActivity() == null)
        {
            return;
        }
        if (orderTodayFragment.imgMessageNewRemind.getVisibility() == View.VISIBLE)
        {
            orderTodayFragment.imgMessageNewRemind.setVisibility(View.GONE);
        }
        Navigator.handleUrl(orderTodayFragment.getActivity(), poiInfo.messageCenterUrl, "\u6d88\u606f\u4e2d\u5fc3");
        Analytics.logEvent(orderTodayFragment.getActivity(), "30000175", "click_message_center");
    }
}
