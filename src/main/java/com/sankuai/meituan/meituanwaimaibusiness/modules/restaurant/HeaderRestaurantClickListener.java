/*
 * A click starts RestaurantActivity through the header's context, using a plain explicit intent
 * with no extras or flags. The header is read at click time, not when the listener is set.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant;

import android.content.Intent;
import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.myrestaurant.RestaurantActivity;

/**
 * The header's click opens the store hub.
 */
final class HeaderRestaurantClickListener implements View.OnClickListener {
    final PoiHeaderView header;

    HeaderRestaurantClickListener(PoiHeaderView header) {
        this.header = header;
    }

    @Override
    public void onClick(View view) {
        header.context.startActivity(new Intent(header.context, RestaurantActivity.class));
    }
}
