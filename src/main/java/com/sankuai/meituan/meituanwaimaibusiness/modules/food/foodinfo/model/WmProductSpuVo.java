/*
 * A food as listed and as edited in the food editor, with its category ids and names, pictures,
 * labels, specs and attributes. isChecked is the recycle-bin selection flag that FoodCheckListener
 * toggles. The food crosses screens as one Gson JSON string in a Parcel, so every field travels
 * with it, isChecked included.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/**
 * A food. stock and discountPrice -1 mean unlimited and no discount; sellStatus 0 is on sale, 1
 * off sale. Its specs (skus) and attributes are edited in the food editor. Parcelled as its JSON
 * form.
 */
public class WmProductSpuVo implements Parcelable {
    public long id;
    public String name;
    public boolean isChecked;
    /**
     * Boxed, so besides -1 (unlimited) and a count it can also hold null.
     */
    public Integer stock = -1;
    public int monthSale;
    public double price;
    public double discountPrice = -1;
    public int sellStatus;
    public long tagId;
    public String tagName;
    /**
     * -1 stands for no second-level category; SearchFoodActivity instead checks whether
     * secondTagName is empty.
     */
    public long secondTagId = -1;
    public String secondTagName;
    public int level;
    public List<WmProductPicVo> wmProductPicVos;
    public List<WmProductLabelVo> wmProductLabelVos;
    public String description;
    public String unit;
    public int minOrderCount = 1;
    public List<WmProductSkuVo> wmProductSkuVos;
    public List<WmProductSpuAttrVo> wmProductSpuAttrVos;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<WmProductSpuVo> CREATOR = new Creator<WmProductSpuVo>() {
        @Override
        public WmProductSpuVo createFromParcel(Parcel source) {
            return new Gson().fromJson(source.readString(), WmProductSpuVo.class);
        }

        @Override
        public WmProductSpuVo[] newArray(int size) {
            return new WmProductSpuVo[size];
        }
    };
}
