/*
 * Receives the server's confirmation of a store switch sent by SettingFragment.requestChangePoi.
 * It first tears down state tied to the previous store: it cancels all scheduled tasks, clears the
 * activity's notification and stops the alert sound. It then starts the second request of the
 * chain through SettingFragment.loadPoiInfo.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.setting;

import android.content.Context;

import com.sankuai.meituan.meituanwaimaibusiness.control.notification.NotificationHelper;
import com.sankuai.meituan.meituanwaimaibusiness.control.notification.NotificationSoundHelper;
import com.sankuai.meituan.meituanwaimaibusiness.control.task.TaskScheduler;
import com.sankuai.meituan.meituanwaimaibusiness.db.green.Poi;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonResponse;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.BaseListener;

class ChangePoiListener extends BaseListener {

    final SettingFragment fragment;
    final Poi poi;

    ChangePoiListener(SettingFragment settingFragment, Context context, Poi poi) {
        super(context);
        this.fragment = settingFragment;
        this.poi = poi;
    }

    @Override
    public void onSuccess(JsonResponse jsonResponse) {
        // Teardown comes before the new store info loads, so no task or alert from the old store
        // runs on into the switch.
        TaskScheduler.cancelAll();
        NotificationHelper.cancelNotification(fragment.getActivity());
        fragment.getActivity();
        NotificationSoundHelper.stopSound();

        // ChangePoiInfoListener finishes the switch using this same Poi.
        SettingFragment.loadPoiInfo(fragment, poi);
    }


}
