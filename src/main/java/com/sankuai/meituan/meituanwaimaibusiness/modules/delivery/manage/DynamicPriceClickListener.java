/*
 * Forwards a tap to the dynamicPrice method of the LogisticsScopeItemView it was built with; the
 * view holds the logic, and this class only binds it to a click.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.manage;

import android.view.View;

final class DynamicPriceClickListener implements View.OnClickListener {
    final LogisticsScopeItemView itemView;

    DynamicPriceClickListener(LogisticsScopeItemView logisticsScopeItemView) {
        this.itemView = logisticsScopeItemView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.itemView.dynamicPrice();
    }
}
