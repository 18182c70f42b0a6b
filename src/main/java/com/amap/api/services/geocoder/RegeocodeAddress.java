/*
 * Parcelable reverse-geocode result: administrative names and codes, a formatted address, a street
 * number, and lists of roads, crossroads, POIs, business areas and AOIs. Fields are filled through
 * setters, and writeToParcel and the private Parcel constructor must visit them in exactly the
 * same order. Lists go through writeList and readArrayList, so each element is written with its
 * type and rebuilt using the class loader passed to the read.
 */
package com.amap.api.services.geocoder;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.road.Crossroad;
import com.amap.api.services.road.Road;

import java.util.ArrayList;
import java.util.List;

public final class RegeocodeAddress implements Parcelable {
	/**
	 * Lists start empty; each setter replaces the list with the caller's own list instead of
	 * copying it.
	 */
	private List<RegeocodeRoad> roads = new ArrayList<RegeocodeRoad>();
	private List<Crossroad> crossroads = new ArrayList<Crossroad>();
	private List<PoiItem> pois = new ArrayList<PoiItem>();
	private List<BusinessArea> businessAreas = new ArrayList<BusinessArea>();
	private List<AoiItem> aois = new ArrayList<AoiItem>();
	private StreetNumber streetNumber;
	private String province;
	private String city;
	private String district;
	private String township;
	private String neighborhood;
	private String building;
	private String adcode;
	private String citycode;
	private String formatAddress;

	public final String getProvince() {
		return this.province;
	}

	public final void setStreetNumber(StreetNumber streetNumber) {
		this.streetNumber = streetNumber;
	}

	public final void setProvince(String province) {
		this.province = province;
	}

	public final void setRoads(List<RegeocodeRoad> roads) {
		this.roads = roads;
	}

	public final String getFormatAddress() {
		return this.formatAddress;
	}

	public final void setCity(String city) {
		this.city = city;
	}

	public final void setPois(List<PoiItem> pois) {
		this.pois = pois;
	}

	public final String getAdcode() {
		return this.adcode;
	}

	public final void setDistrict(String district) {
		this.district = district;
	}

	public final void setCrossroads(List<Crossroad> crossroads) {
		this.crossroads = crossroads;
	}

	public final void setCitycode(String citycode) {
		this.citycode = citycode;
	}

	public final void setBusinessAreas(List<BusinessArea> businessAreas) {
		this.businessAreas = businessAreas;
	}

	public final int describeContents() {
		return 0;
	}

	public final void setFormatAddress(String formatAddress) {
		this.formatAddress = formatAddress;
	}

	public final void setAois(List<AoiItem> aois) {
		this.aois = aois;
	}

	public final void setTownship(String township) {
		this.township = township;
	}

	public final void setNeighborhood(String neighborhood) {
		this.neighborhood = neighborhood;
	}

	public final void setBuilding(String building) {
		this.building = building;
	}

	public final void setAdcode(String adcode) {
		this.adcode = adcode;
	}

	public final void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(this.province);
		parcel.writeString(this.city);
		parcel.writeString(this.district);
		parcel.writeString(this.township);
		parcel.writeString(this.neighborhood);
		parcel.writeString(this.building);
		parcel.writeString(this.adcode);
		// writeValue tags the value with its type, so a null street number is written and
		// readValue returns null for it.
		parcel.writeValue(this.streetNumber);
		parcel.writeList(this.roads);
		parcel.writeList(this.crossroads);
		parcel.writeList(this.pois);
		// citycode and formatAddress come after the three lists, not next to the other strings;
		// the constructor reads them at the same point.
		parcel.writeString(this.citycode);
		parcel.writeString(this.formatAddress);
		parcel.writeList(this.businessAreas);
		parcel.writeList(this.aois);
	}

	public RegeocodeAddress() {
	}

	/**
	 * Reads in exactly writeToParcel's order; moving one read on either side shifts every field
	 * after it.
	 */
	private RegeocodeAddress(Parcel parcel) {
		this.province = parcel.readString();
		this.city = parcel.readString();
		this.district = parcel.readString();
		this.township = parcel.readString();
		this.neighborhood = parcel.readString();
		this.building = parcel.readString();
		this.adcode = parcel.readString();
		this.streetNumber = ((StreetNumber) parcel.readValue(StreetNumber.class.getClassLoader()));
		// Each readArrayList takes the next list in write order, and the loader given is used to
		// resolve the element classes.
		this.roads = parcel.readArrayList(Road.class.getClassLoader());
		this.crossroads = parcel.readArrayList(Crossroad.class.getClassLoader());
		this.pois = parcel.readArrayList(PoiItem.class.getClassLoader());
		this.citycode = parcel.readString();
		this.formatAddress = parcel.readString();
		this.businessAreas = parcel.readArrayList(BusinessArea.class.getClassLoader());
		this.aois = parcel.readArrayList(AoiItem.class.getClassLoader());
	}

	// Gives the package's parcel creator access to the private constructor.
	RegeocodeAddress(Parcel parcel, byte marker) {
		this(parcel);
	}

	/**
	 * Android finds this creator through the static field named CREATOR when reading the object
	 * back from a Parcel.
	 */
	public static final Parcelable.Creator<RegeocodeAddress> CREATOR = new RegeocodeAddressCreator();
}
