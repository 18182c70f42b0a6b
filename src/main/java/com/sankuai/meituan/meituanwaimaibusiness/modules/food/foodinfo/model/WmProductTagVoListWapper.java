/*
 * Holds a list of food categories in wmProductTagVos.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model;

import java.util.List;

public class WmProductTagVoListWapper {
    public List<WmProductTagVo> wmProductTagVos;
}
