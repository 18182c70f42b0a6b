/*
 * Moves a CalendarCard back one month when its prev control is clicked. It starts from a copy of
 * the displayed calendar, or from now, sets day 1, shows that date and reports it to the card's
 * cell callback.
 */
package com.sankuai.meituan.meituanwaimaibusiness.util.widget.calendarcard;

import android.view.View;

import java.util.Calendar;

final class CalendarPrevListener implements View.OnClickListener {

    final CalendarCard card;

    CalendarPrevListener(CalendarCard card) {
        this.card = card;
    }

    @Override
    public final void onClick(View v) {
        Calendar newCal;
        if (card.displayCalendar != null)
            newCal = (Calendar) card.displayCalendar.clone();
        else
            newCal = Calendar.getInstance();

        // Month index -1 from January resolves to December of the year before.
        newCal.set(Calendar.MONTH, newCal.get(Calendar.MONTH) - 1);
        // Setting day 1 before any field is read makes the pair resolve together, so from day 31
        // the result is day 1 of the prior month rather than an overflow into the current one.
        newCal.set(Calendar.DAY_OF_MONTH, 1);
        card.setDateDisplay(newCal);

        CellData cellData = new CellData(newCal.get(Calendar.DAY_OF_MONTH));
        cellData.setDate(newCal);
        cellData.setEnabled(true);

        if (card.getOnCellItemClick() != null)
            card.getOnCellItemClick().onCellClick(cellData);
    }
}
