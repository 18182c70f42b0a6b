/*
 * ViewPager of calendar cards backed by a CardPagerAdapter created in every constructor. It keeps
 * one cell click listener and hands it both to the adapter, for pages created later, and to the
 * CalendarCard pages already attached.
 */
package com.sankuai.meituan.meituanwaimaibusiness.util.widget.calendarcard;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class CalendarCardPager extends ViewPager {
    private CardPagerAdapter adapter;
    private CellClickListener onCellItemClick;

    public CalendarCardPager(Context context) {
        super(context);
        initAdapter(context);
    }

    public CalendarCardPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initAdapter(context);
    }

    public CalendarCardPager(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet);
        initAdapter(context);
    }

    private void initAdapter(Context context) {
        this.adapter = new CardPagerAdapter(context);
        setAdapter(this.adapter);
    }

    public void setOnCellItemClick(CellClickListener cellClickListener) {
        this.onCellItemClick = cellClickListener;
        this.adapter.setOnCellItemClick(this.onCellItemClick);
        // Pages built before this call already hold the old listener, so each attached
        // CalendarCard is updated directly.
        if (getChildCount() > 0) {
            for (int i = 0; i < getChildCount(); i++) {
                View childAt = getChildAt(i);
                if (childAt instanceof CalendarCard) {
                    ((CalendarCard) childAt).setOnCellItemClick(this.onCellItemClick);
                }
            }
        }
    }
}
