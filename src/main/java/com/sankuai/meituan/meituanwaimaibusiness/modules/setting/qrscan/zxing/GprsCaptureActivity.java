package com.sankuai.meituan.meituanwaimaibusiness.modules.setting.qrscan.zxing;

import com.sankuai.meituan.meituanwaimaibusiness.base.BaseBackActionBarActivity;

/**
 * Scans a GPRS printer's code; the settings part fills it.
 */
public class GprsCaptureActivity extends BaseBackActionBarActivity {
}
