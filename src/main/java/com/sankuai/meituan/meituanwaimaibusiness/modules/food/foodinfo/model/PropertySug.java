/*
 * Holds one suggested food attribute: its name in specs and the suggested tag texts in tab.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model;

import java.util.List;

/**
 * A suggested attribute name (specs) with its suggested tags.
 */
public class PropertySug {
    public String specs;
    public List<String> tab;
}
