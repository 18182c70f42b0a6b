/*
 * Forwards clicks on the bind or rebind button to MyAccountActivity.bindOrRebind, which chooses
 * how to open the phone-binding screen.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.account.myaccount;

import android.view.View;

final class BindOrRebindClickListener implements View.OnClickListener {
  final MyAccountActivity activity;

  BindOrRebindClickListener(MyAccountActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
            activity.bindOrRebind();
  }
}
