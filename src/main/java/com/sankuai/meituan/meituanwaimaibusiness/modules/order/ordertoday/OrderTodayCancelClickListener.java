/*
 * Dialog button handler whose onClick ignores both the click and the button index, so pressing
 * that button leaves the fragment untouched.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordertoday;

import android.content.DialogInterface;

final class OrderTodayCancelClickListener
    implements android.content.DialogInterface.OnClickListener
{
    final OrderTodayFragment orderTodayFragment;

    OrderTodayCancelClickListener(OrderTodayFragment orderTodayFragment)
    {
        this.orderTodayFragment = orderTodayFragment;
    }

    public final void onClick(DialogInterface dialogInterface, int i)
    {
    }
}
