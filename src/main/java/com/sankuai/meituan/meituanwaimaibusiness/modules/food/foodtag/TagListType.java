package com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodtag;

import com.google.gson.reflect.TypeToken;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVo;

import java.util.ArrayList;

/**
 * Gson type token for ArrayList<WmProductTagVo>. The listener field is only stored.
 */
final class TagListType extends TypeToken<ArrayList<WmProductTagVo>> {
    final FoodTagListListener listener;

    TagListType(FoodTagListListener listener) {
        super();
        this.listener = listener;
    }
}
