/*
 * Handles a tap on an ExpandCalendarCard day cell: it moves the card's selection to the cell's
 * date, redrawing the grid, and then passes the cell's data to the card's click callback.
 */
package com.sankuai.meituan.meituanwaimaibusiness.util.widget.calendarcard;

import android.view.View;

final class ExpandCellClickListener implements View.OnClickListener {

    final ExpandCalendarCard card;

    ExpandCellClickListener(ExpandCalendarCard card) {
        this.card = card;
    }

    @Override
    public final void onClick(View v) {
        CellData cellData = (CellData) v.getTag();
        // A missing callback, or a blank padding cell with no date, stops the tap here, so the
        // selection stays as it is.
        if (card.getCellClickListener() != null && cellData != null && cellData.getDate() != null) {
            card.setDateDisplay(cellData.getDate());
            card.getCellClickListener().onCellClick(cellData);
        }
    }
}
