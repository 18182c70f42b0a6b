/*
 * Opens OpenHoursActivity from PreorderSettingActivity's options menu, using the activity as the
 * Intent's context.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.openhours;

import android.content.Intent;
import android.view.MenuItem;

/**
 * The menu's opening-hours item opens them, as onOptionsItemSelected does below API 11.
 */
final class MenuItemClickListener implements MenuItem.OnMenuItemClickListener {
    final PreorderSettingActivity activity;

    MenuItemClickListener(PreorderSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        activity.startActivity(new Intent(activity, OpenHoursActivity.class));
        // Returning true marks the click as consumed, so the menu item gets no further handling.
        return true;
    }
}
