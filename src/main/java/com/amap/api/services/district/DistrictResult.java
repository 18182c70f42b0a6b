/*
 * Parcelable holder for one district search: the query that was sent and the district items
 * returned for it. It is written and read as the query followed by the typed item list, and equals
 * and hashCode compare both parts.
 */
package com.amap.api.services.district;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class DistrictResult implements Parcelable {
	/**
	 * Per-instance creator built around this object, while the static CREATOR below is built with
	 * no instance; both build new objects from a Parcel.
	 */
	public Parcelable.Creator<DistrictResult> creator;
	public static final Parcelable.Creator<DistrictResult> CREATOR = new DistrictResultCreator(null);
	private DistrictSearchQuery query;
	private ArrayList<DistrictItem> districts = new ArrayList<DistrictItem>();

	public DistrictResult() {
		this.creator = new DistrictResultCreator(this);
	}

	/**
	 * Reads the query, then the items, matching writeToParcel's order; items are rebuilt through
	 * DistrictItem.CREATOR.
	 */
	protected DistrictResult(Parcel parcel) {
		this.creator = new DistrictResultCreator(this);
		this.query = ((DistrictSearchQuery) parcel
				.readParcelable(DistrictSearchQuery.class.getClassLoader()));
		this.districts = parcel.createTypedArrayList(DistrictItem.CREATOR);
	}

	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		DistrictResult other = (DistrictResult) obj;
		if (this.query == null) {
			if (other.query != null)
				return false;
		} else if (!this.query.equals(other.query))
			return false;
		if (this.districts == null) {
			if (other.districts != null)
				return false;
		} else if (!this.districts.equals(other.districts))
			return false;
		return true;
	}

	@Override
	public final int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((this.query == null) ? 0 : this.query.hashCode());
		result = prime * result + ((this.districts == null) ? 0 : this.districts.hashCode());
		return result;
	}

	@Override
	public final String toString() {
		return "DistrictResult [mDisQuery=" + this.query + ", mDistricts="
				+ this.districts + "]";
	}

	public final void writeToParcel(Parcel parcel, int flags) {
		parcel.writeParcelable(this.query, flags);
		parcel.writeTypedList(this.districts);
	}
}
