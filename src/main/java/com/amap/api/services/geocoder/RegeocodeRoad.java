/*
 * Parcelable description of a road near a reverse-geocoded point: its id, name, distance,
 * direction and location. writeToParcel and the private Parcel constructor use the same field
 * order. Fields are filled through setters.
 */
package com.amap.api.services.geocoder;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;

public final class RegeocodeRoad implements Parcelable {
	private String id;
	private String name;
	private float distance;
	private String direction;
	private LatLonPoint location;

	public final void setDistance(float distance) {
		this.distance = distance;
	}

	public final void setLocation(LatLonPoint location) {
		this.location = location;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setDirection(String direction) {
		this.direction = direction;
	}

	public final int describeContents() {
		return 0;
	}

	public final void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(this.id);
		parcel.writeString(this.name);
		// The distance is written as a raw float, so the reader must call readFloat at exactly
		// this position.
		parcel.writeFloat(this.distance);
		parcel.writeString(this.direction);
		// writeValue tags the type, so a null location is written and later read back as null.
		parcel.writeValue(this.location);
	}

	/**
	 * Reads id, name, distance, direction and location in writeToParcel's order; changing one side
	 * alone shifts every later field.
	 */
	private RegeocodeRoad(Parcel parcel) {
		this.id = parcel.readString();
		this.name = parcel.readString();
		this.distance = parcel.readFloat();
		this.direction = parcel.readString();
		this.location = ((LatLonPoint) parcel
				.readValue(LatLonPoint.class.getClassLoader()));
	}

	// Gives the package's parcel creator access to the private constructor.
	RegeocodeRoad(Parcel parcel, byte marker) {
		this(parcel);
	}

	public static final Parcelable.Creator<RegeocodeRoad> CREATOR = new RegeocodeRoadCreator();

	public RegeocodeRoad() {
	}
}
