/*
 * Lets Android unmarshal LatLonSharePoint values: each point is rebuilt by the class's Parcel
 * constructor, and arrays are allocated empty at the requested size.
 */
package com.amap.api.services.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable.Creator实现类
 * 
 */
final class LatLonSharePointCreator implements
		Parcelable.Creator<LatLonSharePoint> {
	LatLonSharePointCreator() {
	}

	@Override
	public final LatLonSharePoint createFromParcel(Parcel parcel) {
		return new LatLonSharePoint(parcel);
	}

	@Override
	public final LatLonSharePoint[] newArray(int size) {
		return new LatLonSharePoint[size];
	}
}
