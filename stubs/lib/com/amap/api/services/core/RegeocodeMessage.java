package com.amap.api.services.core;

import com.amap.api.services.geocoder.GeocodeSearchListener;
import com.amap.api.services.geocoder.RegeocodeResponse;

/** Stand-in for the search SDK's reverse geocode result message: the listener and its result. */
public final class RegeocodeMessage {
    public GeocodeSearchListener listener;
    public RegeocodeResponse result;
}
