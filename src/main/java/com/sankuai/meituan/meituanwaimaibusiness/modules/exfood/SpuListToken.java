/*
 * Gson type token for ArrayList of WmProductSpuVo, so a JSON array can be parsed into that generic
 * list type; it also keeps the listener passed to it.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood;

import com.google.gson.reflect.TypeToken;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductSpuVo;

import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.BaseListener;

import java.util.ArrayList;

/**
 * 商品列表的 Gson 类型
 */
final class SpuListToken extends TypeToken<ArrayList<WmProductSpuVo>> {
    final BaseListener owner;

    SpuListToken(BaseListener outer) {
        super();
        owner = outer;
    }
}
