/*
 * Callback with no arguments, invoked after a spec is deleted and the list redrawn.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.view;

public interface DataChangeListener {
    void onDataChanged();
}
