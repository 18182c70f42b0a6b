/*
 * Base listener for food edit requests. onParse lets every answer through except the relogin code,
 * so refusals still reach onSuccess. onSuccess toasts the msg of a non-zero code and calls the
 * subclass's onLoadData when the code is CODE_DATA_CHANGED. Subclasses that override onSuccess
 * must call super to keep the toast and the reload.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.api;

import android.content.Context;

import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonResponse;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.RequestManager;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.BaseListener;

import org.json.JSONObject;

import unnamed.ToastUtil;

/**
 * A food-editing listener: every answer reaches onSuccess, which shows the msg of a refused one;
 * when the server says the data changed meanwhile (CODE_DATA_CHANGED), onLoadData reloads it.
 */
public abstract class FoodBaseListener extends BaseListener<Object> {
    public static final int CODE_DATA_CHANGED = 8;

    public FoodBaseListener(Context context) {
        super(context);
    }

    public abstract void onLoadData();

    @Override
    public boolean onParse(JSONObject envelope, JsonResponse<Object> response) {
        // Only RequestManager.CODE_RELOGIN gets false; every other code, zero or not, gets true.
        return response.code != RequestManager.CODE_RELOGIN;
    }

    @Override
    public void onSuccess(JsonResponse<Object> response) {
        if (response.code != 0) {
            ToastUtil.show(context, response.msg);
        }
        if (response.code == CODE_DATA_CHANGED) {
            onLoadData();
        }
    }
}
