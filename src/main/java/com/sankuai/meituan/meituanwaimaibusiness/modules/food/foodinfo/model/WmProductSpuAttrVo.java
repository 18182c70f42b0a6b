/*
 * A food attribute and its tag values. It is copied with clone so it can be edited apart from the
 * original. It moves between screens either as a Parcelable, written as one Gson JSON string, or
 * as a Serializable.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A food attribute (name) with its tags. Parcelled as its JSON form; Serializable, as the attribute
 * editor hands its list back in an Intent.
 */
public class WmProductSpuAttrVo implements Parcelable, Cloneable, Serializable {
    public String name;
    public List<WmProductSpuSubAttrVo> wmProductSpuSubAttrVos;

    /**
     * Starts with an empty name and an empty, growable tag list, so an editor can add tags without
     * checking for null.
     */
    public static WmProductSpuAttrVo createEmptySpuVo() {
        WmProductSpuAttrVo vo = new WmProductSpuAttrVo();
        vo.name = "";
        vo.wmProductSpuSubAttrVos = new ArrayList<>();
        return vo;
    }

    /**
     * The copy gets its own tag list, so edits of the copy leave this one as it was.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        WmProductSpuAttrVo copy = (WmProductSpuAttrVo) super.clone();
        if (wmProductSpuSubAttrVos != null) {
            // Only the list is new: both lists hold the same WmProductSpuSubAttrVo objects. Adding
            // or removing tags in the copy leaves this list alone, but changing a shared tag's
            // value shows in both.
            copy.wmProductSpuSubAttrVos = new ArrayList<>(wmProductSpuSubAttrVos);
        }
        return copy;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole object is written as a single JSON string. createFromParcel reads exactly one
        // string back, so the two must stay in step.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<WmProductSpuAttrVo> CREATOR = new Creator<WmProductSpuAttrVo>() {
        @Override
        public WmProductSpuAttrVo createFromParcel(Parcel source) {
            return new Gson().fromJson(source.readString(), WmProductSpuAttrVo.class);
        }

        @Override
        public WmProductSpuAttrVo[] newArray(int size) {
            return new WmProductSpuAttrVo[size];
        }
    };
}
