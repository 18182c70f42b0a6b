/*
 * Click handler for one row's time field: opens the adapter's time picker for that row, passing
 * true as the third argument where DisableTimeClickListener passes false.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.openhours;

import android.view.View;

final class EnableTimeClickListener implements View.OnClickListener {
    private final AdapterOpenHours adapter;
    final int position;

    EnableTimeClickListener(AdapterOpenHours adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        AdapterOpenHours.showTimePicker(this.adapter, this.position, true);
    }
}
