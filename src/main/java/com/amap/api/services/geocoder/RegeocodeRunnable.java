/*
 * Background task for reverse geocoding. It runs getFromLocation on its worker thread and always
 * posts one Message, with what 201, to the search's handler, carrying the listener and response in
 * a RegeocodeMessage.
 */
package com.amap.api.services.geocoder;

import android.os.Message;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.CoreUtil;
import com.amap.api.services.core.HandlerHolder;
import com.amap.api.services.core.RegeocodeMessage;

final class RegeocodeRunnable implements Runnable {
    final RegeocodeQuery query;
    final GeocodeSearch geocodeSearch;

    RegeocodeRunnable(GeocodeSearch geocodeSearch, RegeocodeQuery query) {
        this.geocodeSearch = geocodeSearch;
        this.query = query;
    }

    @Override
    public final void run() {
        Message message = HandlerHolder.get().obtainMessage();
        try {
            message.arg1 = 2;
            message.what = 201;
            RegeocodeMessage lRegeocodeMessage = new RegeocodeMessage();
            // The listener is read when the task runs, so it must be set on the search before
            // then.
            lRegeocodeMessage.listener = this.geocodeSearch.listener;
            message.obj = lRegeocodeMessage;
            lRegeocodeMessage.result = new RegeocodeResponse(this.query,
                    this.geocodeSearch.getFromLocation(this.query));
            // Set to 1000 only on success. On an AMapException, arg2 holds that exception's error
            // code instead.
            message.arg2 = 1000;
        } catch (AMapException lAMapException) {
            CoreUtil.logError(lAMapException, "GeocodeSearch",
                    "getFromLocationAsyn");
            message.arg2 = lAMapException.getErrorCode();
        } finally {
            // In finally so a message is sent on success and on failure alike; after a failure the
            // RegeocodeMessage goes out with no result set.
            this.geocodeSearch.handler.sendMessage(message);
        }
    }
}
