/*
 * Callbacks for forward and reverse geocode results, each delivered with a result code.
 */
package com.amap.api.services.geocoder;

public abstract interface GeocodeSearchListener {
	public abstract void onGeocodeSearched(GeocodeResponse result, int rCode);

	public abstract void onRegeocodeSearched(RegeocodeResponse result,
			int rCode);
}
