/*
 * Builds, at construction time, the request parameters for the pre-order day range. Later changes
 * to mPreOrderStart or mPreOrderEnd are not reflected in an existing instance.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.openhours;

import java.util.HashMap;

/**
 * The parameters that save the pre-order day range: acrossDay "start:end".
 */
final class SaveSettingListener extends HashMap<String, String> {
    final PreorderSettingActivity activity;

    SaveSettingListener(PreorderSettingActivity activity) {
        this.activity = activity;
        // The two fields are joined as strings: 0 and 2 give "0:2".
        put("acrossDay", activity.mPreOrderStart + ":" + activity.mPreOrderEnd);
    }
}
