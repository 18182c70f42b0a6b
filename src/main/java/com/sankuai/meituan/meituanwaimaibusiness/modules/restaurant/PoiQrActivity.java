package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant;

import com.sankuai.meituan.meituanwaimaibusiness.base.BaseBackActionBarActivity;

/**
 * The store's QR code; the store part fills it.
 */
public class PoiQrActivity extends BaseBackActionBarActivity {
}
