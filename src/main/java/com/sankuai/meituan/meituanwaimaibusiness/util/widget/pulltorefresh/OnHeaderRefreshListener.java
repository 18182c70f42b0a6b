/*
 * Also called by startHeaderRefresh; the header stays refreshing until resetHeader.
 */
package com.sankuai.meituan.meituanwaimaibusiness.util.widget.pulltorefresh;

/**
 * Hears a pull-down that was released far enough to refresh.
 */
public interface OnHeaderRefreshListener {
    void onRefresh();
}
