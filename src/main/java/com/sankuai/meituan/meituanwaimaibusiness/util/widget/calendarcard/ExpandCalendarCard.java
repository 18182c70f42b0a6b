/*
 * Shows a month grid of CheckableLayout day cells with the selected date in a header, and lets the
 * user step only between the current month and the one before it. The calendar field holds the
 * selected date. setDateDisplay stores it, rewrites the header and calls updateCells. updateCells
 * sets which arrow is visible, fills leading blanks, day cells and trailing blanks, and hides the
 * leftover cells. The prev, next and cell listeners call setDateDisplay first and then the
 * CellClickListener. A renderer given to setOnItemRender replaces ExpandCellRenderer when cells
 * are drawn.
 */
package com.sankuai.meituan.meituanwaimaibusiness.util.widget.calendarcard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.meituan.meituanwaimaibusiness.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class ExpandCalendarCard extends RelativeLayout {

    /**
     * The selected date. It is package-private so that the prev and next listeners can read it.
     * setDateDisplay stores the given object itself.
     */
    Calendar calendar;

    private TextView prevMonthView;

    private TextView headerText;
    private TextView nextMonthView;

    /**
     * Today's day, 0-based month and year. They are refreshed at the start of every updateCells
     * and decide which days are enabled.
     */
    private int day;
    private int month;
    private int year;

    /**
     * Day cells in row-major order, collected once in init. updateCells addresses them by a
     * running 1-based position.
     */
    private ArrayList<CheckableLayout> cells = new ArrayList<>();
    private CellClickListener cellClickListener;
    private CellRenderer itemRenderer;
	private CellRenderer defaultRenderer;
    /**
     * Read only by init, which runs inside the constructor, so a later setItemLayout does not
     * change cells that already exist.
     */
    private int itemLayout = R.layout.item_calendar;

    public ExpandCalendarCard(Context context) {
        super(context);
        init(context);
    }

    public ExpandCalendarCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ExpandCalendarCard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // In the layout editor nothing is inflated, so the views and cells stay null or empty.
        if(isInEditMode()){
            return;
        }

        View view = LayoutInflater.from(context).inflate(R.layout.card_expand_calendar, null);

        if (calendar == null) calendar = Calendar.getInstance();
        //Initializing views
        headerText = (TextView) view.findViewById(R.id.calendar_date_textView);
        prevMonthView = (TextView) view.findViewById(R.id.calendar_prev_button);
        nextMonthView = (TextView) view.findViewById(R.id.calendar_next_button);
        prevMonthView.setOnClickListener(new ExpandPrevListener(this));
        nextMonthView.setOnClickListener(new ExpandNextListener(this));
        LinearLayout rowContainer = (LinearLayout) view.findViewById(R.id.calendar_content);

        headerText.setText(new SimpleDateFormat("yyyy-MM-dd   E", Locale.CHINESE).format(calendar.getTime()));

        Calendar today = Calendar.getInstance();
        month = today.get(Calendar.MONTH);
        day = today.get(Calendar.DAY_OF_MONTH);
        year = today.get(Calendar.YEAR);
        // The column labels run Monday to Sunday, to match the Monday-first offset that
        // updateCells computes.
        today.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        ((TextView) view.findViewById(R.id.item_calendar_weekday1)).setText("一");
        today.add(Calendar.DAY_OF_WEEK, 1);
        ((TextView) view.findViewById(R.id.item_calendar_weekday2)).setText("二");
        today.add(Calendar.DAY_OF_WEEK, 1);
        ((TextView) view.findViewById(R.id.item_calendar_weekday3)).setText("三");
        today.add(Calendar.DAY_OF_WEEK, 1);
        ((TextView) view.findViewById(R.id.item_calendar_weekday4)).setText("四");
        today.add(Calendar.DAY_OF_WEEK, 1);
        ((TextView) view.findViewById(R.id.item_calendar_weekday5)).setText("五");
        today.add(Calendar.DAY_OF_WEEK, 1);
        ((TextView) view.findViewById(R.id.item_calendar_weekday6)).setText("六");
        today.add(Calendar.DAY_OF_WEEK, 1);
        ((TextView) view.findViewById(R.id.item_calendar_weekday7)).setText("日");

        //Adding calendar days
        LayoutInflater inflater = LayoutInflater.from(context);

        // Each child of calendar_content must be a LinearLayout row whose children are all
        // CheckableLayout, or the casts throw.
        for (int rows = 0; rows < rowContainer.getChildCount(); rows++) {
            LinearLayout row = (LinearLayout) rowContainer.getChildAt(rows);
            for (int i = 0; i < row.getChildCount(); i++) {
                CheckableLayout cell = (CheckableLayout)row.getChildAt(i);
                // Each cell gets a listener bound to this card. The data it reports comes from the
                // tag that updateCells sets.
                cell.setOnClickListener(new ExpandCellClickListener(this));
                cell.addView(inflater.inflate(itemLayout, cell, false));
                cells.add(cell);
            }
        }

        addView(view);
       
        // The default renderer must exist before this first updateCells, because that call renders
        // every cell.
        defaultRenderer = new ExpandCellRenderer(this);
        // Update days for current month
        updateCells();
    }

    /**
     * Returns a clone so that updateCells can move through days without changing the selected
     * date. When no date is set it falls back to now.
     */
    private Calendar copyCalendar() {
        if (calendar != null)
            return (Calendar) calendar.clone();
        else
            return Calendar.getInstance();
    }

    /**
     * Lays out the selected date's month. Which days are enabled depends on whether that month is
     * the current one, the previous one, or older.
     */
    private void updateCells() {
        Calendar today = Calendar.getInstance();
        this.month = today.get(Calendar.MONTH);
        this.day = today.get(Calendar.DAY_OF_MONTH);
        this.year = today.get(Calendar.YEAR);

        Calendar month = copyCalendar();
        int selectedDay = month.get(Calendar.DAY_OF_MONTH);
		Calendar newCurrentMonth = copyCalendar();

        // In the current month only prev is shown. next is INVISIBLE, so it still keeps its place
        // in the header.
        if (month.get(Calendar.MONTH) == this.month) {
            prevMonthView.setVisibility(VISIBLE);
            nextMonthView.setVisibility(INVISIBLE);
			// MONTH is 0-based and add rolls the year: January (0) minus one becomes December,
			// labelled "12月".
			newCurrentMonth.add(Calendar.MONTH, -1);
			prevMonthView.setText(newCurrentMonth.get(Calendar.MONTH) + 1 + "月");
        } else if (month.get(Calendar.MONTH) == this.month - 1 ||
                (month.get(Calendar.YEAR) == this.year - 1 && month.get(Calendar.MONTH) == 11)) {
            prevMonthView.setVisibility(INVISIBLE);
            nextMonthView.setVisibility(VISIBLE);
			newCurrentMonth.add(Calendar.MONTH, 1);
			nextMonthView.setText(newCurrentMonth.get(Calendar.MONTH) + 1 + "月");
        } else {
            // Older months show neither arrow, so the user cannot step further from them.
            prevMonthView.setVisibility(INVISIBLE);
            nextMonthView.setVisibility(INVISIBLE);
        }

        month.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK runs from Sunday 1 to Saturday 7. The mapping below makes Monday 0 up to
        // Saturday 5, and Sunday 6, which is the number of blanks before day 1. A month starting
        // on Wednesday (4) gives 2.
        Integer offset = month.get(Calendar.DAY_OF_WEEK);

        // 1-based position of the next cell to fill
        Integer startDay = 1;
        if (Calendar.SUNDAY == offset) {
            offset = 6;
        } else {
            offset -= 2;
        }

        if (offset > 0) {
            // Leading cells are INVISIBLE, not GONE, so day 1 stays under its weekday. They show
            // the previous month's last day numbers but carry no date. For example, an offset of 2
            // after a 31-day month starts at 30.
            Calendar m = (Calendar) month.clone();
            m.add(Calendar.MONTH, -1);
            m.set(Calendar.DAY_OF_MONTH, m.getActualMaximum(Calendar.DAY_OF_MONTH) - offset + 1);
            for (int index = 0; index < offset; index++, m.add(Calendar.DAY_OF_MONTH, 1)) {
                CheckableLayout cell = cells.get(startDay - 1);
                cell.setVisibility(View.INVISIBLE);
                cell.setTag(new CellData(m.get(Calendar.DAY_OF_MONTH)).setEnabled(false));
                cell.setEnabled(false);

                if (itemRenderer == null)
                    defaultRenderer.render(cell, (CellData) cell.getTag());
                else
                    itemRenderer.render(cell, (CellData) cell.getTag());

                startDay++;
            }
        }

        // offset is reused here. It is now 1, so the loop runs from day 1 to the last day of the
        // month.
        offset = month.get(Calendar.DAY_OF_MONTH);
        month.set(Calendar.DAY_OF_MONTH, month.getActualMaximum(Calendar.DAY_OF_MONTH));
        int maxDays = month.get(Calendar.DAY_OF_MONTH);
        int renderCellIndex = -1;

        for (int day = offset; day < maxDays + 1; day++) {
            month.set(Calendar.DAY_OF_MONTH, day);

            // Each cell needs its own clone because month changes on the next loop pass.
            Calendar newCal = (Calendar) month.clone();

            CheckableLayout cell = cells.get(startDay - 1);
            cell.setVisibility(View.VISIBLE);

            CellData cellData = new CellData(day);
            cellData.setDate(newCal);

            // In the current month, days up to today are enabled and later days are disabled. The
            // selected day is checked.
            if (month.get(Calendar.MONTH) == this.month) {
                if (selectedDay == day) {
                    cell.setChecked(true);
                    renderCellIndex = startDay - 1;
                }
                else {
                    cell.setChecked(false);
                }

                if (day <= this.day) {
                    cellData.setEnabled(true);
                    cell.setEnabled(true);
                } else {
                    cellData.setEnabled(false);
                    cell.setEnabled(false);
                }
            }
            else if (month.get(Calendar.MONTH) == this.month - 1) {
                if (selectedDay == day) {
                    cell.setChecked(true);
                    renderCellIndex = startDay - 1;
                }
                else {
                    cell.setChecked(false);
                }

                cellData.setEnabled(true);
                cell.setEnabled(true);
            }
            else if (month.get(Calendar.YEAR) == this.year - 1 && month.get(Calendar.MONTH) == 11) {
                if (selectedDay == day) {
                    cell.setChecked(true);
                    renderCellIndex = startDay - 1;
                }
                else {
                    cell.setChecked(false);
                }

                cellData.setEnabled(true);
                cell.setEnabled(true);
            }
            else {
                if (selectedDay == day) {
                    cell.setChecked(true);
                    renderCellIndex = startDay - 1;
                }
                else {
                    cell.setChecked(false);
                }

                cellData.setEnabled(false);
                cell.setEnabled(false);
            }
            cell.setTag(cellData);

            // Rendering comes after setEnabled and setTag, because the renderer reads both.
            if (itemRenderer == null)
                defaultRenderer.render(cell, (CellData) cell.getTag());
            else
                itemRenderer.render(cell, (CellData) cell.getTag());

            startDay++;
        }

        Calendar monthEnd;
        if (calendar != null)
            monthEnd = (Calendar) calendar.clone();
        else
            monthEnd = Calendar.getInstance();
        monthEnd.set(Calendar.DAY_OF_MONTH, monthEnd.getActualMaximum(Calendar.DAY_OF_MONTH));
        // The trailing blanks finish the last week. A last day on Wednesday (4) gives 8 - 4 = 4
        // cells, Thursday to Sunday. A Sunday ending needs none.
        int end = monthEnd.get(Calendar.DAY_OF_WEEK);

        if (Calendar.SUNDAY == end) {
            end = 0;
        } else {
            end = 8 - end;
        }

        if (end > 0) {
            offset = 0;
            for (; offset < end; offset++) {
                CheckableLayout cell = cells.get(startDay - 1);
                cell.setVisibility(View.INVISIBLE);
                // These cells are numbered from 1 upward like the next month's first days, but
                // they have no date, so taps are ignored.
                cell.setTag(new CellData(offset + 1).setEnabled(false));
                cell.setEnabled(false);

                if (itemRenderer == null)
                    defaultRenderer.render(cell, (CellData) cell.getTag());
                else
                    itemRenderer.render(cell, (CellData) cell.getTag());

                startDay++;
            }
        }

        // Cells beyond the last used position become GONE. If five weeks use 35 positions, every
        // cell from index 35 on leaves the layout.
        if (startDay-1<cells.size()) {
            for (int index = startDay-1; index < cells.size(); index++) {
                cells.get(index).setVisibility(GONE);
            }
        }
    }

    public final CellClickListener getCellClickListener() {
        return cellClickListener;
    }

    public final void refresh() {
        updateCells();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // When the bounds change, each cell's height param becomes a seventh of the card's width.
        // For example, 700px gives 100px.
        if (changed && cells.size() > 0) {
            final int size = (r - l)/7;

            for (CheckableLayout l1 : cells) {
                l1.getLayoutParams().height = size;
            }
        }
    }

    /**
     * The calendar must be non-null, and the card must have been built outside edit mode, or
     * headerText is null.
     */
    public void setDateDisplay(Calendar calendar) {
        this.calendar = calendar;
        headerText.setText(new SimpleDateFormat("yyyy-MM-dd   E", Locale.CHINESE).format(calendar.getTime()));
        refresh();
    }

    public void setItemLayout(int itemLayout) {
        this.itemLayout = itemLayout;
    }

    /**
     * The listeners call this only after setDateDisplay, and they do nothing while it is null.
     */
    public void setOnCellItemClick(CellClickListener cellClickListener) {
        this.cellClickListener = cellClickListener;
    }

    /**
     * init has already rendered the cells with the default renderer, so call refresh after setting
     * a renderer to redraw them.
     */
    public void setOnItemRender(CellRenderer itemRenderer) {
        this.itemRenderer = itemRenderer;
    }

}
