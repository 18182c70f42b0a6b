/*
 * Callback PageTab uses to report a click, given the tab's position after the selection has been
 * updated.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.reminder.view;

public interface TabListener {

    void onTabSelected(int i);
}
