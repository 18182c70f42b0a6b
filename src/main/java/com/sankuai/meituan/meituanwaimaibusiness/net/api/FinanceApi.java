/*
 * Requests the account's finance summary with no parameters. The request is tagged with its
 * endpoint path and goes through the shared RequestManager, and a FinanceInfoApi wrapping the
 * callback receives the response.
 */
package com.sankuai.meituan.meituanwaimaibusiness.net.api;

import com.sankuai.meituan.meituanwaimaibusiness.base.ResponseCallback;
import com.sankuai.meituan.meituanwaimaibusiness.net.request.UserStatsPostRequest;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.RequestManager;

public final class FinanceApi {
    public static void getFinance(ResponseCallback callback) {
        UserStatsPostRequest financeRequest = new UserStatsPostRequest<>
                (ApiHost.getBaseUrl() + "api/account/finance", null, new FinanceInfoApi(callback));
        financeRequest.setTag("api/account/finance");
        RequestManager.getInstance().sendRequest(financeRequest);
    }
}
