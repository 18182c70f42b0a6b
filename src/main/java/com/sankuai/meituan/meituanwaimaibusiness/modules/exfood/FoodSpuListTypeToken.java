/*
 * Holds the generic type ArrayList<WmProductSpuVo> so Gson can parse a JSON array straight into
 * that list type, keeping the type argument that erasure would otherwise lose.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood;

import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductSpuVo;

import java.util.ArrayList;

final class FoodSpuListTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<WmProductSpuVo>>
{
	final com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.BaseListener outerActivity;

	FoodSpuListTypeToken(com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.BaseListener outer)
	{
		super();
		outerActivity = outer;
	}
}
