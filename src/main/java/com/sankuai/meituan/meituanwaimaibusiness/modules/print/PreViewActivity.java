package com.sankuai.meituan.meituanwaimaibusiness.modules.print;

import com.sankuai.meituan.meituanwaimaibusiness.base.BaseBackActionBarActivity;

/**
 * A receipt preview (int extra previewType 1-4); the printing part fills it.
 */
public class PreViewActivity extends BaseBackActionBarActivity {
}
