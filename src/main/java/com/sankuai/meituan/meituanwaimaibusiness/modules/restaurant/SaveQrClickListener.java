/*
 * Click listener that passes a tap straight to PoiQrActivity.saveQrcode and does nothing else
 * itself.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant;

import android.view.View;

final class SaveQrClickListener implements View.OnClickListener {
    final PoiQrActivity activity;

    SaveQrClickListener(PoiQrActivity poiQrActivity) {
        super();
        activity = poiQrActivity;
    }

    public final void onClick(View view) {
        activity.saveQrcode();
    }
}
