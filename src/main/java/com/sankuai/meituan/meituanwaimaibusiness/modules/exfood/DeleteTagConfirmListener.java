/*
 * Dialog confirm handler that sends a delete request for one category tag to the product API. The
 * tag id is fixed when the handler is built. On click it goes out as the parameter tagId to the
 * deleteTag endpoint. The response is handled by DeleteCategoryListener, and the request is tagged
 * with the edit screen's toString value.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood;

import android.content.DialogInterface;

import com.android.volley.Request;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.ApiHost;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonRequest;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.RequestManager;

import java.util.HashMap;

/**
 * 确认后按 tagId 删除分类
 */
final class DeleteTagConfirmListener implements android.content.DialogInterface.OnClickListener {
    final long tagId;
    final ExFoodCategoryEditActivity activity;

    DeleteTagConfirmListener(ExFoodCategoryEditActivity exfoodcategoryeditactivity, long l) {
        super();
        activity = exfoodcategoryeditactivity;
        tagId = l;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
        DeleteCategoryListener listener = new DeleteCategoryListener(this, activity);
        HashMap<String, String> params = new HashMap<>();
        // The parameter map holds strings only, so String.valueOf turns a tagId of 42 into "42".
        params.put("tagId", String.valueOf(tagId));
        Request request = new JsonRequest(ApiHost.getBaseUrl()
                + "api/product/deleteTag", null).setListener(listener).addParam(params).setTag(activity.toString());
        // onClick does no further work after handing the request to the shared RequestManager; any
        // result reaches the code only through the listener.
        RequestManager.getInstance().sendRequest(request);

    }
}
