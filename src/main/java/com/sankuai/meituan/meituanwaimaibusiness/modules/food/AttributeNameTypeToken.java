package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import com.google.gson.reflect.TypeToken;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.PropertySug;

import java.util.ArrayList;

/**
 * Subclassing TypeToken keeps the generic type ArrayList<PropertySug> at runtime, so Gson can
 * deserialize into it.
 */
final class AttributeNameTypeToken extends TypeToken<ArrayList<PropertySug>> {
    final EditFoodAttributesActivity$4 outer;

    AttributeNameTypeToken(final EditFoodAttributesActivity$4 outer) {
        this.outer = outer;
    }
}
