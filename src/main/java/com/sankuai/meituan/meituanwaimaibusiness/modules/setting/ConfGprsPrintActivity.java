package com.sankuai.meituan.meituanwaimaibusiness.modules.setting;

import com.sankuai.meituan.meituanwaimaibusiness.base.BaseBackActionBarActivity;

/**
 * A GPRS printer's settings (extras gprsPrinterName, gprsPrinterInfo, deviceUsage); the settings part fills it.
 */
public class ConfGprsPrintActivity extends BaseBackActionBarActivity {
}
