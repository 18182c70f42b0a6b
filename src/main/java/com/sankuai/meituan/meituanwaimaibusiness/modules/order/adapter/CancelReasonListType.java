/*
 * Captures the generic type List<CancelLogisticsReason> through a TypeToken subclass, so Gson can
 * read a JSON array as that list; it also keeps the binder passed in.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter;

import com.google.gson.reflect.TypeToken;
import com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.dispatch.CancelLogisticsReason;

import java.util.List;

/**
 * 取消物流原因列表的 Gson 类型
 */
final class CancelReasonListType
        extends TypeToken<List<CancelLogisticsReason>> {
    final OrderLogisticsViewBinder binder;

    CancelReasonListType(OrderLogisticsViewBinder binder) {
        this.binder = binder;
    }
}
