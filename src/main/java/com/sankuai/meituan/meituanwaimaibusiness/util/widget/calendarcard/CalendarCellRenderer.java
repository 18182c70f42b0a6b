/*
 * Draws one CalendarCard cell by writing the day number into the cell's first child, which must be
 * a TextView, and giving that text the cell's enabled state.
 */
package com.sankuai.meituan.meituanwaimaibusiness.util.widget.calendarcard;

import android.widget.TextView;

final class CalendarCellRenderer implements CellRenderer {

    final CalendarCard card;

    CalendarCellRenderer(CalendarCard card) {
        this.card = card;
    }

    public void render(CheckableLayout cellView, CellData data) {
    	TextView tv=(TextView)cellView.getChildAt(0);
        tv.setText(data.getDayOfMonth().toString());

        // day 是否可以点击
        tv.setEnabled(cellView.isEnabled());
    }
}
