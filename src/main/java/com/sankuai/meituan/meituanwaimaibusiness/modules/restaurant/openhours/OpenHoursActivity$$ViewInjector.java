/*
 * Wires the open-hours activity to its layout: inject assigns six views by id and attaches an
 * OpenDayClickListener to the clear button, and reset nulls those six fields.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.openhours;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.sankuai.meituan.meituanwaimaibusiness.R;

// Generated code from Butter Knife. Do not modify!
public class OpenHoursActivity$$ViewInjector {
  /**
   * source is the object searched for the ids; every lookup here is required, so a layout that
   * lacks one of these ids fails at injection.
   */
  public static void inject(Finder finder, final OpenHoursActivity target, Object source) {
    target.mTxtOpenDay = (TextView) finder.findRequiredView(source, R.id.tv_open_day_desc, "field 'mTxtOpenDay'");
    target.mListOpenHours = (ListView) finder.findRequiredView(source, R.id.list_open_hours, "field 'mListOpenHours'");
    target.mBtnAddOpenHour = (Button) finder.findRequiredView(source, R.id.btn_add_open_hour, "field 'mBtnAddOpenHour'");
    target.mLlDeliveryTime = (LinearLayout) finder.findRequiredView(source, R.id.ll_delivery_time, "field 'mLlDeliveryTime'");
    target.mDeliveryTime = (TextView) finder.findRequiredView(source, R.id.tv_delivery_time, "field 'mDeliveryTime'");
    target.txtDeliveryTimeModifyDesc = (TextView) finder.findRequiredView(source, R.id.txt_delivery_time_modify_desc, "field 'txtDeliveryTimeModifyDesc'");
    View view;
    // The clear button is not stored in a field; this listener is its only link to the activity.
    view = finder.findRequiredView(source, R.id.btn_clear, "method 'clickOpenDay'");
    view.setOnClickListener(
      new OpenDayClickListener(target)
    );
  }

  /**
   * reset clears fields only; the clear button keeps its listener.
   */
  public static void reset(OpenHoursActivity target) {
    target.mTxtOpenDay = null;
    target.mListOpenHours = null;
    target.mBtnAddOpenHour = null;
    target.mLlDeliveryTime = null;
    target.mDeliveryTime = null;
    target.txtDeliveryTimeModifyDesc = null;
  }
}
