/*
 * Click handler that closes the given calendar popup; CalendarPopupWindow attaches it to its
 * dismiss view so that tapping that view hides the popup.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordersearch;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final CalendarPopupWindow popup;

    DismissClickListener(CalendarPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        popup.dismiss();
    }
}
