package com.amap.api.services.geocoder;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the search SDK's RegeocodeRoad parcel creator. */
final class RegeocodeRoadCreator implements Parcelable.Creator<RegeocodeRoad> {
    @Override
    public RegeocodeRoad createFromParcel(Parcel parcel) {
        return new RegeocodeRoad(parcel, (byte) 0);
    }

    @Override
    public RegeocodeRoad[] newArray(int size) {
        return new RegeocodeRoad[size];
    }
}
