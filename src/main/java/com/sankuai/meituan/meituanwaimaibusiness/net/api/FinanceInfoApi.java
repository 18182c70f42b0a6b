/*
 * CallbackListener with no changes; answers reach the callback unaltered.
 */
package com.sankuai.meituan.meituanwaimaibusiness.net.api;

import com.sankuai.meituan.meituanwaimaibusiness.base.ResponseCallback;

final class FinanceInfoApi extends CallbackListener {
    FinanceInfoApi(ResponseCallback callback) {
        super(callback);
    }
}
