package com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodtag;

import com.google.gson.reflect.TypeToken;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.ValidArg;

import java.util.ArrayList;

/**
 * Gson type token for ArrayList<ValidArg>. The listener field is only stored.
 */
final class ValidArgListType extends TypeToken<ArrayList<ValidArg>> {
    final ValidArgListener listener;

    ValidArgListType(ValidArgListener listener) {
        super();
        this.listener = listener;
    }
}
