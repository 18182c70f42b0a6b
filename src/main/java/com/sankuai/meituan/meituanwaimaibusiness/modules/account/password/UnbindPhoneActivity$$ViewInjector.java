/*
 * Attaches a listener that calls UnbindPhoneActivity.bindPhone to the go-bind button; reset is
 * empty because no view is kept in a field.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.account.password;

import butterknife.ButterKnife;
import com.sankuai.meituan.meituanwaimaibusiness.R;

public class UnbindPhoneActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final UnbindPhoneActivity activity, Object source) {
    finder.findRequiredView(source, R.id.btn_go_bind, "method 'bindPhone'").setOnClickListener(new BindPhoneClickListener(activity));
  }

  public static void reset(UnbindPhoneActivity activity) {
  }
}
