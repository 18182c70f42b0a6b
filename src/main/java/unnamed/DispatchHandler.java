/*
 * Handler bound to the given Looper: each message carries a RequestResponsePair in obj, which is
 * delivered to the owning RealCall's callback on that looper's thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class DispatchHandler extends Handler {
    final RealCall owner;

    DispatchHandler(RealCall call, Looper looper) {
        super(looper);
        owner = call;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.getData() != null) {
            RequestResponsePair pair = (RequestResponsePair) msg.obj;
            owner.callback.onResult(pair.request, pair.response);
        }
    }
}
