/*
 * A click starts PoiStatusActivity from the header's context, with an explicit intent that carries
 * no extras or flags. The context is looked up on each click.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant;

import android.content.Intent;
import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.poistatus.PoiStatusActivity;

/**
 * The header's click opens the store's status.
 */
final class HeaderStatusClickListener implements View.OnClickListener {
    final PoiHeaderView header;

    HeaderStatusClickListener(PoiHeaderView header) {
        this.header = header;
    }

    @Override
    public void onClick(View view) {
        header.context.startActivity(new Intent(header.context, PoiStatusActivity.class));
    }
}
