/*
 * Wires MyAccountActivity's views by id through ButterKnife's Finder. inject fills the three text
 * fields and the switch, then attaches listeners that call back into the activity. reset clears
 * the view fields again. Each findRequiredView call is given a description naming the field or
 * method, so a missing id is reported against it.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.account.myaccount;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import com.sankuai.meituan.meituanwaimaibusiness.R;

public class MyAccountActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyAccountActivity activity, Object source) {
    activity.mAccountName = ((TextView)finder.findRequiredView(source, R.id.account_name, "field 'mAccountName'"));
    activity.mBindStatus = ((TextView)finder.findRequiredView(source, R.id.bind_status, "field 'mBindStatus'"));
    activity.mBindPhone = ((TextView)finder.findRequiredView(source, R.id.bind_phone, "field 'mBindPhone'"));
    // The switch is looked up once and serves both as mCheckSwitch and as the view whose listener
    // calls setCheckSwitch.
    View view = finder.findRequiredView(source, R.id.check_switch, "field 'mCheckSwitch' and method 'setCheckSwitch'");
    activity.mCheckSwitch = ((Switch)view);
    view.setOnClickListener(new CheckSwitchClickListener(activity));
    finder.findRequiredView(source, R.id.bind_rebind_btn, "method 'bindOrRebind'").setOnClickListener(new BindOrRebindClickListener(activity));
    finder.findRequiredView(source, R.id.modify_password_btn, "method 'modifyPassword'").setOnClickListener(new ModifyPasswordClickListener(activity));
  }

  public static void reset(MyAccountActivity activity) {
    activity.mAccountName = null;
    activity.mBindStatus = null;
    activity.mBindPhone = null;
    activity.mCheckSwitch = null;
  }
}
