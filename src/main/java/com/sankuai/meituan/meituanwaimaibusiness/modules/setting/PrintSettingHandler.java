/*
 * Handler owned by the print tickets screen. It drives both the test button countdown and ticket
 * count changes through the activity's fields and methods.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.setting;

import android.os.Handler;
import android.os.Message;

import com.sankuai.meituan.meituanwaimaibusiness.R;

/**
 * The ticket-count screen's messages: TEST_PRINT counts the test button down once a second (5, 4,
 * ... then enabled again); MSG_TICKET_PAGE_CHANGED sends a row's new count ("position") for its
 * "pageType" to the printer, unless no receipt would be left.
 */
final class PrintSettingHandler extends Handler {
    private final PrintTicketsSettingActivity activity;

    PrintSettingHandler(PrintTicketsSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == PrintTicketsSettingActivity.TEST_PRINT) {
            // Each tick lowers recursiveLen and schedules the next tick one second later. Starting
            // from 5, the button shows 4, 3, 2 and 1; the tick that finds 1 re-enables it and
            // resets the counter to 5 for the next test.
            if (activity.recursiveLen <= 1) {
                activity.enableTestPrint();
                activity.recursiveLen = 5;
            } else {
                activity.recursiveLen--;
                activity.disableTestPrint(activity.recursiveLen);
                // Only this branch reposts, so the countdown stops itself. A value already at or
                // below 1 ends it on the first message.
                sendMessageDelayed(obtainMessage(PrintTicketsSettingActivity.TEST_PRINT), 1000);
            }
        } else if (msg.what == PrintTicketsSettingActivity.MSG_TICKET_PAGE_CHANGED) {
            int pageType = msg.getData().getInt("pageType");
            int pages = msg.getData().getInt("position");
            // A zero result from validatePages blocks the change with a toast, and nothing is
            // sent. Any other result shows progress and sends the count; the printer's answer
            // arrives later through a callback.
            if (activity.validatePages(pages, pageType, activity.mGprsPrinterInfo) == 0) {
                activity.showToast(R.string.print_counts_message);
            } else {
                activity.showProgress(activity.getString(R.string.loading));
                activity.setPrinterPage(pageType, pages);
            }
        }
    }
}
