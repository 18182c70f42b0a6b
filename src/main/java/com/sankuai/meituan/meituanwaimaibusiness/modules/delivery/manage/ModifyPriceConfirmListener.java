/*
 * Runs when the user confirms a price modification in a dialog. It reaches the activity through
 * auditCallback's auditListener, shows a progress message, and posts the scope's current fee and
 * start price together with the new values to the fee modify endpoint. The reply goes to a
 * LogisticsPriceChangeActivity$1$1$1$1 built around this listener.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.manage;

import android.content.DialogInterface;

import com.sankuai.meituan.meituanwaimaibusiness.net.api.ApiHost;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonRequest;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.RequestManager;

import java.util.HashMap;

final class ModifyPriceConfirmListener implements DialogInterface.OnClickListener {
    final LogisticsPriceChangeActivity$1$1 auditCallback;

    ModifyPriceConfirmListener(LogisticsPriceChangeActivity$1$1 logisticsPriceChangeActivity$1$1) {
        this.auditCallback = logisticsPriceChangeActivity$1$1;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        this.auditCallback.auditListener.activity.showProgress("正在修改价格...");
        LogisticsPriceChangeActivity$1$1$1$1 listener = new LogisticsPriceChangeActivity$1$1$1$1(this, this.auditCallback.auditListener.activity);
        HashMap hashMap = new HashMap();
        // The area id and the two new values go through String.valueOf, while the scope's
        // shippingFee and minPrice are put as they stand, so old and new prices travel under
        // separate keys.
        hashMap.put("spAreaId", String.valueOf(this.auditCallback.auditListener.activity.mLogisticScope.spAreaId));
        hashMap.put("shippingFee", this.auditCallback.auditListener.activity.mLogisticScope.shippingFee);
        hashMap.put("startPrice", this.auditCallback.auditListener.activity.mLogisticScope.minPrice);
        hashMap.put("newShippingFee", String.valueOf(this.auditCallback.auditListener.activity.shippingFee));
        hashMap.put("newStartPrice", String.valueOf(this.auditCallback.auditListener.activity.startPrice));
        // Unlike the audit request, this JsonRequest is built without a response class.
        RequestManager.getInstance().sendRequest(new JsonRequest(ApiHost.getBaseUrl() + "api/logistics/fee/modify").addParam(hashMap).setListener(listener).setTag(this.auditCallback.auditListener.activity.toString()));
    }
}
