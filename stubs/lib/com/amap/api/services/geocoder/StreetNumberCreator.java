package com.amap.api.services.geocoder;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the search SDK's StreetNumber parcel creator. */
final class StreetNumberCreator implements Parcelable.Creator<StreetNumber> {
    @Override
    public StreetNumber createFromParcel(Parcel parcel) {
        return new StreetNumber(parcel, (byte) 0);
    }

    @Override
    public StreetNumber[] newArray(int size) {
        return new StreetNumber[size];
    }
}
