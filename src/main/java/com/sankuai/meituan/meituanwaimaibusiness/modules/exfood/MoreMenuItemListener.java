/*
 * Popup action handler that starts another ExFoodActivity with status_product set to 1 in its
 * extras. It reaches the launching screen through the click listener that created it. That screen
 * serves both as the intent's context and as the one that starts the activity.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood;

import android.content.Intent;
import android.os.Bundle;

import com.sankuai.meituan.meituanwaimaibusiness.util.widget.poupwindow.PopupActionListener;

/**
 * 弹窗菜单项，打开 status_product 为 1 的商品页
 */
final class MoreMenuItemListener implements PopupActionListener {
    final MoreMenuClickListener menuClickListener;

    MoreMenuItemListener(MoreMenuClickListener moremenuclicklistener) {
        super();
        menuClickListener = moremenuclicklistener;
    }

    @Override
    public final void onPopupAction() {
        Intent intent = new Intent();
        intent.setClass(menuClickListener.activity, ExFoodActivity.class);

        Bundle bundle = new Bundle();
        // The value is fixed at 1 and does not depend on the launching screen's sellStatus.
        bundle.putInt("status_product", 1);
        intent.putExtras(bundle);

        menuClickListener.activity.startActivity(intent);
    }
}
