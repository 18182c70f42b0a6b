/*
 * Builds a popup of two horizontal radio groups and a confirm row, all stacked in
 * FoodPopupWindow's vertical menu. Nothing is reported while the user changes selections. Only the
 * confirm row triggers onClick, which reads each group's checked position and passes the pair to
 * the listener. Each group starts with its first button checked, so index 0 is the default for
 * both.
 */
package com.sankuai.meituan.meituanwaimaibusiness.util.widget.poupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * Chooses the order status and the pay type of an order list; confirming hands both indexes to the
 * listener.
 */
public class FilterHistoryOrderPopupWindow extends PopupWindow implements View.OnClickListener {
    private final RadioGroup statusGroup;
    private final RadioGroup payGroup;
    private FilterSelectListener listener;

    public FilterHistoryOrderPopupWindow(Context context) {
        super(FoodPopupWindow.menu(context), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        LinearLayout menu = (LinearLayout) getContentView();
        statusGroup = group(context, "全部", "未完成", "已完成", "已取消");
        payGroup = group(context, "全部", "货到付款", "在线支付");
        menu.addView(statusGroup);
        menu.addView(payGroup);
        menu.addView(FoodPopupWindow.item(context, "确定", this));
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
    }

    private static RadioGroup group(Context context, String... texts) {
        RadioGroup group = new RadioGroup(context);
        group.setOrientation(RadioGroup.HORIZONTAL);
        for (String text : texts) {
            RadioButton button = new RadioButton(context);
            button.setText(text);
            button.setTextColor(Color.DKGRAY);
            group.addView(button);
        }
        ((RadioButton) group.getChildAt(0)).setChecked(true);
        return group;
    }

    private static int checkedIndex(RadioGroup group) {
        // Maps the checked button's id back to its position among the group's children, so the
        // third status button yields 2.
        return group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId()));
    }

    public void setOnFilterSelectListener(FilterSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (listener != null) {
            listener.onFilterChanged(checkedIndex(statusGroup), checkedIndex(payGroup));
        }
    }
}
