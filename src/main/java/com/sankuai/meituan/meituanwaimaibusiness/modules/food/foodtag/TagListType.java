/*
 * A TypeToken for ArrayList<WmProductTagVo>; its getType() lets Gson build tag objects rather than
 * untyped maps when parsing a JSON array. It also holds a listener reference.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodtag;

import com.google.gson.reflect.TypeToken;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVo;

import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.BaseListener;

import java.util.ArrayList;

final class TagListType extends TypeToken<ArrayList<WmProductTagVo>> {
    final BaseListener listener;

    TagListType(BaseListener listener) {
        super();
        this.listener = listener;
    }
}
