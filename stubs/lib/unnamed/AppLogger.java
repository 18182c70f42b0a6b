/*
 * Stand-in for the logging facade's logger (slf4j-shaped, renamed): errors go to the Android log
 * under the class's name.
 */
package unnamed;

import android.util.Log;

public final class AppLogger {
    private final String tag;

    AppLogger(String tag) {
        this.tag = tag;
    }

    public void error(String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
