/*
 * Thin wrapper that keeps a context and returns NetworkTypes.networkType for it on each call, so
 * the code is never cached.
 */
package unnamed;

import android.content.Context;

/**
 * The network type code that the host report sends (see NetworkTypes).
 */
final class NetworkTypeHelper {
    private final Context context;

    NetworkTypeHelper(Context context) {
        this.context = context;
    }

    int getNetworkType() {
        return NetworkTypes.networkType(context);
    }
}
