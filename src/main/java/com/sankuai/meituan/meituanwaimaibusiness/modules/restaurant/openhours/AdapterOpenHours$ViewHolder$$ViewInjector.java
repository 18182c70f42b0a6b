/*
 * Binds and unbinds the three views of an open-hours row holder: inject looks each view up by id
 * and casts it, and reset clears the fields again.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.openhours;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.sankuai.meituan.meituanwaimaibusiness.R;

// Generated code from Butter Knife. Do not modify!
public class AdapterOpenHours$ViewHolder$$ViewInjector {
  /**
   * findRequiredView fails if an id is absent, and its message names the quoted field.
   */
  public static void inject(Finder finder, final AdapterOpenHours$ViewHolder target, Object source) {
    target.start = (TextView) finder.findRequiredView(source, R.id.txt_start, "field 'start'");
    target.end = (TextView) finder.findRequiredView(source, R.id.txt_end, "field 'end'");
    target.delete = (ImageView) finder.findRequiredView(source, R.id.btn_delete, "field 'delete'");
  }

  public static void reset(AdapterOpenHours$ViewHolder target) {
    target.start = null;
    target.end = null;
    target.delete = null;
  }
}
