/*
 * A Gson TypeToken subclass capturing ArrayList<WmProductSpuVo>, so getType() gives Gson the
 * element type it needs to turn a JSON array into a typed list. It also keeps a reference to a
 * listener.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodtag;

import com.google.gson.reflect.TypeToken;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductSpuVo;

import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.BaseListener;

import java.util.ArrayList;

final class SpuListType extends TypeToken<ArrayList<WmProductSpuVo>> {
    final BaseListener listener;

    SpuListType(BaseListener listener) {
        super();
        this.listener = listener;
    }
}
