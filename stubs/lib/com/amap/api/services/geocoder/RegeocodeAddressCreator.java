package com.amap.api.services.geocoder;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the search SDK's RegeocodeAddress parcel creator. */
final class RegeocodeAddressCreator implements Parcelable.Creator<RegeocodeAddress> {
    @Override
    public RegeocodeAddress createFromParcel(Parcel parcel) {
        return new RegeocodeAddress(parcel, (byte) 0);
    }

    @Override
    public RegeocodeAddress[] newArray(int size) {
        return new RegeocodeAddress[size];
    }
}
