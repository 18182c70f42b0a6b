/*
 * Forwards clicks on the go-bind button to UnbindPhoneActivity.bindPhone, which opens phone
 * binding and then closes the prompt.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.account.password;

import android.view.View;

final class BindPhoneClickListener implements View.OnClickListener {
  final UnbindPhoneActivity activity;

  BindPhoneClickListener(UnbindPhoneActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
            activity.bindPhone();
  }
}
