/*
 * Called once per qualifying release; the footer then stays refreshing until resetFooter.
 */
package com.sankuai.meituan.meituanwaimaibusiness.util.widget.pulltorefresh;

/**
 * Hears a pull-up that was released far enough to load more.
 */
public interface OnFooterRefreshListener {
    void onRefresh();
}
