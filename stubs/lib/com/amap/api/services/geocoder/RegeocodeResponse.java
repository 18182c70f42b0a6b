package com.amap.api.services.geocoder;

/** Stand-in for the search SDK's reverse geocode result: the query and the address found. */
public final class RegeocodeResponse {
    private final RegeocodeQuery query;
    private final RegeocodeAddress address;

    public RegeocodeResponse(RegeocodeQuery query, RegeocodeAddress address) {
        this.query = query;
        this.address = address;
    }

    public RegeocodeAddress getRegeocodeAddress() {
        return address;
    }
}
