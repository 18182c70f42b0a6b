/*
 * Gson type token whose anonymous-subclass form keeps the generic type ArrayList<PropertySug>, so
 * a JSON array can be deserialized into property suggestions; it also stores the listener passed
 * in.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import com.google.gson.reflect.TypeToken;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.PropertySug;

import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.BaseListener;

import java.util.ArrayList;

final class AttributeNameTypeToken extends TypeToken<ArrayList<PropertySug>> {
    final BaseListener outer;

    AttributeNameTypeToken(final BaseListener outer) {
        this.outer = outer;
    }
}
