/*
 * Submits a logistics price change for audit when tapped. The validated form parameters from
 * LogisticsPriceChangeActivity are posted to the fee audit endpoint, and the reply goes to a
 * LogisticsPriceChangeActivity$1$1 that keeps a reference back to this listener.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.manage;

import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.net.api.ApiHost;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonRequest;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.RequestManager;

import java.util.HashMap;

import org.json.JSONObject;

final class AuditClickListener implements View.OnClickListener {
    final LogisticsPriceChangeActivity activity;

    AuditClickListener(LogisticsPriceChangeActivity logisticsPriceChangeActivity) {
        this.activity = logisticsPriceChangeActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Both checks must pass or nothing happens; because of short-circuiting,
        // validateInputParams runs only when a scope is present.
        if (this.activity.mLogisticScope != null && this.activity.validateInputParams()) {
            this.activity.showProgress("");
            LogisticsPriceChangeActivity$1$1 listener = new LogisticsPriceChangeActivity$1$1(this, this.activity);
            HashMap generateParams = this.activity.generateParams();
            // The tag is the activity's toString, so all requests from one activity instance share
            // a tag.
            RequestManager.getInstance().sendRequest(new JsonRequest(ApiHost.getBaseUrl() + "api/logistics/fee/audit", JSONObject.class).addParam(generateParams).setListener(listener).setTag(this.activity.toString()));
        }
    }
}
