/*
 * Handles the server reply to a GPRS printer unbind request made from the confirm dialog. Both
 * outcomes first run the base listener's handling and close the activity's progress indicator.
 * Success also shows a short toast and returns to PrintSettingActivity.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.setting;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.sankuai.meituan.meituanwaimaibusiness.net.volley.CommonNetListener;

class GprsUnbindResponseListener extends CommonNetListener {

    final GprsUnbindConfirmListener listener;

    GprsUnbindResponseListener(GprsUnbindConfirmListener confirmListener) {
        listener = confirmListener;
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        this.listener.activity.hideProgress();
    }

    @Override
    public void onSuccess(Object data) {
        super.onSuccess(data);
        this.listener.activity.hideProgress();
        Toast.makeText(this.listener.activity, "GPRS打印机解绑成功", Toast.LENGTH_SHORT).show();
        this.listener.activity.goBackPrintSettingActivity();
    }
}
