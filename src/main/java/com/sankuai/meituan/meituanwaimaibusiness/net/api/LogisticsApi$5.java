/*
 * Hands each answer to the callback through CallbackListener alone, adding nothing of its own.
 */
package com.sankuai.meituan.meituanwaimaibusiness.net.api;

import com.sankuai.meituan.meituanwaimaibusiness.base.ResponseCallback;

final class LogisticsApi$5 extends CallbackListener {
    LogisticsApi$5(ResponseCallback callback) {
        super(callback);
    }
}
