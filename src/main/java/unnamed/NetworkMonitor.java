/*
 * Maps the shared network type code to the name the log upload settings use.
 */
package unnamed;

import android.content.Context;

/**
 * The current network as the log upload settings name it: "wifi", "2g", "3g" or "unknown".
 */
final class NetworkMonitor {
    private final Context context;

    NetworkMonitor(Context context) {
        this.context = context;
    }

    String getNetworkType() {
        switch (NetworkTypes.networkType(context)) {
            case 1:
                return "wifi";
            case 3:
                return "2g";
            case 4:
                return "3g";
            // Code 2 and any code not listed fall through to unknown.
            default:
                return "unknown";
        }
    }
}
