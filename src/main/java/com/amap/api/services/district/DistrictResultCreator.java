/*
 * Parcelable creator for DistrictResult; createFromParcel builds a new result from the Parcel and
 * does not use the stored districtResult.
 */
package com.amap.api.services.district;

import android.os.Parcel;
import android.os.Parcelable;

final class DistrictResultCreator implements Parcelable.Creator<DistrictResult> {
	final DistrictResult districtResult;

	DistrictResultCreator(DistrictResult districtResult) {
		this.districtResult = districtResult;
	}

	public final DistrictResult createFromParcel(Parcel parcel) {
		return new DistrictResult(parcel);
	}

	public final DistrictResult[] newArray(int size) {
		return new DistrictResult[size];
	}
}
