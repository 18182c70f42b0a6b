package com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model;

public class WmProductSpuSubAttrVo {
    public String value;

    public WmProductSpuSubAttrVo(String value) {
        this.value = value;
    }
}
