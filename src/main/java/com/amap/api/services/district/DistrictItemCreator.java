/*
 * Parcelable creator for DistrictItem that delegates to its Parcel constructor and allocates typed
 * arrays.
 */
package com.amap.api.services.district;

import android.os.Parcel;
import android.os.Parcelable;

final class DistrictItemCreator implements Parcelable.Creator<DistrictItem> {
	public final DistrictItem createFromParcel(Parcel parcel) {
		return new DistrictItem(parcel);
	}

	public final DistrictItem[] newArray(int size) {
		return new DistrictItem[size];
	}
}
