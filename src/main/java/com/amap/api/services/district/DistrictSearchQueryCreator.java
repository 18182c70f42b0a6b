/*
 * Rebuilds a DistrictSearchQuery from a Parcel by reading the fields in writeToParcel's order and
 * applying them through setters.
 */
package com.amap.api.services.district;

import android.os.Parcel;
import android.os.Parcelable;

final class DistrictSearchQueryCreator implements
		Parcelable.Creator<DistrictSearchQuery> {
	public final DistrictSearchQuery createFromParcel(Parcel parcel) {
		DistrictSearchQuery query = new DistrictSearchQuery();
		query.setKeywords(parcel.readString());
		query.setCity(parcel.readString());
		query.setPage(parcel.readInt());
		query.setPageSize(parcel.readInt());
		// Any byte other than 1 reads as false, for this flag and for includeBoundary below.
		int i = parcel.readByte();
		boolean withChildren = false;
		if (i == 1)
			withChildren = true;
		query.setWithChildren(withChildren);
		boolean includeBoundary = parcel.readByte() == 1;
		query.setIncludeBoundary(includeBoundary);
		return query;
	}

	public final DistrictSearchQuery[] newArray(int size) {
		return new DistrictSearchQuery[size];
	}
}
