/*
 * Flips the CalendarCard's expanded flag on a click and asks the card to rebuild its cells.
 */
package com.sankuai.meituan.meituanwaimaibusiness.util.widget.calendarcard;

import android.view.View;

final class CalendarToggleListener implements View.OnClickListener {

    final CalendarCard card;

    CalendarToggleListener(CalendarCard card) {
        this.card = card;
    }

    @Override
    public final void onClick(View v) {
        card.expanded = !card.expanded;
        // The rebuild must come after the flip so that the cells are laid out from the new value.
        card.updateCells();
    }
}
