/*
 * Handles the positive button of the setting-guides dialog built in
 * PollingController.showSettingGuides by opening SettingGuidesActivity. The dialog and the button
 * index are not used.
 */
package com.sankuai.meituan.meituanwaimaibusiness.control.polling;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.sankuai.meituan.meituanwaimaibusiness.modules.guide.SettingGuidesActivity;

/**
 * The click listener for SettingGuide.
 */
final class SettingGuideClickListener implements DialogInterface.OnClickListener {
    /**
     * The context given to the dialog, kept for the listener's lifetime to start the activity.
     */
    final Context context;

    /**
     * Instantiates a new Setting guide click listener.
     *
     * @param context The context.
     */
    SettingGuideClickListener(Context context) {
        this.context = context;
    }

    /*
     * Trigger the guides.
     */
    public final void onClick(DialogInterface dialog, int which) {
        // show guides
        Intent intent = new Intent();
        intent.setClass(context, SettingGuidesActivity.class);
        context.startActivity(intent);
    }
}
