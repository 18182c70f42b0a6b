/*
 * Holds one label of a food; only its groupName is kept.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model;

public class WmProductLabelVo {
    public String groupName;
}
