/*
 * Order-record listener that adds nothing to CallbackListener; its constructor only passes the
 * ResponseCallback up.
 */
package com.sankuai.meituan.meituanwaimaibusiness.net.api;

import com.sankuai.meituan.meituanwaimaibusiness.base.ResponseCallback;

final class OrderRecordApi extends CallbackListener {
    OrderRecordApi(ResponseCallback callback) {
        super(callback);
    }
}
