/*
 * Shows the scope's periodRemark text in a dialog through DialogUtil when tapped, with one button
 * label and DismissListener as its handler; the remaining arguments are null.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.manage;

import android.view.View;

import unnamed.DialogUtil;

final class PeriodRemarkClickListener implements View.OnClickListener {
    final LogisticsScopeItemView itemView;

    PeriodRemarkClickListener(LogisticsScopeItemView logisticsScopeItemView) {
        this.itemView = logisticsScopeItemView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DialogUtil.showDialog(this.itemView.activity, null, this.itemView.logisticScope.periodRemark, "我知道了", new DismissListener(this), null, null);
    }
}
