/*
 * Sends over HTTP like DirectTunnel, but answers at once with a -150 error response when the last
 * network check found the device offline. prepare takes that check and must be called before
 * connect to reflect the current network.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import rx.Observable;

/**
 * The last route of a raced request: HTTP straight to the host, tried only while the device has
 * a network.
 */
final class FallbackTunnel extends DirectTunnel {
    private final ConnectivityManager connectivity;
    /**
     * True until the first prepare, so a request is attempted if no check has been made. Volatile,
     * so a value written by prepare on one thread is seen by connect on another.
     */
    private volatile boolean online = true;

    FallbackTunnel(Context context) {
        connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * A null ConnectivityManager or no active network counts as offline.
     */
    void prepare() {
        NetworkInfo info = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        online = info != null && info.isConnected();
    }

    @Override
    public Observable<Response> connect(Request request) {
        if (!online) {
            // Emitted as an ordinary Response, not an error, so downstream handling treats it like
            // any other failed answer.
            return Observable.just(new ResponseBuilder().setErrorCode(-150).setMessage("no network").build());
        }
        return super.connect(request);
    }
}
