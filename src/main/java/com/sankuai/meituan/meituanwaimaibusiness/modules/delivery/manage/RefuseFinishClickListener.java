/*
 * Closes LogisticsScopeChangeRefuseActivity when the bound view is tapped, by calling finish on
 * the activity given at construction; it holds no other state.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.manage;

import android.view.View;

final class RefuseFinishClickListener implements View.OnClickListener {
    final LogisticsScopeChangeRefuseActivity activity;

    RefuseFinishClickListener(LogisticsScopeChangeRefuseActivity logisticsScopeChangeRefuseActivity) {
        this.activity = logisticsScopeChangeRefuseActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.finish();
    }
}
