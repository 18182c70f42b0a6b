/*
 * Handler that asks PoiDeliveryUtils to schedule a sync when it receives message what == 1.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant;

import android.os.Handler;
import android.os.Message;

final class PoiInfoHandler extends Handler {
    final PoiInfoFragment fragment;

    PoiInfoHandler(PoiInfoFragment poiInfoFragment) {
        super();
        fragment = poiInfoFragment;
    }

    public final void handleMessage(Message message) {
        // getActivity returns null once the fragment is detached, so a late message does nothing.
        if (fragment.getActivity() == null) {
            return;
        }
        if (message.what == 1) {
            PoiDeliveryUtils.scheduleSync(fragment.getActivity());
        }
    }
}
