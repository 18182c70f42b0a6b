/*
 * Writes the name of the calling class and method to the Android debug log under the tag
 * "codelog". A null context only adds a note to the line.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * The code log's trace of its own steps (appender opened, entry written, file deleted, upload
 * answered), to the Android log.
 */
final class ErrorReporter {
    static void report(Context context) {
        // Index 1 is the frame of the method that called report; index 0 is report itself.
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        Log.d("codelog", caller.getClassName() + "." + caller.getMethodName()
                + (context == null ? " (no context)" : ""));
    }
}
