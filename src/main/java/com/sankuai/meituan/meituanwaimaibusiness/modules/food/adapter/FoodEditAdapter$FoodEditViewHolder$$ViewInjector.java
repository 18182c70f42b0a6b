/*
 * Binds the fifteen views of one product row onto the holder's fields and clears them again.
 * inject looks each view up by id in the given source and casts it to the field's type; reset sets
 * every one of those fields back to null. Both methods cover the same fields, so a field added to
 * the holder needs a line in each.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.adapter;

import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.flowlayout.FlowLayout;

public class FoodEditAdapter$FoodEditViewHolder$$ViewInjector {

    /**
     * Each lookup fails with an error naming the field when its id is missing from the source, so
     * the product row layout must hold all fifteen ids; a view of the wrong type fails at the
     * cast.
     */
    public static void inject(ButterKnife.Finder finder, final FoodEditAdapter$FoodEditViewHolder target, Object source) {
        target.rlItemFoodEdit = (RelativeLayout) finder.findRequiredView(source, R.id.rl_item_food_edit, "field 'rlItemFoodEdit'");

        target.cbFoodSelect = (CheckBox) finder.findRequiredView(source, R.id.cb_food_select, "field 'cbFoodSelect'");

        target.imgFood = (ImageView) finder.findRequiredView(source, R.id.img_food, "field 'imgFood'");

        target.txtFoodOffline = (TextView) finder.findRequiredView(source, R.id.txt_food_offline, "field 'txtFoodOffline'");

        target.txtFoodAudit = (TextView) finder.findRequiredView(source, R.id.txt_food_audit, "field 'txtFoodAudit'");

        target.flFoodImg = (FrameLayout) finder.findRequiredView(source, R.id.fl_food_img, "field 'flFoodImg'");

        // The drag handle found here is the view the holder later listens on for touches that
        // start a drag.
        target.btnFoodDrag = (ImageView) finder.findRequiredView(source, R.id.btn_food_drag, "field 'btnFoodDrag'");

        target.btnFoodSetTop = (ImageView) finder.findRequiredView(source, R.id.btn_food_set_top, "field 'btnFoodSetTop'");

        target.txtFoodName = (TextView) finder.findRequiredView(source, R.id.txt_food_name, "field 'txtFoodName'");

        target.flFoodTags = (FlowLayout) finder.findRequiredView(source, R.id.fl_food_tags, "field 'flFoodTags'");

        target.txtFoodStockSaleMounth = (TextView) finder.findRequiredView(source, R.id.txt_food_stock_sale_mounth, "field 'txtFoodStockSaleMounth'");

        target.txtFoodCurrentPrice = (TextView) finder.findRequiredView(source, R.id.txt_food_current_price, "field 'txtFoodCurrentPrice'");

        target.txtFoodOriginPrice = (TextView) finder.findRequiredView(source, R.id.txt_food_origin_price, "field 'txtFoodOriginPrice'");

        target.rlFoodPrice = (RelativeLayout) finder.findRequiredView(source, R.id.rl_food_price, "field 'rlFoodPrice'");

        target.rlFoodEditAttris = (RelativeLayout) finder.findRequiredView(source, R.id.rl_food_edit_attris, "field 'rlFoodEditAttris'");
    }

    /**
     * After reset the holder keeps no view references, so any use of these fields before the next
     * inject sees null.
     */
    public static void reset(FoodEditAdapter$FoodEditViewHolder target) {
        target.rlItemFoodEdit = null;
        target.cbFoodSelect = null;
        target.imgFood = null;
        target.txtFoodOffline = null;
        target.txtFoodAudit = null;
        target.flFoodImg = null;
        target.btnFoodDrag = null;
        target.btnFoodSetTop = null;
        target.txtFoodName = null;
        target.flFoodTags = null;
        target.txtFoodStockSaleMounth = null;
        target.txtFoodCurrentPrice = null;
        target.txtFoodOriginPrice = null;
        target.rlFoodPrice = null;
        target.rlFoodEditAttris = null;
    }
}
