/*
 * Shows a food screen's guide dialog only the first time. The guide_shown_<type> preference is
 * read, then set to true before the dialog appears. Example: type 3 uses the key guide_shown_3 and
 * the array entry at index 2.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.guide;

import android.app.Activity;
import android.app.AlertDialog;

import com.sankuai.meituan.meituanwaimaibusiness.R;

import unnamed.PreferenceStore;

/**
 * Shows each food screen's guide (type 1 to 5, in R.array.food_guides) once, the first time the
 * screen opens.
 */
public final class GuideHelper {
    public static void showGuide(Activity activity, int type) {
        String key = "guide_shown_" + type;
        if (Boolean.TRUE.equals(PreferenceStore.getInstance().get(key, false))) {
            return;
        }
        // Marked before the dialog is shown, so the guide counts as seen even if it is dismissed
        // at once.
        PreferenceStore.getInstance().put(key, true);
        new AlertDialog.Builder(activity).setMessage(activity.getResources().getStringArray(R.array.food_guides)[type - 1])
                .setPositiveButton("知道了", null).show();
    }
}
