/*
 * Holds the pending state of the open-day dialog. OpenHoursController.showOpenDayPicker passes the
 * same listener as the multi-choice listener and as the confirm listener.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.openhours;

import android.content.DialogInterface;

/**
 * The open-day picker: ticks change a copy of the open days, which its confirm button keeps.
 */
final class OpenDayPickListener implements DialogInterface.OnMultiChoiceClickListener, DialogInterface.OnClickListener {
    final OpenHoursActivity activity;
    /**
     * A clone, so ticking days in a dialog that is then cancelled leaves mOpenDays unchanged. The
     * dialog also reads this array for its initial ticks.
     */
    final boolean[] checked;

    OpenDayPickListener(OpenHoursActivity activity) {
        this.activity = activity;
        checked = activity.mOpenDays.clone();
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        // which is the day index, 0 to 6, in DAYS order.
        checked[which] = isChecked;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Copies exactly seven entries, so mOpenDays must hold at least seven. The label is
        // redrawn right away.
        System.arraycopy(checked, 0, activity.mOpenDays, 0, 7);
        OpenHoursController.showOpenDays(activity);
    }
}
