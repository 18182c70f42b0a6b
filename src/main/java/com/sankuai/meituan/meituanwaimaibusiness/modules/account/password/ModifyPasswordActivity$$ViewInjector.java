package com.sankuai.meituan.meituanwaimaibusiness.modules.account.password;

import android.widget.EditText;

import butterknife.ButterKnife;

/**
 * Binds the three inputs and the confirm button by id. The button calls modify().
 */
public class ModifyPasswordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ModifyPasswordActivity activity, Object source) {
    activity.mCurrentPassword = ((EditText)finder.findRequiredView(source, 2131493216, "field 'mCurrentPassword'"));
    activity.mNewPassword = ((EditText)finder.findRequiredView(source, 2131493217, "field 'mNewPassword'"));
    activity.mNewPasswordConfirm = ((EditText)finder.findRequiredView(source, 2131493218, "field 'mNewPasswordConfirm'"));
    finder.findRequiredView(source, 2131493219, "method 'modify'").setOnClickListener(new ModifyButtonClickListener(activity));
  }

  /**
   * The button's click listener is not cleared here.
   */
  public static void reset(ModifyPasswordActivity activity) {
    activity.mCurrentPassword = null;
    activity.mNewPassword = null;
    activity.mNewPasswordConfirm = null;
  }
}
