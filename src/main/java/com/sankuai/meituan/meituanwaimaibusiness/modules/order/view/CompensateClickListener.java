/*
 * Click listener bound to one compensation entry and its item view. It first checks the view's
 * expired flag, and only then opens a web page through Navigator. The page address is built from
 * the entry's status and id.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.view;

import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.bean.order.OrderCompensate;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.Navigator;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.ApiHost;

import unnamed.ToastUtil;

/**
 * The action button of a compensation entry: before its deadline it opens the page to apply for
 * the compensation (status 1) or to appeal it (status 300).
 */
final class CompensateClickListener implements View.OnClickListener {
    final OrderCompensateItemView view;
    final OrderCompensate compensate;

    CompensateClickListener(OrderCompensateItemView view, OrderCompensate compensate) {
        this.view = view;
        this.compensate = compensate;
    }

    @Override
    public void onClick(View v) {
        if (view.expired) {
            ToastUtil.show(view.context, "已超过申请时间");
            return;
        }
        // Any status other than 1 opens appeal, not only 300. Example: status 1 and id 42 give
        // v2/order/cansun/apply?cansunId=42 under the web host.
        Navigator.openWebPage(view.context, ApiHost.buildWebUrl("v2/order/cansun/"
                + (compensate.statusCode == 1 ? "apply" : "appeal") + "?cansunId=" + compensate.id));
    }
}
