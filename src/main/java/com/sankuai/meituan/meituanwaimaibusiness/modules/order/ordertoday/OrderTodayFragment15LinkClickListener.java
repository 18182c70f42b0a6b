/*
 * Dialog button handler created by WeightedOpenListener with a URL fixed at construction. A click
 * routes that URL through Navigator with a null third argument, using the activity of the owner's
 * fragment.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordertoday;

import android.content.DialogInterface;

import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.Navigator;

final class OrderTodayFragment15LinkClickListener
    implements android.content.DialogInterface.OnClickListener
{
    final String url;
    final WeightedOpenListener owner;

    OrderTodayFragment15LinkClickListener(WeightedOpenListener outer, String s)
    {
        owner = outer;
        url = s;
    }

    /**
     * Opens the captured URL, using the activity of owner's fragment as the context.
     */
    public final void onClick(DialogInterface dialogInterface, int i)
    {
        Navigator.handleUrl(owner.orderTodayFragment.getActivity(), url, null);
    }
}
