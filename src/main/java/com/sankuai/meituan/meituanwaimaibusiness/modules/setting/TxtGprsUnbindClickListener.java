/*
 * Click handler for the print settings screen's unbind text. It holds only the activity, which
 * performs the whole unbind flow itself.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.setting;

import android.view.View;

/**
 * Forwards a click on the unbind text to gprsUnbind.
 */
final class TxtGprsUnbindClickListener implements View.OnClickListener {
    private final PrintTicketsSettingActivity activity;

    TxtGprsUnbindClickListener(PrintTicketsSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.gprsUnbind();
    }
}
