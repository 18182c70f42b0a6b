/*
 * Click handler that forwards every click, whatever the view, to the activity's clickOpenDay; it
 * holds no other state.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.openhours;

import android.view.View;

final class OpenDayClickListener implements View.OnClickListener {
    private final OpenHoursActivity activity;

    OpenDayClickListener(OpenHoursActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.clickOpenDay();
    }
}
