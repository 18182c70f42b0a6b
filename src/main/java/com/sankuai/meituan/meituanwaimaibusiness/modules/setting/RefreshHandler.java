/*
 * Handler on the settings fragment that turns message 1 into a scheduled store info sync through
 * PoiDeliveryUtils.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.setting;

import android.os.Handler;
import android.os.Message;

import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.PoiDeliveryUtils;

/**
 * Message 1 syncs the store's info, while the settings tab is attached.
 */
final class RefreshHandler extends Handler {
    final SettingFragment fragment;

    RefreshHandler(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        // getActivity is null once the fragment is detached, so a late message is dropped instead
        // of syncing without a context. Other what values are ignored.
        if (message.what == 1 && fragment.getActivity() != null) {
            PoiDeliveryUtils.scheduleSync(fragment.getActivity());
        }
    }
}
