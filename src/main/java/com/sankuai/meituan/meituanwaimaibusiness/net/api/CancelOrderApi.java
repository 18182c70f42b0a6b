/*
 * CallbackListener that also holds an orderViewId. Success and failure reach the callback
 * unchanged.
 */
package com.sankuai.meituan.meituanwaimaibusiness.net.api;

import com.sankuai.meituan.meituanwaimaibusiness.base.ResponseCallback;

final class CancelOrderApi extends CallbackListener {
    final long orderViewId;

    CancelOrderApi(long orderViewId, ResponseCallback callback) {
        super(callback);
        this.orderViewId = orderViewId;
    }
}
