/*
 * Requests one page of the feedback list and passes the response to a FeedbackListApi wrapping the
 * listener.
 */
package com.sankuai.meituan.meituanwaimaibusiness.net.api;

import com.sankuai.meituan.meituanwaimaibusiness.net.request.UserStatsPostRequest;
import com.sankuai.meituan.meituanwaimaibusiness.net.volley.CommonNetListener;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.RequestManager;

import java.util.HashMap;
import java.util.Map;

public final class FeedbackApi {
    public static void getFeedbackList(int pageNum, CommonNetListener listener) {
        String feedbackListUrl = ApiHost.getBaseUrl() + "api/feedback/v2/list";
        Map<String, String> params = new HashMap<String, String>();
        // There is no range check: 0 or a negative page number is sent unchanged as a decimal
        // string.
        params.put("pageNum", String.valueOf(pageNum));
        UserStatsPostRequest request = new UserStatsPostRequest<>(feedbackListUrl, params, new FeedbackListApi(listener));
        request.setTag("api/feedback/v2/list");
        RequestManager.getInstance().sendRequest(request);
    }
}
