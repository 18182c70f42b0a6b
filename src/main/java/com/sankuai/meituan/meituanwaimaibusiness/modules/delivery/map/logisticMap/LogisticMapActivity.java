package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.map.logisticMap;

import com.sankuai.meituan.meituanwaimaibusiness.base.BaseBackActionBarActivity;

/**
 * The rider of an order on a map; the delivery part fills it.
 */
public class LogisticMapActivity extends BaseBackActionBarActivity {
}
