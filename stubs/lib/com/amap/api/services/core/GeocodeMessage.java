package com.amap.api.services.core;

import com.amap.api.services.geocoder.GeocodeResponse;
import com.amap.api.services.geocoder.GeocodeSearchListener;

/** Stand-in for the search SDK's geocode result message: the listener and its result. */
public final class GeocodeMessage {
    public GeocodeSearchListener listener;
    public GeocodeResponse result;
}
