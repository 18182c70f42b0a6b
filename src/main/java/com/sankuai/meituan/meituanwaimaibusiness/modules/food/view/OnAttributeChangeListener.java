/*
 * Receives a numeric focus state (0, 1 or 2) and related text from the attribute row listeners.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.view;

public interface OnAttributeChangeListener {
    void onAttributeChanged(int state, String text);
}
