/*
 * Extends AcceptOrderListener so that the parent's handling of the accept request for the given
 * context and order runs first. It then reports the outcome through the click listener's callback
 * with onSecondaryAction: 3 after an error and 2 after success.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter;

import android.content.Context;

import com.android.volley.VolleyError;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonResponse;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.AcceptOrderListener;

import org.json.JSONObject;

// Referenced classes of package com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter:
//            AcceptOrderClickListener

class AcceptOrderResultListener extends AcceptOrderListener
{

    AcceptOrderResultListener(AcceptOrderClickListener acceptorderclicklistener, Context context, Order order)
    {
        super(context, order);
        clickListener = acceptorderclicklistener;
    }

    @Override
    public void onError(VolleyError volleyerror)
    {
        // The super call comes first, so the callback is told only after the parent's error
        // handling has returned.
        super.onError(volleyerror);
        clickListener.callback.onSecondaryAction(3);
    }

    @Override
    public void onSuccess(JsonResponse<JSONObject> jsonresponse)
    {
        super.onSuccess(jsonresponse);
        clickListener.callback.onSecondaryAction(2);
    }

    final AcceptOrderClickListener clickListener;
}
