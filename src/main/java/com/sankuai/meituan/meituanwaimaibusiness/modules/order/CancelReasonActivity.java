package com.sankuai.meituan.meituanwaimaibusiness.modules.order;

import com.sankuai.meituan.meituanwaimaibusiness.base.BaseBackActionBarActivity;

/**
 * The screen to cancel an order with a reason (extra "extra_order"); the orders part fills it.
 */
public class CancelReasonActivity extends BaseBackActionBarActivity {
}
