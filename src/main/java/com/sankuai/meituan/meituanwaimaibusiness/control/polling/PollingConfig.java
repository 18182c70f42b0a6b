/*
 * Both getters read the shared PreferenceStore singleton and fall back to a default, so callers
 * get a value even before anything has been stored.
 */
package com.sankuai.meituan.meituanwaimaibusiness.control.polling;

import unnamed.PreferenceStore;

/**
 * The polling settings kept in PreferenceStore: the new-order polling interval in seconds
 * (key_polling_interval, 30 when none is stored) and the self sign-up page (key_self_in_url).
 */
public final class PollingConfig {
    public static int getInterval() {
        // The cast expects an Integer under this key; a value of another type stored there would
        // throw ClassCastException.
        return (Integer) PreferenceStore.getInstance().get("key_polling_interval", 30);
    }

    public static String getSelfInUrl() {
        return (String) PreferenceStore.getInstance().get("key_self_in_url", "");
    }
}
