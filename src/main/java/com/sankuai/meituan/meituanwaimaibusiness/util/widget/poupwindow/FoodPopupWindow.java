/*
 * Supplies the static menu and item builders that the other popups in this package use for their
 * content, and is itself a one-item dropdown menu. The popup shows as a dropdown under an anchor,
 * sized to its content. Every click dismisses it before calling the listener's single method.
 */
package com.sankuai.meituan.meituanwaimaibusiness.util.widget.poupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import unnamed.DisplayUtils;

/**
 * The "more" menu of the food screens: one item that opens the foods taken off sale.
 */
public class FoodPopupWindow extends PopupWindow implements View.OnClickListener {
    private PopupActionListener listener;

    public FoodPopupWindow(Activity activity, int type) {
        // menu() runs before super, as Java requires for constructor arguments, so it cannot touch
        // instance state; it needs only the activity as a Context.
        super(menu(activity), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ((ViewGroup) getContentView()).addView(item(activity, "已下架商品", this));
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
    }

    /**
     * A white vertical list for menu items.
     */
    static LinearLayout menu(Context context) {
        LinearLayout menu = new LinearLayout(context);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(Color.WHITE);
        return menu;
    }

    /**
     * A 48dp high menu item with dark text.
     */
    static TextView item(Context context, String text, View.OnClickListener listener) {
        TextView item = new TextView(context);
        item.setText(text);
        item.setTextColor(Color.DKGRAY);
        item.setGravity(Gravity.CENTER);
        // setMinHeight lets a longer text grow the row beyond 48dp instead of clipping it.
        item.setMinHeight(DisplayUtils.dip2px(context, 48));
        item.setPadding(DisplayUtils.dip2px(context, 16), 0, DisplayUtils.dip2px(context, 16), 0);
        item.setOnClickListener(listener);
        return item;
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }

    public void setOnPopupActionListener(PopupActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Dismissing before the callback lets the listener open another screen or popup without
        // this one still showing.
        dismiss();
        if (listener != null) {
            listener.onPopupAction();
        }
    }
}
