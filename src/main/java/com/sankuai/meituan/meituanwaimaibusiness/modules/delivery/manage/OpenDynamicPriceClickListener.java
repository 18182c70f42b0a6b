/*
 * Opens LogisticsDynamicPriceActivity from the item view's host activity when tapped.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.manage;

import android.content.Intent;
import android.view.View;
import com.sankuai.meituan.meituanwaimaibusiness.R;

final class OpenDynamicPriceClickListener implements View.OnClickListener {
    final LogisticsScopeItemView itemView;

    OpenDynamicPriceClickListener(LogisticsScopeItemView logisticsScopeItemView) {
        this.itemView = logisticsScopeItemView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Intent intent = new Intent(this.itemView.activity, LogisticsDynamicPriceActivity.class);
        // overridePendingTransition follows startActivity so the slide-in and keep animations
        // replace the default transition for this launch.
        this.itemView.activity.startActivity(intent);
        // enter and exit animation resources
        this.itemView.activity.overridePendingTransition(R.anim.slide_left_in, R.anim.keep);
    }
}
