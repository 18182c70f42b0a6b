package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordertoday;

import android.content.DialogInterface;

import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.Navigator;

final class OrderTodayFragment15LinkClickListener
    implements android.content.DialogInterface.OnClickListener
{
    final String url;
    final OrderTodayFragment$15 owner;

    OrderTodayFragment15LinkClickListener(OrderTodayFragment$15 outer, String s)
    {
        owner = outer;
        url = s;
    }

    /**
     * Opens the captured URL, using the activity of owner's this$0 fragment as the context.
     */
    public final void onClick(DialogInterface dialogInterface, int i)
    {
        Navigator.handleUrl(owner.this$0.getActivity(), url, null);
    }
}
