/*
 * Pager adapter that builds a new CalendarCard for each requested page. Each page shows the month
 * at that offset from today and gets the shared cell click listener. Page views are removed on
 * destroy, and no state is saved or restored.
 */
package com.sankuai.meituan.meituanwaimaibusiness.util.widget.calendarcard;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.Calendar;

public class CardPagerAdapter extends PagerAdapter {
    private Context context;
    private CellClickListener onCellItemClick;

    public CardPagerAdapter(Context context) {
        this.context = context;
    }

    public final void setOnCellItemClick(CellClickListener cellClickListener) {
        this.onCellItemClick = cellClickListener;
    }

    public void destroyItem(View view, int i, Object obj) {
        ((ViewPager) view).removeView((View) obj);
    }

    public int getCount() {
        // The count is effectively unbounded forward; position 0 is the current month, so there is
        // no page before it.
        return Integer.MAX_VALUE;
    }

    // Page i shows the month i months after the current one
    public Object instantiateItem(View view, int i) {
        Calendar instance = Calendar.getInstance();
        // Calendar rolls the year over, e.g. position 2 in November gives January of the next
        // year.
        instance.add(Calendar.MONTH, i);
        CalendarCard calendarCard = new CalendarCard(this.context);
        calendarCard.setDateDisplay(instance);
        calendarCard.refresh();
        // A freshly built card has no listener, so it always receives the adapter's current one.
        if (calendarCard.getOnCellItemClick() == null) {
            calendarCard.setOnCellItemClick(this.onCellItemClick);
        }
        ((ViewPager) view).addView(calendarCard, 0);
        return calendarCard;
    }

    public boolean isViewFromObject(View view, Object obj) {
        // Pages are the card views themselves, so identity comparison is enough.
        return view == obj;
    }

    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
    }

    public Parcelable saveState() {
        // Nothing is saved, so the pager comes back without any restored page state.
        return null;
    }
}
