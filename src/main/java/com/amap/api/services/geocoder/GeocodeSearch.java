/*
 * Entry point for forward and reverse geocoding. The blocking methods run ServiceChecker and then
 * a request on the calling thread. Each Asyn method starts a new thread whose runnable calls back
 * into a blocking method and posts the result to handler. The listener must be set before that
 * runnable runs, because it reads the listener when it builds its message.
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.GeocodeRequest;
import com.amap.api.services.core.HandlerHolder;
import com.amap.api.services.core.RegeocodeRequest;
import com.amap.api.services.core.ServiceChecker;

import java.util.List;

public final class GeocodeSearch {
    private Context context;
    GeocodeSearchListener listener;
    Handler handler;

    public GeocodeSearch(Context context) {
        // Keeps the application context rather than the one passed in, so this object does not
        // hold on to a shorter-lived context.
        this.context = context.getApplicationContext();
        this.handler = HandlerHolder.get();
    }

    /**
     * Runs the request on the calling thread and throws AMapException on failure.
     */
    public final RegeocodeAddress getFromLocation(RegeocodeQuery regeocodeQuery) throws AMapException {
        ServiceChecker.check(this.context);
        return (new RegeocodeRequest(this.context, regeocodeQuery)).execute();
    }

    public final List<GeocodeAddress> getFromLocationName(GeocodeKey geocodeKey) throws AMapException {
        ServiceChecker.check(this.context);
        // Unchecked cast: the request's result is treated as a list of GeocodeAddress.
        return (List) (new GeocodeRequest(this.context, geocodeKey)).execute();
    }

    public final void setOnGeocodeSearchListener(GeocodeSearchListener geocodeSearchListener) {
        this.listener = geocodeSearchListener;
    }

    public final void getFromLocationNameAsyn(GeocodeKey geocodeKey) {
        new Thread(new GeocodeRunnable(this, geocodeKey)).start();
    }

    public final void getFromLocationAsyn(RegeocodeQuery regeocodeQuery) {
        new Thread(new RegeocodeRunnable(this, regeocodeQuery)).start();
    }
}
