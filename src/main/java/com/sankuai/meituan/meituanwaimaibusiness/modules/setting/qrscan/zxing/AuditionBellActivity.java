package com.sankuai.meituan.meituanwaimaibusiness.modules.setting.qrscan.zxing;

import com.sankuai.meituan.meituanwaimaibusiness.base.BaseBackActionBarActivity;

/**
 * The ringtone preview (int extra KEY_SOUND_URI, result 1001 or 1002); the settings part fills it.
 */
public class AuditionBellActivity extends BaseBackActionBarActivity {
}
