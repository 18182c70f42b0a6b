/*
 * Confirm handler for a dialog built by WeightedCheckListener. It holds no fragment of its own and
 * reaches the today fragment only through that owner.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordertoday;

import android.content.DialogInterface;

final class OrderTodayFragment14ConfirmListener
    implements android.content.DialogInterface.OnClickListener
{
    final WeightedCheckListener owner;

    OrderTodayFragment14ConfirmListener(WeightedCheckListener outer)
    {
        owner = outer;
    }

    public final void onClick(DialogInterface dialogInterface, int i)
    {
        // Confirming opens the privilege for owner's fragment.
        owner.orderTodayFragment.openWeighted();
    }
}
