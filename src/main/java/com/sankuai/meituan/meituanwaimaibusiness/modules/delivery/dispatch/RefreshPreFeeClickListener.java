package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.dispatch;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

/**
 * Dialog button handler that requests the pre-fee again through owner.activity.getLogisticsPreFee(),
 * whichever button fired.
 */
final class RefreshPreFeeClickListener implements OnClickListener {

    final PreFeeQueryListener owner;

    RefreshPreFeeClickListener(PreFeeQueryListener owner) {
        this.owner = owner;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.activity.getLogisticsPreFee();
    }

}
