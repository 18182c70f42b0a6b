package com.amap.api.services.core;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the search SDK's shared point: a LatLonPoint with the name it is shared under. */
public class LatLonSharePoint extends LatLonPoint {
    public static final Parcelable.Creator<LatLonSharePoint> CREATOR = new LatLonSharePointCreator();
    private final String sharedName;

    protected LatLonSharePoint(Parcel parcel) {
        super(parcel);
        sharedName = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(sharedName);
    }
}
