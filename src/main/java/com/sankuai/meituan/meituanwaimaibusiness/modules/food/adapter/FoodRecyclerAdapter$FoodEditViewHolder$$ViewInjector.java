package com.sankuai.meituan.meituanwaimaibusiness.modules.food.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sankuai.meituan.meituanwaimaibusiness.util.widget.flowlayout.FlowLayout;

/**
 * This binds each holder field to its view by resource id. The quoted field name is used in the
 * error raised when a required view is missing from the item layout.
 */
public class FoodRecyclerAdapter$FoodEditViewHolder$$ViewInjector {
  /**
   * source is the item view handed over by the holder constructor. Each lookup is independent, so
   * the order of the lines does not matter.
   */
  public static void inject(ButterKnife.Finder finder, final FoodRecyclerAdapter.FoodEditViewHolder target, Object source) {
    target.cbFoodCheck = (CheckBox) finder.findRequiredView(source, 2131493753, "field 'cbFoodCheck'");
    target.imgFood = (ImageView) finder.findRequiredView(source, 2131493727, "field 'imgFood'");
    target.txtFoodOffline = (TextView) finder.findRequiredView(source, 2131493728, "field 'txtFoodOffline'");
    target.txtFoodAudit = (TextView) finder.findRequiredView(source, 2131493729, "field 'txtFoodAudit'");
    target.btnFoodRecycler = (TextView) finder.findRequiredView(source, 2131493754, "field 'btnFoodRecycler'");
    target.txtFoodName = (TextView) finder.findRequiredView(source, 2131493730, "field 'txtFoodName'");
    target.flFoodTags = (FlowLayout) finder.findRequiredView(source, 2131493731, "field 'flFoodTags'");
    target.txtFoodStock = (TextView) finder.findRequiredView(source, 2131493733, "field 'txtFoodStock'");
    target.txtFoodSaleMounth = (TextView) finder.findRequiredView(source, 2131493734, "field 'txtFoodSaleMounth'");
    target.rlFoodStock = (RelativeLayout) finder.findRequiredView(source, 2131493732, "field 'rlFoodStock'");
    target.txtFoodCurrentPrice = (TextView) finder.findRequiredView(source, 2131493736, "field 'txtFoodCurrentPrice'");
    target.txtFoodOriginPrice = (TextView) finder.findRequiredView(source, 2131493737, "field 'txtFoodOriginPrice'");
    target.rlFoodPrice = (RelativeLayout) finder.findRequiredView(source, 2131493735, "field 'rlFoodPrice'");
    target.rlFoodEditAttris = (RelativeLayout) finder.findRequiredView(source, 2131493746, "field 'rlFoodEditAttris'");
    target.rlItemFoodEdit = (RelativeLayout) finder.findRequiredView(source, 2131493742, "field 'rlItemFoodEdit'");
  }

  /**
   * Clearing every field drops the holder's references to its views. A bind after reset would fail
   * on the first field it touches.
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
