/*
 * Wraps Toast.makeText so callers pass a context plus either text or a string resource; every path
 * ends in the three-argument overload.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Shows short toasts, or long ones when asked.
 */
public final class ToastUtil {
    public static void show(Context context, String message) {
        show(context, message, false);
    }

    public static void show(Context context, int messageRes) {
        if (context != null) {
            show(context, context.getString(messageRes), false);
        }
    }

    public static void show(Context context, String message, boolean longDuration) {
        // A null context, or a null or empty message, shows nothing, so callers need no checks of
        // their own.
        if (context != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        }
    }
}
