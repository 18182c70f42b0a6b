/*
 * Click handler for the reminder status row on the sound settings screen. It shows
 * PollingController's setting guides with the activity as the context and changes nothing on the
 * activity itself.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.setting;

import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.control.polling.PollingController;

/**
 * The abnormal reminder status row shows the setting guides.
 */
final class PollingStatusClickListener implements View.OnClickListener {
    final SoundSettingsActivity activity;

    PollingStatusClickListener(SoundSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PollingController.showSettingGuides(activity);
    }
}
