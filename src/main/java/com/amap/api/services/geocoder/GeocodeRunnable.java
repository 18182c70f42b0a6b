/*
 * Background task for forward geocoding. It runs the blocking lookup on its own thread and always
 * posts one Message to the search's handler, carrying the listener and the response in a
 * GeocodeMessage.
 */
package com.amap.api.services.geocoder;

import android.os.Message;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.CoreUtil;
import com.amap.api.services.core.GeocodeMessage;
import com.amap.api.services.core.HandlerHolder;

final class GeocodeRunnable implements Runnable {
    final GeocodeKey key;
    final GeocodeSearch geocodeSearch;

    GeocodeRunnable(GeocodeSearch geocodeSearch, GeocodeKey geocodeKey) {
        this.geocodeSearch = geocodeSearch;
        this.key = geocodeKey;
    }

    @Override
    public final void run() {
        Message lMessage = HandlerHolder.get().obtainMessage();
        try {
            lMessage.what = 200;
            lMessage.arg1 = 2;
            // Preset to 1000; if the lookup throws AMapException, arg2 is replaced by that
            // exception's error code.
            lMessage.arg2 = 1000;
            GeocodeMessage lGeocodeMessage = new GeocodeMessage();
            // The listener is read when the task runs, so it must be set on the search before
            // then.
            lGeocodeMessage.listener = this.geocodeSearch.listener;
            lMessage.obj = lGeocodeMessage;
            lGeocodeMessage.result = new GeocodeResponse(this.key,
                    this.geocodeSearch.getFromLocationName(this.key));
        } catch (AMapException lAMapException) {
            CoreUtil.logError(lAMapException, "GeocodeSearch",
                    "getFromLocationNameAsyn");
            lMessage.arg2 = lAMapException.getErrorCode();
        } finally {
            // Sent in finally so the handler gets a message even when the lookup fails; on failure
            // obj still holds a GeocodeMessage whose result was never set.
            this.geocodeSearch.handler.sendMessage(lMessage);
        }
    }
}
