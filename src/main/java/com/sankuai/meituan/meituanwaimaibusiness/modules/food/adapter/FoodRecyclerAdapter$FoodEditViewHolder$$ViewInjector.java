/*
 * Fills and clears the @InjectView fields of FoodRecyclerAdapter.FoodEditViewHolder. The holder's
 * constructor reaches inject through ButterKnife.inject, which looks up each view by id inside the
 * item view and assigns it to the matching field. reset sets every field inject assigns back to
 * null, releasing those views from the holder. The fields are package-private so this class, in
 * the same package, can write them.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.flowlayout.FlowLayout;

public class FoodRecyclerAdapter$FoodEditViewHolder$$ViewInjector {
  /**
   * For each of the fifteen fields, findRequiredView searches source for the id and throws, naming
   * the field in its message, when the layout lacks it; the cast then fails if the view has a
   * different type.
   */
  public static void inject(ButterKnife.Finder finder, final FoodRecyclerAdapter.FoodEditViewHolder target, Object source) {
    target.cbFoodCheck = (CheckBox) finder.findRequiredView(source, R.id.cb_food_check, "field 'cbFoodCheck'");
    target.imgFood = (ImageView) finder.findRequiredView(source, R.id.img_food, "field 'imgFood'");
    target.txtFoodOffline = (TextView) finder.findRequiredView(source, R.id.txt_food_offline, "field 'txtFoodOffline'");
    target.txtFoodAudit = (TextView) finder.findRequiredView(source, R.id.txt_food_audit, "field 'txtFoodAudit'");
    target.btnFoodRecycler = (TextView) finder.findRequiredView(source, R.id.btn_food_recycler, "field 'btnFoodRecycler'");
    target.txtFoodName = (TextView) finder.findRequiredView(source, R.id.txt_food_name, "field 'txtFoodName'");
    // The tag row is a FlowLayout, so the layout's fl_food_tags view must be that widget, not a
    // plain ViewGroup.
    target.flFoodTags = (FlowLayout) finder.findRequiredView(source, R.id.fl_food_tags, "field 'flFoodTags'");
    target.txtFoodStock = (TextView) finder.findRequiredView(source, R.id.txt_food_stock, "field 'txtFoodStock'");
    target.txtFoodSaleMounth = (TextView) finder.findRequiredView(source, R.id.txt_food_sale_mounth, "field 'txtFoodSaleMounth'");
    target.rlFoodStock = (RelativeLayout) finder.findRequiredView(source, R.id.rl_food_stock, "field 'rlFoodStock'");
    target.txtFoodCurrentPrice = (TextView) finder.findRequiredView(source, R.id.txt_food_current_price, "field 'txtFoodCurrentPrice'");
    target.txtFoodOriginPrice = (TextView) finder.findRequiredView(source, R.id.txt_food_origin_price, "field 'txtFoodOriginPrice'");
    target.rlFoodPrice = (RelativeLayout) finder.findRequiredView(source, R.id.rl_food_price, "field 'rlFoodPrice'");
    target.rlFoodEditAttris = (RelativeLayout) finder.findRequiredView(source, R.id.rl_food_edit_attris, "field 'rlFoodEditAttris'");
    target.rlItemFoodEdit = (RelativeLayout) finder.findRequiredView(source, R.id.rl_item_food_edit, "field 'rlItemFoodEdit'");
  }

  /**
   * Clears the same fifteen fields that inject sets, so no view stays reachable through the holder
   * after reset.
   */
  public static void reset(FoodRecyclerAdapter.FoodEditViewHolder target) {
    target.cbFoodCheck = null;
    target.imgFood = null;
    target.txtFoodOffline = null;
    target.txtFoodAudit = null;
    target.btnFoodRecycler = null;
    target.txtFoodName = null;
    target.flFoodTags = null;
    target.txtFoodStock = null;
    target.txtFoodSaleMounth = null;
    target.rlFoodStock = null;
    target.txtFoodCurrentPrice = null;
    target.txtFoodOriginPrice = null;
    target.rlFoodPrice = null;
    target.rlFoodEditAttris = null;
    target.rlItemFoodEdit = null;
  }
}
