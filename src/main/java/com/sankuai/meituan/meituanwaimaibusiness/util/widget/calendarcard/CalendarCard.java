/*
 * Month calendar card with Monday-first weeks. initView inflates the card, wires the toggle and
 * navigation clicks, and gathers every day cell into cellViews. updateCells then fills those cells
 * in order for the month of displayCalendar: hidden leading days of the previous month, the
 * month's days, hidden trailing days, and GONE for any remaining cells. It marks the checked day
 * and the enabled days against today's date, and in collapsed mode hides every row but the checked
 * day's week. The cell click, toggle and navigation listeners hold this card and act through its
 * package-visible fields and updateCells.
 */
package com.sankuai.meituan.meituanwaimaibusiness.util.widget.calendarcard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.control.stats.StatsConstants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;

public class CalendarCard extends RelativeLayout {
    private TextView dateTextView;
    private TextView prevMonthView;
    private TextView nextMonthView;
    /**
     * Its day of month selects the checked cell; it is shared by reference with the caller of
     * setDateDisplay.
     */
    Calendar displayCalendar;
    /**
     * Today's month, day and year, taken once in initView and used to decide which cells are
     * enabled and which navigation arrow shows.
     */
    private int currentMonth;
    private int currentDay;
    private int currentYear;
    private CellClickListener onCellItemClick;
    private int itemLayoutId = R.layout.item_calendar;
    /**
     * A custom renderer, when set, replaces defaultItemRenderer for every cell.
     */
    private CellRenderer itemRenderer;
    private CellRenderer defaultItemRenderer;
    private Drawable expandDrawable;
    private Drawable collapseDrawable;
    /**
     * False shows only the checked day's week; it is read on each updateCells.
     */
    boolean expanded = false;
    /**
     * Holds cells in row order, so index / 7 is the week row when each row has seven cells.
     */
    private ArrayList<CheckableLayout> cellViews = new ArrayList();

    public CalendarCard(Context context) {
        super(context);
        initView(context);
    }

    public CalendarCard(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    public CalendarCard(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initView(context);
    }

    private void initView(Context context) {
        // In the layout editor nothing is inflated, so the view fields stay null there.
        if (!isInEditMode()) {
            int i2;
            View inflate = LayoutInflater.from(context).inflate(R.layout.card_calendar, null);
            // A null displayCalendar falls back to the current date.
            if (this.displayCalendar == null) {
                this.displayCalendar = Calendar.getInstance();
            }
            LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.calendar_content);
            inflate.findViewById(R.id.calendar_toggle).setOnClickListener(new CalendarToggleListener(this));
            this.dateTextView = (TextView) inflate.findViewById(R.id.calendar_date_textView);
            this.prevMonthView = (TextView) inflate.findViewById(R.id.calendar_prev_button);
            this.nextMonthView = (TextView) inflate.findViewById(R.id.calendar_next_button);
            this.prevMonthView.setOnClickListener(new CalendarPrevListener(this));
            this.nextMonthView.setOnClickListener(new CalendarNextListener(this));
            this.dateTextView.setText(new SimpleDateFormat("yyyy-MM-dd   E", Locale.getDefault()).format(this.displayCalendar.getTime()));
            Calendar instance = Calendar.getInstance();
            this.currentMonth = instance.get(Calendar.MONTH);
            this.currentDay = instance.get(Calendar.DAY_OF_MONTH);
            this.currentYear = instance.get(Calendar.YEAR);
            instance.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            ((TextView) inflate.findViewById(R.id.item_calendar_weekday1)).setText("\u4e00");
            instance.add(Calendar.DAY_OF_WEEK, 1);
            ((TextView) inflate.findViewById(R.id.item_calendar_weekday2)).setText("\u4e8c");
            instance.add(Calendar.DAY_OF_WEEK, 1);
            ((TextView) inflate.findViewById(R.id.item_calendar_weekday3)).setText("\u4e09");
            instance.add(Calendar.DAY_OF_WEEK, 1);
            ((TextView) inflate.findViewById(R.id.item_calendar_weekday4)).setText("\u56db");
            instance.add(Calendar.DAY_OF_WEEK, 1);
            ((TextView) inflate.findViewById(R.id.item_calendar_weekday5)).setText("\u4e94");
            instance.add(Calendar.DAY_OF_WEEK, 1);
            ((TextView) inflate.findViewById(R.id.item_calendar_weekday6)).setText("\u516d");
            instance.add(Calendar.DAY_OF_WEEK, 1);
            ((TextView) inflate.findViewById(R.id.item_calendar_weekday7)).setText("\u65e5");
            LayoutInflater from = LayoutInflater.from(context);
            // Each child of calendar_content is a row of CheckableLayout cells. Each cell gets the
            // shared click listener and one inflated item view.
            for (int i3 = 0; i3 < linearLayout.getChildCount(); i3++) {
                LinearLayout linearLayout2 = (LinearLayout) linearLayout.getChildAt(i3);
                for (i2 = 0; i2 < linearLayout2.getChildCount(); i2++) {
                    CheckableLayout checkableLayout = (CheckableLayout) linearLayout2.getChildAt(i2);
                    checkableLayout.setOnClickListener(new CalendarCellClickListener(this));
                    // itemLayoutId is read only here, during construction, so setItemLayout cannot
                    // change existing cells.
                    checkableLayout.addView(from.inflate(this.itemLayoutId, checkableLayout, false));
                    this.cellViews.add(checkableLayout);
                }
            }
            addView(inflate);
            this.defaultItemRenderer = new CalendarCellRenderer(this);
            updateCells();
        }
    }

    final void updateCells() {
        int i;
        Calendar calendar;
        int i2;
        CheckableLayout placeholder;
        int i3;
        CheckableLayout checkableLayout;
        CellData cellData;
        Calendar instance;
        // Works on a copy, so moving days below never alters displayCalendar.
        Calendar calendar2 = this.displayCalendar != null ? (Calendar) this.displayCalendar.clone() : Calendar.getInstance();
        // The day of month to check in the grid.
        int i4 = calendar2.get(Calendar.DAY_OF_MONTH);
        int cellIndex = 0;
        // Navigation only spans the current and the previous month. The current month shows a
        // "previous" arrow labelled with the previous month's short name. The previous month shows
        // "next". Any other month hides both.
        if (calendar2.get(Calendar.MONTH) == this.currentMonth) {
            this.prevMonthView.setVisibility(View.VISIBLE);
            this.nextMonthView.setVisibility(View.INVISIBLE);
            calendar = (Calendar) calendar2.clone();
            calendar.add(Calendar.MONTH, -1);
            this.prevMonthView.setText(new SimpleDateFormat("MMM", Locale.getDefault()).format(calendar.getTime()));
        } else if (calendar2.get(Calendar.MONTH) != this.currentMonth - 1 && (calendar2.get(Calendar.YEAR) != this.currentYear - 1 || calendar2.get(Calendar.MONTH) != Calendar.DECEMBER)) {
            this.prevMonthView.setVisibility(View.INVISIBLE);
            this.nextMonthView.setVisibility(View.INVISIBLE);
        } else {
            this.prevMonthView.setVisibility(View.INVISIBLE);
            this.nextMonthView.setVisibility(View.VISIBLE);
            calendar = (Calendar) calendar2.clone();
            calendar.add(Calendar.MONTH, 1);
            this.nextMonthView.setText(new SimpleDateFormat("MMM", Locale.getDefault()).format(calendar.getTime()));
        }
        calendar2.set(Calendar.DAY_OF_MONTH, 1);
        int i5 = calendar2.get(Calendar.DAY_OF_WEEK);
        // Weeks start on Monday: number of leading cells before the first day
        if (1 == i5) {
            i = 6;
        } else {
            i = i5 - 2;
        }
        if (i > 0) {
            calendar = (Calendar) calendar2.clone();
            calendar.add(Calendar.MONTH, -1);
            // The leading cells carry the last days of the previous month; for 2 cells after a
            // 31-day month they are 30 and 31.
            calendar.set(Calendar.DAY_OF_MONTH, (calendar.getActualMaximum(Calendar.DAY_OF_MONTH) - i) + 1);
            i2 = 0;
            while (i2 < i) {
                placeholder = this.cellViews.get(cellIndex);
                // Leading cells stay INVISIBLE, not GONE, so they still hold their grid space.
                placeholder.setVisibility(View.INVISIBLE);
                placeholder.setTag(new CellData(Integer.valueOf(calendar.get(Calendar.DAY_OF_MONTH))).setEnabled(false));
                placeholder.setEnabled(false);
                ((this.itemRenderer == null ? this.defaultItemRenderer : this.itemRenderer)).render(placeholder, (CellData) placeholder.getTag());
                i2++;
                cellIndex++;
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
        // After the set to day 1 this is 1, so the loop covers days 1 to the month's maximum.
        int i6 = calendar2.get(Calendar.DAY_OF_MONTH);
        calendar2.set(Calendar.DAY_OF_MONTH, calendar2.getActualMaximum(Calendar.DAY_OF_MONTH));
        i2 = calendar2.get(Calendar.DAY_OF_MONTH);
        int selectedIndex = -1;
        while (i6 < i2 + 1) {
            calendar2.set(Calendar.DAY_OF_MONTH, i6);
            instance = (Calendar) calendar2.clone();
            checkableLayout = this.cellViews.get(cellIndex);
            checkableLayout.setVisibility(View.VISIBLE);
            i3 = cellIndex;
            cellData = new CellData(i6);
            cellData.setDate(instance);
            // In the current month the days up to today are enabled and later days are disabled;
            // the cell matching the display day is checked.
            if (calendar2.get(Calendar.MONTH) == this.currentMonth) {
                if (i4 == i6) {
                    checkableLayout.setChecked(true);
                    selectedIndex = i3;
                } else {
                    checkableLayout.setChecked(false);
                }
                if (i6 <= this.currentDay) {
                    cellData.setEnabled(true);
                    checkableLayout.setEnabled(true);
                } else {
                    cellData.setEnabled(false);
                    checkableLayout.setEnabled(false);
                }
            } else if (calendar2.get(Calendar.MONTH) == this.currentMonth - 1) {
                if (i4 == i6) {
                    checkableLayout.setChecked(true);
                    selectedIndex = i3;
                } else {
                    checkableLayout.setChecked(false);
                }
                cellData.setEnabled(true);
                checkableLayout.setEnabled(true);
            } else if (calendar2.get(Calendar.YEAR) != this.currentYear - 1 || calendar2.get(Calendar.MONTH) != Calendar.DECEMBER) {
                if (i4 == i6) {
                    checkableLayout.setChecked(true);
                    selectedIndex = i3;
                } else {
                    checkableLayout.setChecked(false);
                }
                cellData.setEnabled(false);
                checkableLayout.setEnabled(false);
            } else if (i4 == i6) {
                checkableLayout.setChecked(true);
                selectedIndex = i3;
                cellData.setEnabled(true);
                checkableLayout.setEnabled(true);
            } else {
                checkableLayout.setChecked(false);
                cellData.setEnabled(true);
                checkableLayout.setEnabled(true);
            }
            // The CellData tag is what the renderer and the cell click listener read for the day.
            checkableLayout.setTag(cellData);
            ((this.itemRenderer == null ? this.defaultItemRenderer : this.itemRenderer)).render(checkableLayout, (CellData) checkableLayout.getTag());
            cellIndex = i3 + 1;
            i6++;
        }
        if (this.displayCalendar != null) {
            instance = (Calendar) this.displayCalendar.clone();
        } else {
            instance = Calendar.getInstance();
        }
        instance.set(Calendar.DAY_OF_MONTH, instance.getActualMaximum(Calendar.DAY_OF_MONTH));
        // Example: a last day on Wednesday (4) gives 4 trailing cells, one on Sunday (1) none.
        i = (8 - instance.get(Calendar.DAY_OF_WEEK)) % 7;
        if (i > 0) {
            int i7 = 0;
            while (i7 < i) {
                CheckableLayout checkableLayout2 = this.cellViews.get(cellIndex);
                checkableLayout2.setVisibility(View.INVISIBLE);
                checkableLayout2.setTag(new CellData(Integer.valueOf(i7 + 1)).setEnabled(false));
                checkableLayout2.setEnabled(false);
                ((this.itemRenderer == null ? this.defaultItemRenderer : this.itemRenderer)).render(checkableLayout2, (CellData) checkableLayout2.getTag());
                i7++;
                cellIndex++;
            }
        }
        // A full grid needs up to 42 cells (6 leading + 31 days + 5 trailing). Unused cells are
        // set GONE so their rows collapse.
        if (cellIndex < this.cellViews.size()) {
            while (cellIndex < this.cellViews.size()) {
                this.cellViews.get(cellIndex).setVisibility(View.GONE);
                cellIndex++;
            }
        }
        // Without a checked cell, the collapse and the arrow icon are left unchanged.
        if (selectedIndex < 0) {
            return;
        }
        if (!this.expanded) {
            // Collapsed: only the week of the selected day stays visible
            i = this.cellViews.size();
            // Example: selectedIndex 17 gives weekStart 14, so only cells 14 to 20 stay visible.
            int weekStart = (selectedIndex / 7) * 7;
            for (int i8 = 0; i8 < i; i8++) {
                if (i8 < weekStart || i8 > weekStart + 6) {
                    this.cellViews.get(i8).setVisibility(View.GONE);
                }
            }
            // Navigation arrows are hidden while collapsed.
            this.prevMonthView.setVisibility(View.GONE);
            this.nextMonthView.setVisibility(View.GONE);
            TextView textView = this.dateTextView;
            if (this.expandDrawable == null) {
                this.expandDrawable = getContext().getResources().getDrawable(R.drawable.calendar_expand_arrow);
            }
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, this.expandDrawable, null);
            // 8 density-independent pixels converted to pixels with the stored screen density.
            this.dateTextView.setCompoundDrawablePadding((int) (StatsConstants.density * 8.0f));
        } else {
            TextView textView = this.dateTextView;
            if (this.collapseDrawable == null) {
                this.collapseDrawable = getContext().getResources().getDrawable(R.drawable.calendar_collapse_arrow);
            }
            // Expanded mode keeps the visibility set above and only swaps the arrow icon.
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, this.collapseDrawable, null);
            this.dateTextView.setCompoundDrawablePadding((int) (StatsConstants.density * 8.0f));
        }
    }

    public final CellClickListener getOnCellItemClick() {
        return this.onCellItemClick;
    }

    protected void onLayout(boolean z, int i, int i2, int i3, int i4) {
        super.onLayout(z, i, i2, i3, i4);
        // Only on a changed layout: each cell's height becomes a seventh of the card width, e.g.
        // 700 px wide gives 100 px tall cells.
        if (z && this.cellViews.size() > 0) {
            int i5 = (i3 - i) / 7;
            Iterator it = this.cellViews.iterator();
            while (it.hasNext()) {
                ((CheckableLayout) it.next()).getLayoutParams().height = i5;
            }
        }
    }

    public final void refresh() {
        updateCells();
    }

    /**
     * Keeps the caller's Calendar itself, not a copy, and needs the header view created by
     * initView.
     */
    public void setDateDisplay(Calendar calendar) {
        this.displayCalendar = calendar;
        this.dateTextView.setText(new SimpleDateFormat("yyyy-MM-dd   E", Locale.getDefault()).format(calendar.getTime()));
        refresh();
    }

    public void setItemLayout(int i) {
        this.itemLayoutId = i;
    }

    public void setOnCellItemClick(CellClickListener cellClickListener) {
        this.onCellItemClick = cellClickListener;
    }

    /**
     * A null renderer falls back to the default one; the choice takes effect on the next
     * updateCells.
     */
    public void setOnItemRender(CellRenderer cellRenderer) {
        this.itemRenderer = cellRenderer;
    }
}
