/*
 * Gives Gson the full generic type ArrayList<WmProductSpuVo>, which erasure would strip from a
 * plain class literal, so a JSON array can be parsed into that list.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodtag;

import com.google.gson.reflect.TypeToken;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductSpuVo;

import java.util.ArrayList;

final class FoodSpuListTypeToken extends TypeToken<ArrayList<WmProductSpuVo>> {
    final RecycleFoodListener outer;

    FoodSpuListTypeToken(RecycleFoodListener outer) { this.outer = outer; }
}
