/*
 * Turns a tap on a calendar cell into a statistics reload for that cell's date in PoiStatActivity,
 * then logs a click event.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.account.statistical;

import com.sankuai.meituan.meituanwaimaibusiness.util.widget.calendarcard.CellClickListener;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.calendarcard.CellData;

import unnamed.Analytics;

final class CalendarCellClickListener implements CellClickListener {
	private final PoiStatActivity activity;

	CalendarCellClickListener(PoiStatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCellClick(CellData cell) {
		// The cell's date is passed on as epoch milliseconds. loadData stores it for the order
		// list and formats it into the request date.
		activity.loadData(cell.getDate().getTime().getTime());
		Analytics.logEvent(activity.getApplicationContext(), "30000020", "click_date");
	}
}
