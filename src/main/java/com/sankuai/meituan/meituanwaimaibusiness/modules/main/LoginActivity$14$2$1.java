package com.sankuai.meituan.meituanwaimaibusiness.modules.main;

import com.android.volley.VolleyError;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonResponse;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.BaseListener;

import unnamed.AccountManager;

/**
 * The server's answer to the logout chosen in the logged-in-elsewhere prompt: whatever it says,
 * the account is forgotten here and the login starts again.
 */
final class LoginActivity$14$2$1 extends BaseListener<Object> {
    final DeviceVerifyDialogListener this$1;
    final LoginActivity activity;
    final boolean keepActivity;

    LoginActivity$14$2$1(DeviceVerifyDialogListener listener, LoginActivity activity, boolean keepActivity) {
        super(activity);
        this.this$1 = listener;
        this.activity = activity;
        this.keepActivity = keepActivity;
    }

    @Override
    public void onSuccess(JsonResponse<Object> response) {
        AccountManager.logout(activity, null, keepActivity);
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        AccountManager.logout(activity, null, keepActivity);
    }
}
