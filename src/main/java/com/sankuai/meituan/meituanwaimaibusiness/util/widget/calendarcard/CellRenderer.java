/*
 * Lets a calendar card pass each cell view and its CellData to drawing code that can be swapped
 * out.
 */
package com.sankuai.meituan.meituanwaimaibusiness.util.widget.calendarcard;

public interface CellRenderer {
    void render(CheckableLayout cellView, CellData cellData);
}
