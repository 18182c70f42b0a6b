/*
 * Mutable, parcelable set of district search parameters: keywords, city, page, page size, whether
 * child districts are wanted and whether boundaries are included. The defaults are page 0, 20 per
 * page, children on and boundary off. clone returns a new query built from these fields, and
 * equals, hashCode and writeToParcel each cover all six of them.
 */
package com.amap.api.services.district;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.CoreUtil;

public class DistrictSearchQuery implements Parcelable, Cloneable {
	private String keywords;
	private String city;
	private int page = 0;
	private int pageSize = 20;
	private boolean withChildren = true;
	private boolean includeBoundary = false;

	private DistrictSearchQuery(String keywords, String city,
			int page) {
		this.keywords = keywords;
		this.city = city;
		this.page = page;
	}

	/**
	 * Chains to the three-argument constructor, then sets two more fields; includeBoundary keeps
	 * its default of false.
	 */
	private DistrictSearchQuery(String keywords, String city,
			int page, boolean withChildren, int pageSize) {
		this(keywords, city, page);
		this.withChildren = withChildren;
		this.pageSize = pageSize;
	}

	private DistrictSearchQuery copy() {
		try {
			super.clone();
		} catch (CloneNotSupportedException e) {
			CoreUtil.logError(e, "DistrictSearchQuery", "clone");
		}
		// The constructor leaves includeBoundary false, so the next line copies it separately;
		// without that line a clone would drop the flag.
		DistrictSearchQuery lDistrictSearchQuery = new DistrictSearchQuery(
				this.keywords, this.city, this.page, this.withChildren,
				this.pageSize);
		lDistrictSearchQuery.includeBoundary = this.includeBoundary;
		return lDistrictSearchQuery;
	}

	public final void setPage(int page) {
		this.page = page;
	}

	public final void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public final void setIncludeBoundary(boolean includeBoundary) {
		this.includeBoundary = includeBoundary;
	}

	public final void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public final void setCity(String city) {
		this.city = city;
	}

	public final void setWithChildren(boolean withChildren) {
		this.withChildren = withChildren;
	}

	public Object clone() {
		return copy();
	}

	public int describeContents() {
		return 0;
	}

	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;

		DistrictSearchQuery lDistrictSearchQuery = (DistrictSearchQuery) obj;
		if (this.includeBoundary != lDistrictSearchQuery.includeBoundary)
			return false;

		if (this.keywords == null) {
			if (lDistrictSearchQuery.keywords != null) {
				return false;
			}

		} else if (!this.keywords.equals(lDistrictSearchQuery.keywords))
			return false;

		if (this.city == null) {
			if (lDistrictSearchQuery.city != null) {
				return false;
			}

		} else if (!this.city.equals(lDistrictSearchQuery.city))
			return false;

		if (this.page != lDistrictSearchQuery.page) {
			return false;
		}

		if (this.pageSize != lDistrictSearchQuery.pageSize) {
			return false;
		}

		if (this.withChildren != lDistrictSearchQuery.withChildren)
			return false;

		return true;
	}

	public int hashCode() {
		// Booleans map to 1231 for true and 1237 for false, the same values Boolean.hashCode
		// returns.
		int i = 1231;
		int j = 31;
		if (this.includeBoundary) {
			i = 1231;
		} else {
			i = 1237;
		}
		int k = 0;
		if (this.keywords == null) {
			k = 0;
		} else {
			k = this.keywords.hashCode();
		}
		int m = 0;
		if (this.city == null) {
			m = 0;
		} else {
			m = this.city.hashCode();
		}

		// Example: boundary off with null keywords and city gives n = ((31 + 1237) * 31 + 0) * 31
		// + 0 = 1218548.
		int n = ((j + i) * j + k) * j + m;
		// Continuing the example with page 0 and pageSize 20 gives (1218548 * 31 + 0) * 31 + 20 =
		// 1171024648; the final multiply by 31 overflows and wraps, as int arithmetic does.
		n = (n * j + this.page) * j + this.pageSize;
		return n * j + (this.withChildren ? 1231 : 1237);
	}

	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(this.keywords);
		parcel.writeString(this.city);
		parcel.writeInt(this.page);
		parcel.writeInt(this.pageSize);
		// Flags go out as the bytes 1 or 0; the creator reads only 1 as true.
		parcel.writeByte((byte) (this.withChildren ? 1 : 0));
		parcel.writeByte((byte) (this.includeBoundary ? 1 : 0));
	}

	/**
	 * Keeps the field defaults; the parcel creator uses this constructor and then overwrites every
	 * field through the setters.
	 */
	public DistrictSearchQuery() {
	}

	public static final Parcelable.Creator<DistrictSearchQuery> CREATOR = new DistrictSearchQueryCreator();
}
