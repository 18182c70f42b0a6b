/*
 * Captures ArrayList<ValidArg> as a Gson TypeToken so a JSON array can be deserialized into typed
 * ValidArg elements through getType(). It also stores a listener.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodtag;

import com.google.gson.reflect.TypeToken;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.ValidArg;

import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.BaseListener;

import java.util.ArrayList;

final class ValidArgListType extends TypeToken<ArrayList<ValidArg>> {
    final BaseListener listener;

    ValidArgListType(BaseListener listener) {
        super();
        this.listener = listener;
    }
}
