/*
 * Holds one calendar cell's day number, its full date and whether it can be chosen. The setters
 * return the same instance so that calls can be chained.
 */
package com.sankuai.meituan.meituanwaimaibusiness.util.widget.calendarcard;

import java.util.Calendar;

public final class CellData {
    private Integer dayOfMonth;
    /**
     * Stays null for blank padding cells. The click listeners skip any cell whose date is null.
     */
    private Calendar date;
    /**
     * Defaults to true, so padding cells must call setEnabled(false) explicitly.
     */
    private boolean enabled = true;

    public CellData(Integer dayOfMonth) {
        this.dayOfMonth = dayOfMonth;
    }

    public final CellData setDate(Calendar calendar) {
        this.date = calendar;
        return this;
    }

    public final CellData setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public final Integer getDayOfMonth() {
        return this.dayOfMonth;
    }

    public final Calendar getDate() {
        return this.date;
    }
}
