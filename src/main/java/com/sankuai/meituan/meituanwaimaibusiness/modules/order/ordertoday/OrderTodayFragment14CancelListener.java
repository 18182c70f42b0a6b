package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordertoday;

import android.content.DialogInterface;

/**
 * A cancel handler for the OrderTodayFragment$14 dialog. It takes no action.
 */
final class OrderTodayFragment14CancelListener
    implements android.content.DialogInterface.OnClickListener
{
    final OrderTodayFragment$14 owner;

    OrderTodayFragment14CancelListener(OrderTodayFragment$14 outer)
    {
        owner = outer;
    }

    public final void onClick(DialogInterface dialogInterface, int i)
    {
    }
}
