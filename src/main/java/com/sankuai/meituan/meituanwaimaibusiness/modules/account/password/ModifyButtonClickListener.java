/*
 * Forwards clicks on the confirm button to ModifyPasswordActivity.modify, which validates the
 * three fields before any request is sent.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.account.password;

import android.view.View;

final class ModifyButtonClickListener implements View.OnClickListener {
  final ModifyPasswordActivity activity;

  ModifyButtonClickListener(ModifyPasswordActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
            activity.modify();
  }
}
