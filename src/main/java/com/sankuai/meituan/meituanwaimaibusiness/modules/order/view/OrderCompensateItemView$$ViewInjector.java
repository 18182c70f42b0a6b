/*
 * Fills each view field of an OrderCompensateItemView from the view found under its resource id in
 * source, and clears the same seven fields again. inject has to run before the item view reads any
 * of these fields. reset undoes it, so the view no longer holds references to those child views.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.view;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.MarkerLineLayout;

public class OrderCompensateItemView$$ViewInjector {
  /**
   * Each lookup passes findRequiredView the resource id and a label naming the field it fills, and
   * casts the result to the field's type.
   */
  public static void inject(Finder finder, final com.sankuai.meituan.meituanwaimaibusiness.modules.order.view.OrderCompensateItemView target, Object source) {
    target.imgCompensatePoint = (ImageView) finder.findRequiredView(source, R.id.img_compensate_point, "field 'imgCompensatePoint'");
    target.txtCompensateTitle = (TextView) finder.findRequiredView(source, R.id.txt_compensate_title, "field 'txtCompensateTitle'");
    target.txtCompensateTime = (TextView) finder.findRequiredView(source, R.id.txt_compensate_time, "field 'txtCompensateTime'");
    target.btnCompensateAction = (TextView) finder.findRequiredView(source, R.id.btn_compensate_action, "field 'btnCompensateAction'");
    target.txtCompensateDesc = (TextView) finder.findRequiredView(source, R.id.txt_compensate_desc, "field 'txtCompensateDesc'");
    // bottomDivider is declared as a plain View, so its lookup needs no cast.
    target.bottomDivider = finder.findRequiredView(source, R.id.bottom_divider, "field 'bottomDivider'");
    target.compensateItemview = (MarkerLineLayout) finder.findRequiredView(source, R.id.compensate_item_view, "field 'compensateItemview'");
  }

  /**
   * Sets every field that inject filled back to null, in the same order.
   */
  public static void reset(com.sankuai.meituan.meituanwaimaibusiness.modules.order.view.OrderCompensateItemView target) {
    target.imgCompensatePoint = null;
    target.txtCompensateTitle = null;
    target.txtCompensateTime = null;
    target.btnCompensateAction = null;
    target.txtCompensateDesc = null;
    target.bottomDivider = null;
    target.compensateItemview = null;
  }
}
