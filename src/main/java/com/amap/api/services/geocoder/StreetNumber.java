/*
 * Parcelable street number for a reverse-geocode result: street, number, location, direction and
 * distance. Fields are set through setters, and writeToParcel and the private Parcel constructor
 * share a single field order.
 */
package com.amap.api.services.geocoder;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;

public final class StreetNumber implements Parcelable {
	private String street;
	private String number;
	private LatLonPoint location;
	private String direction;
	private float distance;

	public final void setDistance(float distance) {
		this.distance = distance;
	}

	public final void setLocation(LatLonPoint location) {
		this.location = location;
	}

	public final void setStreet(String street) {
		this.street = street;
	}

	public final void setNumber(String number) {
		this.number = number;
	}

	public final void setDirection(String direction) {
		this.direction = direction;
	}

	public final int describeContents() {
		return 0;
	}

	public final void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(this.street);
		parcel.writeString(this.number);
		// writeValue tags the type, so a null location is written and comes back as null.
		parcel.writeValue(this.location);
		parcel.writeString(this.direction);
		parcel.writeFloat(this.distance);
	}

	/**
	 * Reads street, number, location, direction and distance in writeToParcel's order; changing
	 * one side alone shifts every later field.
	 */
	private StreetNumber(Parcel parcel) {
		this.street = parcel.readString();
		this.number = parcel.readString();
		this.location = ((LatLonPoint) parcel.readValue(LatLonPoint.class.getClassLoader()));
		this.direction = parcel.readString();
		this.distance = parcel.readFloat();
	}

	// Gives the package's parcel creator access to the private constructor.
	StreetNumber(Parcel parcel, byte marker) {
		this(parcel);
	}

	public static final Parcelable.Creator<StreetNumber> CREATOR = new StreetNumberCreator();

	public StreetNumber() {
	}
}
