/*
 * Every broadcast this receives, whatever its intent holds, removes the pre-order tip through
 * PreOrderMessageManager.clearPreOrderTip; the receiver keeps no state.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordersearch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The pre-order tip's time is up (the alarm that showPreOrderTip set): the tip goes.
 */
public class PreOrderTipDismissReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        PreOrderMessageManager.clearPreOrderTip(context);
    }
}
