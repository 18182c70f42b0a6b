/*
 * Routes clicks from the three header views of OrderFindFragment by view id. The pre-order label
 * opens PreOrderActivity, the title search opens SearchOrderActivity, and the date label drops the
 * calendar popup below itself. OrderFindFragment creates one instance for each view.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordersearch;

import android.content.Intent;
import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.modules.order.search.SearchOrderActivity;

/**
 * 点击按钮监听
 */
final class OrderFindClickListener implements View.OnClickListener {

    final OrderFindFragment fragment;

    OrderFindClickListener(OrderFindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            //预点单
            case R.id.text_pre_order:
                Intent preOrderIntent = new Intent(fragment.getActivity(), PreOrderActivity.class);
                fragment.startActivity(preOrderIntent);
                break;
            //title 搜索
            case R.id.text_title_search:
                Intent intent = new Intent(fragment.getActivity(), SearchOrderActivity.class);
                fragment.startActivity(intent);
                break;
            //日期筛选
            case R.id.text_date:
                // The popup must already exist, as onCreateView builds it, and the isShowing check
                // prevents a second show while it is open. It is placed 10 pixels below the date
                // label.
                if (!fragment.calendarPopup.isShowing()) {
                    fragment.calendarPopup.showAsDropDown(v, 0, 10);
                }
                break;
        }
    }
}
