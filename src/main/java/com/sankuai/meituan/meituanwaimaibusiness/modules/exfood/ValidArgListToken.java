/*
 * Gson type token for ArrayList of ValidArg, so a JSON array can be parsed into that generic list
 * type; it also keeps the listener passed to it.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood;

import com.google.gson.reflect.TypeToken;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.ValidArg;

import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.BaseListener;

import java.util.ArrayList;

/**
 * 商品有效参数列表的 Gson 类型
 */
final class ValidArgListToken extends TypeToken<ArrayList<ValidArg>> {
    final BaseListener owner;

    ValidArgListToken(BaseListener outer) {
        super();
        owner = outer;
    }
}
