/*
 * Holder for one field's validation rule. Example: type 3 sets both bits, so both the length limit
 * and the range apply.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model;

/**
 * Server rule for one input field: type bit 0x1 limits the length to maxLength, bit 0x2 limits
 * the value to [regionMin, regionMax]; tips is the error shown.
 */
public class ValidArg {
    public int code;
    public int type;
    public int maxLength;
    public double regionMin;
    public double regionMax;
    public String tips;
}
