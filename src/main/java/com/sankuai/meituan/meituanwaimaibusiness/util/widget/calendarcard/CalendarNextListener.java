/*
 * Moves a CalendarCard forward one month when its next control is clicked. It starts from a copy
 * of the card's displayed calendar, or from now if none is set, then tells the card to show the
 * new date. It then reports that date to the card's cell callback as an enabled CellData, as if
 * that day had been tapped.
 */
package com.sankuai.meituan.meituanwaimaibusiness.util.widget.calendarcard;

import android.view.View;

import java.util.Calendar;

final class CalendarNextListener implements View.OnClickListener {

    final CalendarCard card;

    CalendarNextListener(CalendarCard card) {
        this.card = card;
    }

    @Override
    public final void onClick(View v) {
        Calendar newCal;
        if (card.displayCalendar != null)
            newCal = (Calendar) card.displayCalendar.clone();
        else
            newCal = Calendar.getInstance();

        // A lenient Calendar resolves month index 12 to January of the next year, so stepping
        // forward from December works.
        newCal.set(Calendar.MONTH, newCal.get(Calendar.MONTH) + 1);
        // The new month uses today's day number. Both fields are set before anything reads them,
        // so they are resolved together.
        newCal.set(Calendar.DAY_OF_MONTH, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));

        card.setDateDisplay(newCal);

        // The reported data is built from the new date and marked enabled.
        CellData cellData = new CellData(newCal.get(Calendar.DAY_OF_MONTH));
        cellData.setDate(newCal);
        cellData.setEnabled(true);

        if (card.getOnCellItemClick() != null)
            card.getOnCellItemClick().onCellClick(cellData);
    }
}
