/*
 * Handles the cancel button of the dialog that confirms turning verification off: toggling the
 * switch restores the checked state the user tried to leave.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.account.myaccount;

import android.content.DialogInterface;

final class DisableVerifyCancelListener implements DialogInterface.OnClickListener {
  final MyAccountActivity activity;

  DisableVerifyCancelListener(MyAccountActivity activity) {
    this.activity = activity;
  }

  public final void onClick(DialogInterface dialog, int which) {
            activity.mCheckSwitch.toggle();
  }
}
