/*
 * Posts the ticket style as the form value "style" to the printer template endpoint, for example
 * style 2 as the string "2". The request is tagged with the endpoint path, and its response goes
 * to TemplateUtil$1.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.print.template.util;

import android.content.Context;

import com.sankuai.meituan.meituanwaimaibusiness.net.api.ApiHost;
import com.sankuai.meituan.meituanwaimaibusiness.net.request.UserStatsPostRequest;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.RequestManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the server for the store's print template and receipt previews in the given ticket style
 * (1 classic, 2 compatible); TemplateUtil$1 stores their MD5s and downloads them.
 */
public final class TemplateUtil {
    public static final int STYLE_CLASSIC = 1;
    public static final int STYLE_COMPATIBLE = 2;

    public static void loadTemplate(Context context, int style) {
        Map<String, String> params = new HashMap<>();
        params.put("style", String.valueOf(style));
        UserStatsPostRequest<Object> request = new UserStatsPostRequest<>(ApiHost.getBaseUrl() + "api/printer/template", params, new TemplateUtil$1(context));
        request.setTag("api/printer/template");
        RequestManager.getInstance().sendRequest(request);
    }
}
