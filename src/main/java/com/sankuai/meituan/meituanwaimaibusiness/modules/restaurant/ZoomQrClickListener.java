/*
 * Click listener that passes a tap straight to PoiQrActivity.zoomQrcode and does nothing else
 * itself.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant;

import android.view.View;

final class ZoomQrClickListener implements View.OnClickListener {
    final PoiQrActivity activity;

    ZoomQrClickListener(PoiQrActivity poiQrActivity) {
        super();
        activity = poiQrActivity;
    }

    public final void onClick(View view) {
        activity.zoomQrcode();
    }
}
