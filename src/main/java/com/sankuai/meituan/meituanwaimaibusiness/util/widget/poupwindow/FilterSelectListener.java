/*
 * The indexes are positions of the checked radio buttons, counted from 0 in the order the popup
 * adds them.
 */
package com.sankuai.meituan.meituanwaimaibusiness.util.widget.poupwindow;

/**
 * Hears the order status (0 all, 1 not finished, 2 completed, 3 cancelled) and pay type (0 all, 1
 * cash on delivery, 2 online) chosen in a FilterHistoryOrderPopupWindow.
 */
public interface FilterSelectListener {
    void onFilterChanged(int orderStatus, int payType);
}
