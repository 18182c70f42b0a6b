/*
 * Ignores which, so every button this listener is attached to starts the unbinding. The answer
 * goes to GprsUnbindResponseListener, built with this listener.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.setting;

import android.content.DialogInterface;

import com.sankuai.meituan.meituanwaimaibusiness.net.api.GprsApi;

/**
 * Confirms the unbinding: the store's GPRS printing is closed on the server.
 */
final class GprsUnbindConfirmListener implements DialogInterface.OnClickListener {
    final PrintTicketsSettingActivity activity;

    GprsUnbindConfirmListener(PrintTicketsSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        GprsApi.closeGprs(activity, new GprsUnbindResponseListener(this));
    }
}
