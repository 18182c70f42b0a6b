/*
 * Dialog button handler with an empty onClick: whichever button it is attached to, the click and
 * its index are ignored and the fragment is left unchanged.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordertoday;

import android.content.DialogInterface;

final class OrderTodayDismissListener
    implements android.content.DialogInterface.OnClickListener
{
    final OrderTodayFragment orderTodayFragment;

    OrderTodayDismissListener(OrderTodayFragment orderTodayFragment)
    {
        this.orderTodayFragment = orderTodayFragment;
    }

    public final void onClick(DialogInterface dialogInterface, int i)
    {
    }
}
