package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordertoday;

import android.content.DialogInterface;

/**
 * A cancel handler for the WeightedCheckListener dialog. It takes no action.
 */
final class OrderTodayFragment14CancelListener
    implements android.content.DialogInterface.OnClickListener
{
    final WeightedCheckListener owner;

    OrderTodayFragment14CancelListener(WeightedCheckListener outer)
    {
        owner = outer;
    }

    public final void onClick(DialogInterface dialogInterface, int i)
    {
    }
}
