/*
 * Reads and writes simple config values in the private "sdk_config" preferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The broker's last answer, kept in the preferences file "sdk_config".
 */
final class ConfigStore {
    /**
     * Looked up through SdkCore on every call, so SdkCore must already have a context.
     */
    private static SharedPreferences preferences() {
        return SdkCore.getInstance().getContext().getSharedPreferences("sdk_config", Context.MODE_PRIVATE);
    }

    static void put(String key, boolean value) {
        // apply writes in the background; a read right after still sees the new value.
        preferences().edit().putBoolean(key, value).apply();
    }

    static void put(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    static void put(String key, long value) {
        preferences().edit().putLong(key, value).apply();
    }

    static boolean getBoolean(String key, boolean defaultValue) {
        return preferences().getBoolean(key, defaultValue);
    }
}
