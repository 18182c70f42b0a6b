package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordertoday;

import android.content.DialogInterface;

final class OrderTodayFragment14ConfirmListener
    implements android.content.DialogInterface.OnClickListener
{
    final OrderTodayFragment$14 owner;

    OrderTodayFragment14ConfirmListener(OrderTodayFragment$14 outer)
    {
        owner = outer;
    }

    public final void onClick(DialogInterface dialogInterface, int i)
    {
        // Confirming delegates to the static handler with owner's this$0 fragment.
        OrderTodayFragment.handleConfirm(owner.this$0);
    }
}
