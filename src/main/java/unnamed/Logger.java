/*
 * Static wrappers over the Android log. Each passes its text through String.valueOf and writes it
 * at the level in the method's name, with log and debug both writing at debug level.
 */
package unnamed;

import android.util.Log;

/**
 * The app's log, written to the Android log under a tag (the default tag when none is given).
 */
public final class Logger {
    private static final String TAG = "Merchant";

    public static void log(String message) {
        // String.valueOf turns a null message into the text null instead of passing null to the
        // Android log.
        Log.d(TAG, String.valueOf(message));
    }

    public static void log(String tag, Object message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void info(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void warn(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
