/*
 * Pairs the request key with the addresses returned for it; the key is stored but has no getter
 * here.
 */
package com.amap.api.services.geocoder;

import java.util.ArrayList;
import java.util.List;

public final class GeocodeResponse {
    private List<GeocodeAddress> addresses = new ArrayList();
    private GeocodeKey key;

    public GeocodeResponse(GeocodeKey geocodeKey, List<GeocodeAddress> addresses) {
        this.key = geocodeKey;
        // The caller's list is stored as given, replacing the initial empty list.
        this.addresses = addresses;
    }

    public final List<GeocodeAddress> getGeocodeAddressList() {
        return this.addresses;
    }
}
