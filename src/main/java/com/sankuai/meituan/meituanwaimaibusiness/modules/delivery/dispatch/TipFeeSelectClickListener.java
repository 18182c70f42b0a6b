/*
 * Records the tapped row of the tip list dialog in the activity's mTipFeeSelection. The confirm
 * handler later reads that value as an index into the tip list.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.dispatch;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

/**
 * 小费选择回调.
 */
final class TipFeeSelectClickListener implements OnClickListener {
    final LogisticsFeeActivity activity;

    TipFeeSelectClickListener(LogisticsFeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.mTipFeeSelection = which;
    }
}
