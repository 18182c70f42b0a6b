/*
 * Receives the outcome of the password change request. Both outcomes hide the progress shown by
 * modify, but only success shows a toast and finishes ModifyPasswordActivity, so on error the form
 * stays open with its input.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.account.password;

import com.android.volley.VolleyError;
import com.sankuai.meituan.meituanwaimaibusiness.base.ResponseCallback;

final class ModifyPasswordCallback implements ResponseCallback {
    final ModifyPasswordActivity activity;

    ModifyPasswordCallback(ModifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError error) {
        activity.hideProgress();
    }

    @Override
    public final void onSuccess(Object response) {
        activity.hideProgress();
        activity.showToast("密码修改成功");
        activity.finish();
    }
}
