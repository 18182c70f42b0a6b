/*
 * A food category, possibly with its second-level children in subWmProductTagVos, passed between
 * screens as one Gson JSON string in a Parcel. Example: a second-level tag has level 2, parentId
 * set to its parent's id and parentName naming the parent.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/**
 * A food category; level 1 has parentId 0, level 2 names its parent. Parcelled as its JSON form.
 */
public class WmProductTagVo implements Parcelable {
    public long id;
    public String name;
    public int spuCount;
    public int level;
    public long parentId;
    public String parentName;
    /**
     * Nested tags are parcelled along with their parent, because they are part of the same JSON
     * string.
     */
    public List<WmProductTagVo> subWmProductTagVos;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<WmProductTagVo> CREATOR = new Creator<WmProductTagVo>() {
        @Override
        public WmProductTagVo createFromParcel(Parcel source) {
            return new Gson().fromJson(source.readString(), WmProductTagVo.class);
        }

        @Override
        public WmProductTagVo[] newArray(int size) {
            return new WmProductTagVo[size];
        }
    };
}
