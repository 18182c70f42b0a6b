/*
 * Reads the vibration preference that SoundSettingsActivity writes, treating an unset value as on.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.setting;

import unnamed.PreferenceStore;

public final class VibratorSetting {
    public static boolean isVibratorOn() {
        return (Boolean) PreferenceStore.getInstance().get("notification_vibrator", true);
    }
}
