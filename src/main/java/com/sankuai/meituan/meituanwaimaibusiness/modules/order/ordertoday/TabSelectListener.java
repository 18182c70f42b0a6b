/*
 * OrderTodayFragment maps the style to a tab and forwards styles above 19.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordertoday;

/**
 * 要求tab切换并延后刷新该tab
 */
public interface TabSelectListener {
    public void selectTab(int type);
}
