package com.sankuai.meituan.meituanwaimaibusiness.modules.guide;

import android.app.Activity;
import android.app.AlertDialog;

import com.sankuai.meituan.meituanwaimaibusiness.R;

import unnamed.PreferenceStore;

/**
 * The one-time guides of the food screens (1 food list, 2 batch edit, 3 and 4 category edit, 5
 * categories, the texts of R.array.guide_texts): each shows once, the first time its screen opens.
 */
public final class GuideHelper {
    public static void showGuide(Activity activity, int guide) {
        String key = "KEY_GUIDE_SHOWN_" + guide;
        String[] texts = activity.getResources().getStringArray(R.array.guide_texts);
        if (guide < 1 || guide > texts.length || (Boolean) PreferenceStore.getInstance().get(key, false)) {
            return;
        }
        PreferenceStore.getInstance().put(key, true);
        new AlertDialog.Builder(activity).setMessage(texts[guide - 1]).setPositiveButton("知道了", null).show();
    }
}
