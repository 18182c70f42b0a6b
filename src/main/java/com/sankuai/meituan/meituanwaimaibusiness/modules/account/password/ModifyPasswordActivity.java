/*
 * Changes the account password from three input fields. modify checks, in order, that a username
 * exists, that each field is filled and that both new entries match, stopping at the first failure
 * with a toast. Only after all checks pass does it show progress and pass the request to
 * PasswordApi. ModifyPasswordCallback then hides the progress and, on success, finishes the
 * activity.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.account.password;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.BaseBackActionBarActivity;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.PasswordApi;

import unnamed.AccountManager;

public class ModifyPasswordActivity extends BaseBackActionBarActivity {
    @InjectView(R.id.current_password)
    EditText mCurrentPassword;
    @InjectView(R.id.new_password)
    EditText mNewPassword;
    @InjectView(R.id.new_password_confirm)
    EditText mNewPasswordConfirm;

    @OnClick(R.id.confirm_modification)
    void modify() {
        Editable currentPassword = mCurrentPassword.getText();
        Editable newPassword = mNewPassword.getText();
        Editable confirmPassword = mNewPasswordConfirm.getText();
        // This value is passed as the first argument to PasswordApi. Without it, the user is sent
        // to log in instead.
        String phone = AccountManager.getUsername();
        if (TextUtils.isEmpty(phone)) {
            showToast("用户名获取失败,请重新登录");
            AccountManager.startLogin(ModifyPasswordActivity.this, null, false);
            return;
        }
        if (TextUtils.isEmpty(currentPassword)) {
            showToast("请输入当前密码");
            return;
        }
        if (TextUtils.isEmpty(newPassword)) {
            showToast("请输入新密码");
            return;
        }
        if (TextUtils.isEmpty(confirmPassword)) {
            showToast("请再次输入新密码");
            return;
        }
        // On a mismatch both new fields are cleared for retyping, while the current password is
        // kept.
        if (!newPassword.toString().equals(confirmPassword.toString())) {
            showToast("新密码两次输入不一致");
            mNewPassword.setText("");
            mNewPasswordConfirm.setText("");
            return;
        }
        // The progress shown here is hidden by ModifyPasswordCallback on both success and error.
        showProgress("正在修改密码...");
        PasswordApi.modifyPassword(phone, currentPassword.toString(),
                newPassword.toString(),
                new ModifyPasswordCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        ButterKnife.inject(this);
    }
}
