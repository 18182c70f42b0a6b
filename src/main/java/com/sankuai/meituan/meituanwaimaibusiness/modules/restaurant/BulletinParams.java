/*
 * A parameter map that starts with the single entry "bulletin" and keeps a reference to the
 * activity that built it.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant;

import java.util.HashMap;

/**
 * The parameters that change the store's bulletin.
 */
final class BulletinParams extends HashMap<String, String> {
    final EditBulletinActivity activity;

    BulletinParams(EditBulletinActivity activity, String bulletin) {
        this.activity = activity;
        put("bulletin", bulletin);
    }
}
