/*
 * Binds ModifyPasswordActivity's three password fields by id and attaches a listener that calls
 * modify to the confirm button. reset clears only the field references.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.account.password;

import android.widget.EditText;

import butterknife.ButterKnife;
import com.sankuai.meituan.meituanwaimaibusiness.R;

public class ModifyPasswordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ModifyPasswordActivity activity, Object source) {
    activity.mCurrentPassword = ((EditText)finder.findRequiredView(source, R.id.current_password, "field 'mCurrentPassword'"));
    activity.mNewPassword = ((EditText)finder.findRequiredView(source, R.id.new_password, "field 'mNewPassword'"));
    activity.mNewPasswordConfirm = ((EditText)finder.findRequiredView(source, R.id.new_password_confirm, "field 'mNewPasswordConfirm'"));
    // The confirm button is not kept in a field; only its listener holds a reference to the
    // activity.
    finder.findRequiredView(source, R.id.confirm_modification, "method 'modify'").setOnClickListener(new ModifyButtonClickListener(activity));
  }

  public static void reset(ModifyPasswordActivity activity) {
    activity.mCurrentPassword = null;
    activity.mNewPassword = null;
    activity.mNewPasswordConfirm = null;
  }
}
