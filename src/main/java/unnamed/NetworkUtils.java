/*
 * Both checks read the active network from the connectivity service; a missing service or no
 * active network counts as offline.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether the device is online, and through what ("wifi", "mobile", ... or "none").
 */
public final class NetworkUtils {
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static String getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Type names are lowercased, so WIFI gives wifi. A network that is connecting but not yet
        // connected also gives none.
        return info == null || !info.isConnected() ? "none" : String.valueOf(info.getTypeName()).toLowerCase();
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
