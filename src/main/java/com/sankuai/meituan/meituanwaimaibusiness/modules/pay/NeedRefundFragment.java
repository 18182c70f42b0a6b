package com.sankuai.meituan.meituanwaimaibusiness.modules.pay;

import com.sankuai.meituan.meituanwaimaibusiness.base.BaseFragment;

/**
 * The refunds tab of today's orders; the orders part fills it.
 */
public class NeedRefundFragment extends BaseFragment {
}
