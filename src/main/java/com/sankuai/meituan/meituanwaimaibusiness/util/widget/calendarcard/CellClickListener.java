/*
 * Callback a calendar card calls with the CellData of a tapped day or of the month it moved to.
 */
package com.sankuai.meituan.meituanwaimaibusiness.util.widget.calendarcard;

public interface CellClickListener {
    void onCellClick(CellData cellData);
}
