/*
 * Gson type token that keeps the generic type ArrayList<String>, so a JSON string array can be
 * deserialized with its element type.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class FormatTypeToken extends TypeToken<ArrayList<String>> {
    final EditFoodFormatActivity$3 outer;


    FormatTypeToken(final EditFoodFormatActivity$3 outer) {
        this.outer = outer;
    }

}
