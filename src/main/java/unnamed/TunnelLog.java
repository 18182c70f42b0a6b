/*
 * Static wrappers over android.util.Log: log and info write at info level, debug at debug level,
 * all under tag tunnel unless debugTag names another tag.
 */
package unnamed;

import android.util.Log;

final class TunnelLog {
    private static final String TAG = "tunnel";

    static void log(String message) {
        Log.i(TAG, message);
    }

    static void info(String message) {
        Log.i(TAG, message);
    }

    static void debug(String message) {
        Log.d(TAG, message);
    }

    static void debugTag(String tag, String message) {
        Log.d(tag, message);
    }
}
