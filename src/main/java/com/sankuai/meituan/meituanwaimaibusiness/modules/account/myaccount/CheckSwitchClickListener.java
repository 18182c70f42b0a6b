/*
 * Forwards clicks on the verification switch to MyAccountActivity.setCheckSwitch, which runs after
 * the switch has already flipped its checked state.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.account.myaccount;

import android.view.View;

final class CheckSwitchClickListener implements View.OnClickListener {
  final MyAccountActivity activity;

  CheckSwitchClickListener(MyAccountActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
            activity.setCheckSwitch();
  }
}
