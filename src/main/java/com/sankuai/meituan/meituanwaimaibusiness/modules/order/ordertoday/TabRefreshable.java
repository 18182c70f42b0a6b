/*
 * OrderTodayFragment implements it, and refreshPage calls it only on resumed Fragment pages.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordertoday;

/**
 * Tab外刷新内部的数据
 */
public interface TabRefreshable {
    public void refreshTab();
}
