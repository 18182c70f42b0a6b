/*
 * Drops the push connection whenever the active network type differs from the type stored under
 * lastNetworkType, then stores the new type. Losing connectivity stores Integer.MAX_VALUE, so the
 * next connected event always aborts.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dianping.base.push.pushservice.PushPreferences;

final class NetworkChangeReceiver extends BroadcastReceiver {

    final PushService service;

    NetworkChangeReceiver(PushService svc) {
        service = svc;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {

        boolean connected = false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = null;

        // A failing lookup is treated like no active network.
        try {
            activeNetwork = cm.getActiveNetworkInfo();
        }
        catch (Exception ignored) {
        }

        if (activeNetwork != null && activeNetwork.isConnected()) {
            connected = true;
        }

        PushPreferences prefs = PushPreferences.forContext(context);
        int lastNetworkType = prefs.get("lastNetworkType", -1);
        PushService.log(service, "Connecting changed: connected=" + connected);
        PushService.log(service, "Connecting changed: lastNetworkType=" + lastNetworkType);

        if (connected) {
            PushService.log(service, "Connecting changed: activeNetworkType=" + activeNetwork.getType());

            // Example: stored 1 with active type 0 aborts the connection and stores 0; stored 0
            // with active 0 leaves the connection running.
            if (activeNetwork.getType() != lastNetworkType || lastNetworkType == Integer.MAX_VALUE) {

                if (service.connection != null) {
                    service.connection.abort();
                    service.connection = null;
                }
                PushPreferences.forContext(context).put("lastNetworkType", activeNetwork.getType());
            }
        }
        else {
            // Storing this value forces the next connected event into the abort branch.
            PushPreferences.forContext(context).put("lastNetworkType", Integer.MAX_VALUE);
        }
    }
}
