/*
 * Parcelable value object for one district: its codes, name, level, center point, aliases and a
 * list of child districts of the same type. writeToParcel and the Parcel constructor must handle
 * fields in the same order, and children are written and rebuilt recursively through CREATOR.
 * equals and hashCode cover the same seven fields, with aliases compared by content.
 */
package com.amap.api.services.district;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class DistrictItem implements Parcelable {
	/**
	 * Starts empty rather than null, and neither constructor leaves it null, so callers and the
	 * parcel code always get a list.
	 */
	private List<DistrictItem> districts = new ArrayList<DistrictItem>();
	private String citycode;
	private String level;
	private String name;
	private LatLonPoint center;
	private String adcode;
	/**
	 * Must stay non-null, because writeToParcel reads its length directly before writing the
	 * array.
	 */
	private String[] aliases = new String[0];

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
		DistrictItem other = (DistrictItem) obj;
		if (adcode == null) {
			if (other.adcode != null)
				return false;
		} else if (!adcode.equals(other.adcode))
			return false;
		if (center == null) {
			if (other.center != null)
				return false;
		} else if (!center.equals(other.center))
			return false;
		if (citycode == null) {
			if (other.citycode != null)
				return false;
		} else if (!citycode.equals(other.citycode))
			return false;
		// Compares the alias arrays element by element; a plain equals would only compare array
		// references.
		if (!Arrays.equals(aliases, other.aliases))
			return false;
		// List equality calls equals on each child, so comparing two items walks both district
		// trees.
		if (districts == null) {
			if (other.districts != null)
				return false;
		} else if (!districts.equals(other.districts))
			return false;
		if (level == null) {
			if (other.level != null)
				return false;
		} else if (!level.equals(other.level))
			return false;
		if (name == null) {
			if (other.name != null)
				return false;
		} else if (!name.equals(other.name))
			return false;
		return true;
	}

	@Override
	public final int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((adcode == null) ? 0 : adcode.hashCode());
		result = prime * result + ((center == null) ? 0 : center.hashCode());
		result = prime * result + ((citycode == null) ? 0 : citycode.hashCode());
		result = prime * result + Arrays.hashCode(aliases);
		// The child list's hash includes every child's hash, so hashing also walks the whole tree.
		result = prime * result + ((districts == null) ? 0 : districts.hashCode());
		result = prime * result + ((level == null) ? 0 : level.hashCode());
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		return result;
	}

	/**
	 * Aliases are left out of this text even though equals and hashCode use them.
	 */
	public final String toString() {
		return "DistrictItem [mCitycode=" + this.citycode + ", mAdcode="
				+ this.adcode + ", mName=" + this.name + ", mCenter="
				+ this.center + ", mLevel=" + this.level + ", mDistricts="
				+ this.districts + "]";
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(this.citycode);
		parcel.writeString(this.adcode);
		parcel.writeString(this.name);
		parcel.writeParcelable(this.center, flags);
		parcel.writeString(this.level);
		parcel.writeTypedList(this.districts);
		// The length goes first so the Parcel constructor can size the array before
		// readStringArray fills it.
		parcel.writeInt(this.aliases.length);
		parcel.writeStringArray(this.aliases);
	}

	public DistrictItem() {
		this.citycode = null;
		this.adcode = null;
		this.name = null;
		this.center = null;
		this.level = null;
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them; reordering either side shifts
	 * every later field.
	 */
	public DistrictItem(Parcel parcel) {
		this.citycode = parcel.readString();
		this.adcode = parcel.readString();
		this.name = parcel.readString();
		this.center = ((LatLonPoint) parcel
				.readParcelable(LatLonPoint.class.getClassLoader()));
		this.level = parcel.readString();
		// Children are rebuilt with this class's own CREATOR, mirroring writeTypedList.
		this.districts = parcel.createTypedArrayList(CREATOR);
		this.aliases = new String[parcel.readInt()];
		parcel.readStringArray(this.aliases);
	}

	public static final Parcelable.Creator<DistrictItem> CREATOR = new DistrictItemCreator();
}
