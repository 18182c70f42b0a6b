package com.sankuai.meituan.meituanwaimaibusiness.modules.food.adapter;

/**
 * One call per load request. The two flags are independent and are passed through as given.
 */
public interface FoodDataListener {
    /**
     * 加载商品数据
     *
     * @param selectedTagId 选中的的tag id
     * @param needShowLoading   是否需要显示loading界面
     * @param needReload    是否需要强制加载新数据
     */
    void onLoadFoodData(long selectedTagId, boolean needShowLoading, boolean needReload);
}
