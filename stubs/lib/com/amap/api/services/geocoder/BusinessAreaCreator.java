package com.amap.api.services.geocoder;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the search SDK's BusinessArea parcel creator. */
final class BusinessAreaCreator implements Parcelable.Creator<BusinessArea> {
    @Override
    public BusinessArea createFromParcel(Parcel parcel) {
        return new BusinessArea(parcel);
    }

    @Override
    public BusinessArea[] newArray(int size) {
        return new BusinessArea[size];
    }
}
