/*
 * Builds a bottom sheet from FoodPopupWindow's shared menu and item helpers, then routes row
 * clicks to two listener fields. The constructor keeps references to the manual, scan and
 * second-category rows, so onClick can tell them apart by identity. The cancel row is not kept, so
 * a click on it only dismisses. Both listeners are public fields set after construction and may
 * stay null, in which case the matching rows just close the popup.
 */
package com.sankuai.meituan.meituanwaimaibusiness.util.widget.poupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVo;

/**
 * The ways to add a food to a category. Type 1 (a category without foods or second-level
 * categories) also offers to add a second-level category.
 */
public class AddFoodPopupWindow extends PopupWindow implements View.OnClickListener {
    public AddFoodActionListener actionListener;
    public AddSecondCategoryListener secondCategoryListener;
    private final WmProductTagVo category;
    private final View manualItem;
    private final View scanItem;
    private final View secondCategoryItem;

    public AddFoodPopupWindow(Context context, WmProductTagVo category, int type) {
        super(FoodPopupWindow.menu(context), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.category = category;
        ViewGroup menu = (ViewGroup) getContentView();
        manualItem = FoodPopupWindow.item(context, "手动新建商品", this);
        scanItem = FoodPopupWindow.item(context, "扫码新建商品", this);
        // The second-category row is always created so onClick can compare against it, but it is
        // attached only when type is 1; for any other type it can never be clicked.
        secondCategoryItem = FoodPopupWindow.item(context, "新建二级分类", this);
        menu.addView(manualItem);
        menu.addView(scanItem);
        if (type == 1) {
            menu.addView(secondCategoryItem);
        }
        menu.addView(FoodPopupWindow.item(context, "取消", this));
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
    }

    public void show(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // Dismisses first, for every row including cancel, so the popup closes even when no
        // listener is set.
        dismiss();
        if (v == manualItem && actionListener != null) {
            actionListener.onManuAddFood(category);
        } else if (v == scanItem && actionListener != null) {
            actionListener.onScanAddFood(category);
        } else if (v == secondCategoryItem && secondCategoryListener != null) {
            secondCategoryListener.onAddSecondCategory(category);
        }
    }
}
