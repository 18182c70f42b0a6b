/*
 * Draws an ExpandCalendarCard cell by writing its day number into the cell's text and giving the
 * text the cell's enabled state, which updateCells set before calling this.
 */
package com.sankuai.meituan.meituanwaimaibusiness.util.widget.calendarcard;

import android.widget.TextView;

final class ExpandCellRenderer implements CellRenderer {

    final ExpandCalendarCard card;

    ExpandCellRenderer(ExpandCalendarCard card) {
        this.card = card;
    }

    @Override
    public void render(CheckableLayout cellView, CellData data) {
    	// The first child is the view inflated from the item layout in init, and it must be a
    	// TextView.
    	TextView tv=(TextView)cellView.getChildAt(0);
        tv.setText(data.getDayOfMonth().toString());

        // day 是否可以点击
        tv.setEnabled(cellView.isEnabled());
    }
}
