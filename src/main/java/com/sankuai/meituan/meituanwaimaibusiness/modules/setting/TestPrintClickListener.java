/*
 * Click handler for the print settings screen's test button. It holds only the activity, so the
 * countdown and sending stay in the activity.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.setting;

import android.view.View;

/**
 * Forwards a click on the test button to testPrint.
 */
final class TestPrintClickListener implements View.OnClickListener {
    private final PrintTicketsSettingActivity activity;

    TestPrintClickListener(PrintTicketsSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.testPrint();
    }
}
