/*
 * Handles the confirm button of that dialog by sending the disabled setting through
 * MyAccountActivity.verifyDevice(false); the switch stays unchecked unless the request fails.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.account.myaccount;

import android.content.DialogInterface;

final class DisableVerifyConfirmListener implements DialogInterface.OnClickListener {
  final MyAccountActivity activity;

  DisableVerifyConfirmListener(MyAccountActivity activity) {
    this.activity = activity;
  }

  public final void onClick(DialogInterface dialog, int which) {
            activity.verifyDevice(false);
  }
}
