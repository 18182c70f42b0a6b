/*
 * Robolectric test of CalendarCard that counts the cells in its grid. In collapsed mode the card
 * shows one week. After the toggle it shows the whole month, with only the days up to today
 * enabled. The previous and next buttons change the month and report the month's first day through
 * the cell click listener, which the test collects in `heard`.
 */
package com.sankuai.meituan.meituanwaimaibusiness.util.widget.calendarcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.sankuai.meituan.meituanwaimaibusiness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CalendarCardTest {
    private final List<CellData> heard = new ArrayList<>();

    /**
     * Walks each row under calendar_content and each cell in the row. With enabledOnly it counts
     * cells that are both enabled and visible; otherwise it counts every cell that is not GONE, so
     * INVISIBLE padding cells still count and a full grid comes out as whole weeks.
     */
    private static int count(CalendarCard card, boolean enabledOnly) {
        ViewGroup rows = card.findViewById(R.id.calendar_content);
        int n = 0;
        for (int r = 0; r < rows.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                View cell = row.getChildAt(c);
                if (enabledOnly ? cell.isEnabled() && cell.getVisibility() == View.VISIBLE : cell.getVisibility() != View.GONE) {
                    n++;
                }
            }
        }
        return n;
    }

    @Test
    public void enablesDaysUpToTodayMovesBetweenMonthsAndCollapsesToTheSelectedWeek() {
        CalendarCard card = new CalendarCard(RuntimeEnvironment.getApplication());
        card.setOnCellItemClick(heard::add);
        Calendar today = Calendar.getInstance();

        // Collapsed, the card shows a single row of seven days.
        assertEquals(7, count(card, false));
        card.findViewById(R.id.calendar_toggle).performClick();
        int shown = count(card, false);
        // Expanded, the grid holds whole weeks of at least four rows, for example 35 cells for a
        // month that spans five weeks.
        assertEquals(0, shown % 7);
        assertTrue(shown >= 28);
        // In the current month only day 1 through today are enabled, so on the 17th the count is
        // 17.
        assertEquals(today.get(Calendar.DAY_OF_MONTH), count(card, true));
        assertEquals(View.VISIBLE, card.findViewById(R.id.calendar_prev_button).getVisibility());

        card.findViewById(R.id.calendar_prev_button).performClick();
        // Moving back one month fires the click listener once, with day 1 of the month now shown.
        Calendar shownMonth = heard.get(0).getDate();
        assertEquals(1, shownMonth.get(Calendar.DAY_OF_MONTH));
        // Adding 11 before taking mod 12 wraps January (0) back to December (11).
        assertEquals((today.get(Calendar.MONTH) + 11) % 12, shownMonth.get(Calendar.MONTH));
        // Every day of a past month is enabled, for example 30 for a 30-day month.
        assertEquals(shownMonth.getActualMaximum(Calendar.DAY_OF_MONTH), count(card, true));
        assertEquals(View.VISIBLE, card.findViewById(R.id.calendar_next_button).getVisibility());

        card.findViewById(R.id.calendar_next_button).performClick();
        assertEquals(today.get(Calendar.MONTH), heard.get(1).getDate().get(Calendar.MONTH));
        assertEquals(today.get(Calendar.DAY_OF_MONTH), count(card, true));
    }
}
