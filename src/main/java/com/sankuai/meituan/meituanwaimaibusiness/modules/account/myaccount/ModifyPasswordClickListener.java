/*
 * Forwards clicks on the modify password button to MyAccountActivity.modifyPassword, which opens
 * the password screen or the bind-phone prompt.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.account.myaccount;

import android.view.View;

final class ModifyPasswordClickListener implements View.OnClickListener {
  final MyAccountActivity activity;

  ModifyPasswordClickListener(MyAccountActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
            activity.modifyPassword();
  }
}
