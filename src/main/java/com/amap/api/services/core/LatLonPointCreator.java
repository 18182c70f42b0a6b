/*
 * Rebuilds LatLonPoint objects from a Parcel and allocates typed arrays, as Android's Parcelable
 * unmarshalling requires.
 */
package com.amap.api.services.core;

import android.os.Parcel;
import android.os.Parcelable;

final class LatLonPointCreator implements
		Parcelable.Creator<LatLonPoint> {
	LatLonPointCreator() {
	}

	@Override
	public final LatLonPoint createFromParcel(Parcel parcel) {
		return new LatLonPoint(parcel);
	}

	@Override
	public final LatLonPoint[] newArray(int size) {
		return new LatLonPoint[size];
	}
}
