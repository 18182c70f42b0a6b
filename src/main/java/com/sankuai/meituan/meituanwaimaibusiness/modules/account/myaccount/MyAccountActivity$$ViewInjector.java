package com.sankuai.meituan.meituanwaimaibusiness.modules.account.myaccount;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Binds each field and click handler to the view with the given id. findRequiredView fails if the
 * layout lacks that view.
 */
public class MyAccountActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyAccountActivity activity, Object source) {
    activity.mAccountName = ((TextView)finder.findRequiredView(source, 2131493221, "field 'mAccountName'"));
    activity.mBindStatus = ((TextView)finder.findRequiredView(source, 2131493224, "field 'mBindStatus'"));
    activity.mBindPhone = ((TextView)finder.findRequiredView(source, 2131493225, "field 'mBindPhone'"));
    View view = finder.findRequiredView(source, 2131493226, "field 'mCheckSwitch' and method 'setCheckSwitch'");
    activity.mCheckSwitch = ((Switch)view);
    view.setOnClickListener(new CheckSwitchClickListener(activity));
    finder.findRequiredView(source, 2131493223, "method 'bindOrRebind'").setOnClickListener(new BindOrRebindClickListener(activity));
    finder.findRequiredView(source, 2131493222, "method 'modifyPassword'").setOnClickListener(new ModifyPasswordClickListener(activity));
  }

  /**
   * Only the fields are cleared. The click listeners stay on the views.
   */
  public static void reset(MyAccountActivity activity) {
    activity.mAccountName = null;
    activity.mBindStatus = null;
    activity.mBindPhone = null;
    activity.mCheckSwitch = null;
  }
}
