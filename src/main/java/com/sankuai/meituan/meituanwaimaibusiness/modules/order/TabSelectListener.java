/*
 * The callback type is the platform's PreferenceManager.OnActivityResultListener, whose
 * onActivityResult receives the request code, the result code and the data intent.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order;

import android.preference.PreferenceManager;

/**
 * A screen that hands the result of an activity it starts on to the listener set here.
 */
public interface TabSelectListener {
    void setOnActivityResultListener(PreferenceManager.OnActivityResultListener listener);
}
