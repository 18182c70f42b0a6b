/*
 * When the barcode field loses focus with non-empty text, sends a request to
 * api/product/getSpuByUpcCode with the text as upcCode and expects a WmProductSpuVo back. The
 * response goes to EditFoodAcitivty$6$1, which is built with this listener and the activity.
 * Gaining focus, or leaving the field empty, sends nothing.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.android.volley.Request;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductSpuVo;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.ApiHost;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonRequest;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.RequestManager;

import java.util.HashMap;

final class UpcCodeFocusListener implements View.OnFocusChangeListener {
    final EditText editText;
    final EditFoodAcitivty activity;

    UpcCodeFocusListener(final EditFoodAcitivty editFoodAcitivty, final EditText editText) {
        this.activity = editFoodAcitivty;
        this.editText = editText;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // Every blur with text sends a new request, even if the code has not changed since the
        // last one.
        if (!hasFocus && !TextUtils.isEmpty(this.editText.getText().toString())) {
            // 失去焦点时按条形码查询商品信息
            String upcCode = this.editText.getText().toString();
            EditFoodAcitivty$6$1 listener = new EditFoodAcitivty$6$1(this, this.activity);
            HashMap<String, String> params = new HashMap<>();
            params.put("upcCode", upcCode);
            // The tag is the activity's toString, which marks the request as belonging to this
            // activity instance inside RequestManager.
            Request request = new JsonRequest(ApiHost.getBaseUrl() + "api/product/getSpuByUpcCode", WmProductSpuVo.class)
                    .setListener(listener).addParam(params).setTag(this.activity.toString());
            RequestManager.getInstance().sendRequest(request);
        }
    }
}
