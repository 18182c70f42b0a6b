package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.poistatus;

import com.sankuai.meituan.meituanwaimaibusiness.base.BaseBackActionBarActivity;

/**
 * The store's opening status; the store part fills it.
 */
public class PoiStatusActivity extends BaseBackActionBarActivity {
}
