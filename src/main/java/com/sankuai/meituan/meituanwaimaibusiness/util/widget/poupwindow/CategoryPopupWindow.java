/*
 * Renders a category tree as a flat, scrollable list of rows, showing depth by indenting each name
 * four spaces per level. Each row carries its WmProductTagVo as the view tag, so the single
 * onClick can recover the choice without a lookup table. Rows come from FoodPopupWindow.item, and
 * the listener is set after construction through setSelectListener; until then a click only
 * dismisses.
 */
package com.sankuai.meituan.meituanwaimaibusiness.util.widget.poupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVo;

import java.util.List;

/**
 * Lists the categories, each followed by its second-level ones, with the selected one marked; a
 * click hands the chosen category to the listener.
 */
public class CategoryPopupWindow extends PopupWindow implements View.OnClickListener {
    private CategorySelectListener listener;

    public CategoryPopupWindow(Context context, WmProductTagVo selected, List<WmProductTagVo> categories) {
        // The ScrollView is the content view and holds a single LinearLayout, since a ScrollView
        // takes only one child; long lists scroll inside it.
        super(new ScrollView(context), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        LinearLayout menu = FoodPopupWindow.menu(context);
        ((ViewGroup) getContentView()).addView(menu);
        addItems(context, menu, selected, categories, "");
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
    }

    private void addItems(Context context, LinearLayout menu, WmProductTagVo selected, List<WmProductTagVo> categories,
                          String indent) {
        if (categories == null) {
            return;
        }
        for (WmProductTagVo category : categories) {
            TextView item = FoodPopupWindow.item(context, indent + category.name, this);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setTag(category);
            // Matching is by id, not by reference, so a selected object from another load still
            // highlights; every row with that id is marked.
            if (selected != null && selected.id == category.id) {
                item.setBackgroundColor(0xFFFFE0B2);
            }
            menu.addView(item);
            // Depth-first recursion puts each category's descendants directly below it, one indent
            // level deeper.
            addItems(context, menu, selected, category.subWmProductTagVos, indent + "    ");
        }
    }

    public void show(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public void setSelectListener(CategorySelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (listener != null) {
            listener.onCategorySelected((WmProductTagVo) v.getTag());
        }
    }
}
