/*
 * Carries a setting guide's name and code through a Parcel, so the constructor must read fields in
 * exactly the order writeToParcel writes them.
 */
package com.sankuai.meituan.meituanwaimaibusiness.control.polling;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A device setting that can keep new orders from arriving: its name and its code (100 battery
 * optimisation, 101 power saving, 102 network when the screen is off, 107 volume, 109 charging).
 */
public class SettingGuide implements Parcelable {
    /**
     * Android looks up this static CREATOR field by name when it rebuilds an instance from a
     * Parcel.
     */
    public static final Parcelable.Creator<SettingGuide> CREATOR = new SettingGuideCreator();
    public String name;
    public String settingCode;

    /**
     * Reads name and then settingCode, mirroring writeToParcel; changing one order without the
     * other would swap the two fields.
     */
    SettingGuide(Parcel in) {
        name = in.readString();
        settingCode = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(settingCode);
    }
}
