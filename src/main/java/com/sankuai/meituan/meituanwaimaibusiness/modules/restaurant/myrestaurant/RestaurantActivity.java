package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.myrestaurant;

import com.sankuai.meituan.meituanwaimaibusiness.base.BaseBackActionBarActivity;

/**
 * The store hub; the store part fills it.
 */
public class RestaurantActivity extends BaseBackActionBarActivity {
}
