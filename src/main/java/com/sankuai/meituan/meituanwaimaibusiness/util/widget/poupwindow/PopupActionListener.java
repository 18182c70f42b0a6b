/*
 * Called after the FoodPopupWindow has dismissed itself; it carries no arguments.
 */
package com.sankuai.meituan.meituanwaimaibusiness.util.widget.poupwindow;

/**
 * Hears the item of a FoodPopupWindow.
 */
public interface PopupActionListener {
    void onPopupAction();
}
