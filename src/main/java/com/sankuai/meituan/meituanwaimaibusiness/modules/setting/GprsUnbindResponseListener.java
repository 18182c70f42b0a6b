package com.sankuai.meituan.meituanwaimaibusiness.modules.setting;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.sankuai.meituan.meituanwaimaibusiness.net.volley.CommonNetListener;

/**
 * Handles the unbind request and reaches the activity through the confirm listener's activity
 * field.
 */
class GprsUnbindResponseListener extends CommonNetListener {

    final GprsUnbindConfirmListener listener;

    GprsUnbindResponseListener(GprsUnbindConfirmListener prmListener) {
        listener = prmListener;
    }

    @Override
    public void onError(VolleyError paramVolleyError) {
        super.onError(paramVolleyError);
        // Hides the progress on error too, so the spinner never stays up.
        this.listener.activity.hideProgress();
    }

    @Override
    public void onSuccess(Object paramObject) {
        super.onSuccess(paramObject);
        this.listener.activity.hideProgress();
        Toast.makeText(this.listener.activity, "GPRS打印机解绑成功", Toast.LENGTH_SHORT).show();
        // Leaves through CLEAR_TOP, which also finishes this settings screen.
        this.listener.activity.goBackPrintSettingActivity();
    }
}
