/*
 * The Parcelable.Creator for SettingGuide. It rebuilds single guides from a Parcel and allocates
 * typed arrays when parcels are read.
 */
package com.sankuai.meituan.meituanwaimaibusiness.control.polling;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The create for create a setting guide.
 */
final class SettingGuideCreator implements Parcelable.Creator<SettingGuide> {
    /*
     * Create the setting guide from Parcel.
     */
    @Override
    public final SettingGuide createFromParcel(Parcel in) {
        // Delegates all field reading to the SettingGuide(Parcel) constructor.
        return new SettingGuide(in);
    }

    /*
     * Create the setting guide array.
     */
    @Override
    public final SettingGuide[] newArray(int size) {
        return new SettingGuide[size];
    }
}
