/*
 * Parcelable pair of a business area name and its location, written and read as location first,
 * then name.
 */
package com.amap.api.services.geocoder;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;

public class BusinessArea implements Parcelable {
	private LatLonPoint location;
	private String name;

	public final void setLocation(LatLonPoint location) {
		this.location = location;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeParcelable(this.location, flags);
		parcel.writeString(this.name);
	}

	public BusinessArea() {
	}

	public BusinessArea(Parcel parcel) {
		// Reads in the same order writeToParcel writes; the location is loaded with LatLonPoint's
		// class loader.
		this.location = ((LatLonPoint) parcel.readParcelable(LatLonPoint.class.getClassLoader()));
		this.name = parcel.readString();
	}

	public static final Parcelable.Creator<BusinessArea> CREATOR = new BusinessAreaCreator();
}
