/*
 * Subclassing TypeToken keeps the generic type ArrayList<WmProductTagVo> at runtime, so Gson can
 * deserialize a JSON array into tag objects.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import com.google.gson.reflect.TypeToken;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVo;

import java.util.ArrayList;

final class TagListTypeToken extends TypeToken<ArrayList<WmProductTagVo>>
{
  final TagListCallback callback;

  TagListTypeToken(TagListCallback callback)
  {
    this.callback = callback;
  }
}
