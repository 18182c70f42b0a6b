/*
 * Click listener that finishes the OpenGateActivity given at construction whenever its view is
 * clicked.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordertoday;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    final OpenGateActivity activity;

    FinishClickListener(OpenGateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
