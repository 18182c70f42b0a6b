/*
 * Handles a tap on the weighted-status entry using the POI info cached in PreferenceStore. With no
 * info, or with a status other than the two known ones, nothing happens.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordertoday;

import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.model.PoiInfo;

import unnamed.PreferenceStore;

final class OrderTodayWeightedClickListener
    implements android.view.View.OnClickListener
{
    final OrderTodayFragment orderTodayFragment;

    OrderTodayWeightedClickListener(OrderTodayFragment orderTodayFragment)
    {
        this.orderTodayFragment = orderTodayFragment;
    }

    @Override
    public final void onClick(View view)
    {
        PoiInfo info = PreferenceStore.getInstance().get(PoiInfo.class);
        if (info != null)
        {
            if (info.weightedStatus.intValue() == PoiInfo.NO_WEIGHTED)
            {
                // The per-POI flag, keyed by KEY_HAS_SHOW_NO_WEIGHTED plus wmPoiId, is written
                // first, so refreshTip and checkWeighted both run with it already set.
                PreferenceStore.getInstance().put((new StringBuilder("KEY_HAS_SHOW_NO_WEIGHTED")).append(info.wmPoiId).toString(), Integer.valueOf(1));
                orderTodayFragment.refreshTip();
                orderTodayFragment.checkWeighted();
                return;
            }
            if (info.weightedStatus.intValue() == PoiInfo.HAS_WEIGHTED)
            {
                String s = info.weightedDate;
                // weightedDate fills the message's %s placeholder; a null date would print as
                // "null".
                orderTodayFragment.showMessage(String.format("\u60a8\u5df2\u5f00\u542f\u7279\u6743,%s\u5230\u671f", new Object[] {
                    s
                }));
                return;
            }
        }
    }
}
