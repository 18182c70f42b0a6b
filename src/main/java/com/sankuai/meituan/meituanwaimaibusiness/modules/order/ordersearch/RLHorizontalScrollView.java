/*
 * Horizontal scroll container for the pre-order date tabs, which PreOrderFragment scrolls with
 * smoothScrollTo when a page is chosen. On devices older than Honeycomb it asks its parents not to
 * intercept touches, so horizontal drags stay with this view. It records its measured width on
 * each measure pass and holds a PreOrderMarker set through setOnScrollListener.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordersearch;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * 预点单日期 Tab 的横向滚动容器
 */
public class RLHorizontalScrollView extends HorizontalScrollView {

    private int measuredWidth;

    private PreOrderMarker marker;

    public RLHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RLHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RLHorizontalScrollView(Context context) {
        super(context);
    }

    /**
     * 拦截父层的TouchEvent
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The request is renewed on every intercept call because parents reset the disallow flag
        // at the start of each touch gesture.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
            getParent().requestDisallowInterceptTouchEvent(true);

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();


        if (this.marker != null) {
            int x = getScrollX();
            int y = getScrollY();

        }
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public void setOnScrollListener(PreOrderMarker listener) {
        this.marker = listener;
    }
}
