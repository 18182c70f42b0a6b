/*
 * Handles a tap on a CalendarCard day cell: it reads the CellData tag from the tapped view, moves
 * the card's displayed date to that day and then passes the same data to the card's click
 * callback.
 */
package com.sankuai.meituan.meituanwaimaibusiness.util.widget.calendarcard;

import android.view.View;

final class CalendarCellClickListener implements View.OnClickListener {

    final CalendarCard card;

    CalendarCellClickListener(CalendarCard card) {
        this.card = card;
    }

    public final void onClick(View v) {
        CellData cellData = (CellData) v.getTag();
        // Nothing happens when no callback is set or the tag has no date, so a cell tagged only
        // with a day number ignores taps.
        if (card.getOnCellItemClick() != null && cellData != null && cellData.getDate() != null) {
            card.setDateDisplay(cellData.getDate());
            card.getOnCellItemClick().onCellClick(cellData);
        }
    }
}
