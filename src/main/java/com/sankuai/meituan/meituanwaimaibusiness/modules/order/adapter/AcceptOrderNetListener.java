/*
 * Passes the outcome of a network request to the callback held by the AcceptOrderClickListener it
 * was built with. A Volley error reports 3 through onDetail, any response reports 2, and
 * onParseResponse does nothing with the parsed JSON.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter;

import com.android.volley.VolleyError;
import com.sankuai.meituan.meituanwaimaibusiness.net.volley.NetListener;

import org.json.JSONObject;

// Referenced classes of package com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter:
//            AcceptOrderClickListener

class AcceptOrderNetListener
    implements NetListener
{

    AcceptOrderNetListener(AcceptOrderClickListener acceptorderclicklistener)
    {
        clickListener = acceptorderclicklistener;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror)
    {
        // The callback can be null, so the error path and the response path both check it before
        // calling onDetail.
        if (clickListener.callback != null)
        {
            clickListener.callback.onDetail(3);
        }
    }

    @Override
    public void onParseResponse(JSONObject jsonobject)
    {
    }

    @Override
    public void onResponse(Object obj)
    {
        if (clickListener.callback != null)
        {
            clickListener.callback.onDetail(2);
        }
    }

    final AcceptOrderClickListener clickListener;
}
