/*
 * Holds the two URLs of one food picture, picUrl and picLargeUrl.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model;

public class WmProductPicVo {
    public String picUrl;
    public String picLargeUrl;
}
