/*
 * Full-screen popup that shows a calendar card over a dimmed background. A dismiss view inside the
 * layout closes the popup. The three public methods pass refresh, display-date and cell-click
 * calls straight to the card. OrderFindFragment builds one instance in onCreateView and wires its
 * cell listener there, and OrderFindClickListener shows it under the date label.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordersearch;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.calendarcard.CellClickListener;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.calendarcard.ExpandCalendarCard;

import java.util.Calendar;

/**
 * 日历弹出窗口类。
 */
public final class CalendarPopupWindow extends PopupWindow {

    private View dismissView;
    private ExpandCalendarCard calendarCard;

    public CalendarPopupWindow(Context context) {
        // The layout is inflated without a parent, and both the card and the dismiss view must
        // exist in it because each is used without a null check.
        View contentView = View.inflate(context, R.layout.calendar_card, null);
        calendarCard = (ExpandCalendarCard) contentView.findViewById(R.id.expand_calendar_card);
        dismissView = contentView.findViewById(R.id.dismiss_view);
        dismissView.setOnClickListener(new DismissClickListener(this));
        setContentView(contentView);
        // Both dimensions match the parent, so the popup fills the space it is given and the
        // popup_dimm colour set below shows around the card.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Being focusable and outside-touchable lets taps outside the content, and the back key,
        // close the popup.
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.popup_dimm)));
    }

    public final void refresh() {
        calendarCard.refresh();
    }

    public final void setCellClickListener(CellClickListener listener) {
        calendarCard.setOnCellItemClick(listener);
    }

    public final void setDisplayDate(Calendar current) {
        calendarCard.setDateDisplay(current);
    }
}
