package com.sankuai.meituan.meituanwaimaibusiness.modules.order.view;

import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.bean.order.OrderCompensate;

/**
 * The action button of a compensation entry (status 1 create, 300 appeal); the orders part
 * carries it out.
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
    }
}
