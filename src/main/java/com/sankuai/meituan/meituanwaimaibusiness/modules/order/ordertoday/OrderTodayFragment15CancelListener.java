package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordertoday;

import android.content.DialogInterface;

/**
 * A cancel handler for the OrderTodayFragment$15 dialog. It takes no action.
 */
final class OrderTodayFragment15CancelListener
    implements android.content.DialogInterface.OnClickListener
{
    final OrderTodayFragment$15 owner;

    OrderTodayFragment15CancelListener(OrderTodayFragment$15 outer)
    {
        owner = outer;
    }

    public final void onClick(DialogInterface dialogInterface, int i)
    {
    }
}
