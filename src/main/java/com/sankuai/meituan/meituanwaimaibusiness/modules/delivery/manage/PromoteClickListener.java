/*
 * Forwards a tap to intentStatuePromote on the LogisticsScopeItemView it was built with; the
 * behaviour lives there, and this class only binds it to a click.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.manage;

import android.view.View;

final class PromoteClickListener implements View.OnClickListener {
    final LogisticsScopeItemView itemView;

    PromoteClickListener(LogisticsScopeItemView logisticsScopeItemView) {
        this.itemView = logisticsScopeItemView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.itemView.intentStatuePromote();
    }
}
