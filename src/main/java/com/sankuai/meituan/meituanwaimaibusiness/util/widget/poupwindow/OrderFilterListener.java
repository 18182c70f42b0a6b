/*
 * filter echoes the value passed to queryFilterCount, so one listener can tell results apart.
 */
package com.sankuai.meituan.meituanwaimaibusiness.util.widget.poupwindow;

/**
 * Hears the number of today's orders under a filter that an OrderFilterHandler counted.
 */
public interface OrderFilterListener {
    void onCountChanged(int filter, int count);
}
