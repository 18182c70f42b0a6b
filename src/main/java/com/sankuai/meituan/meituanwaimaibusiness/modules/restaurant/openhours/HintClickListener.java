/*
 * Starts OpenHoursActivity with PreorderSettingActivity as the Intent's context, so the hours
 * screen opens above the pre-order settings.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.openhours;

import android.content.Intent;
import android.view.View;

/**
 * The hints name the opening hours: a tap opens them.
 */
final class HintClickListener implements View.OnClickListener {
    final PreorderSettingActivity activity;

    HintClickListener(PreorderSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, OpenHoursActivity.class));
    }
}
