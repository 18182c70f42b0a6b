/*
 * Starts PoiQrActivity through the header's context. The header and its context are read at click
 * time, not when the listener is created.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant;

import android.content.Intent;
import android.view.View;

/**
 * The header's click opens the store's QR code.
 */
final class HeaderQrClickListener implements View.OnClickListener {
    final PoiHeaderView header;

    HeaderQrClickListener(PoiHeaderView header) {
        this.header = header;
    }

    @Override
    public void onClick(View view) {
        header.context.startActivity(new Intent(header.context, PoiQrActivity.class));
    }
}
