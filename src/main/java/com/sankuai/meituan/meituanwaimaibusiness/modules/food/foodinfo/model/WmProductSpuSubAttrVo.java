/*
 * One tag value of a food attribute; it is Serializable so it can travel inside
 * WmProductSpuAttrVo's list.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model;

import java.io.Serializable;

public class WmProductSpuSubAttrVo implements Serializable {
    public String value;

    public WmProductSpuSubAttrVo(String value) {
        this.value = value;
    }
}
