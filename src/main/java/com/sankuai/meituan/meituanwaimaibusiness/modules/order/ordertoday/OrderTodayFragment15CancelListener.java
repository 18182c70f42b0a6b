package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordertoday;

import android.content.DialogInterface;

/**
 * A cancel handler for the WeightedOpenListener dialog. It takes no action.
 */
final class OrderTodayFragment15CancelListener
    implements android.content.DialogInterface.OnClickListener
{
    final WeightedOpenListener owner;

    OrderTodayFragment15CancelListener(WeightedOpenListener outer)
    {
        owner = outer;
    }

    public final void onClick(DialogInterface dialogInterface, int i)
    {
    }
}
