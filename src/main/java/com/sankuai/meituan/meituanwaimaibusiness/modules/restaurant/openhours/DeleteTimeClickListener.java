/*
 * Click handler for one open-hours row: each click removes the range at the row's fixed position
 * from the adapter's hours list, then redraws the whole list.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.openhours;

import android.view.View;

final class DeleteTimeClickListener implements View.OnClickListener {
    private final AdapterOpenHours adapter;
    final int position;

    DeleteTimeClickListener(AdapterOpenHours adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        this.adapter.hours.remove(this.position);
        this.adapter.notifyDataSetChanged();
    }
}
