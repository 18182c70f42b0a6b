/*
 * Handles a day tapped in the calendar popup. It hands the cell's date to
 * OrderFindFragment.setSelectedDate, which rebuilds the order pages only when the day changes, and
 * then closes the popup if it is open.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordersearch;

import com.sankuai.meituan.meituanwaimaibusiness.util.widget.calendarcard.CellClickListener;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.calendarcard.CellData;

/**
 * calendar 数字点击
 */
final class CalendarSelectListener implements CellClickListener {

    final OrderFindFragment fragment;

    CalendarSelectListener(OrderFindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCellClick(CellData cellData) {
        fragment.setSelectedDate(cellData.getDate().getTime());
        if (fragment.calendarPopup != null && fragment.calendarPopup.isShowing()) {
            fragment.calendarPopup.dismiss();
        }
    }
}
