/*
 * Handles a tap on a phone control that has up to two numbers. When both numbers are present and
 * differ, it logs a call event and shows the call dialog for the order. Otherwise it dials phone
 * directly if phone is non-empty.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.Navigator;

import unnamed.Analytics;
import unnamed.DialogUtil;

final class PhoneCallClickListener implements View.OnClickListener {
    final String phone;
    final String otherPhone;
    final Context context;
    final Order order;
    final OrderBasicViewBinder binder;

    PhoneCallClickListener(OrderBasicViewBinder orderBasicViewBinder, String phone, String otherPhone, Context context, Order order) {
        this.binder = orderBasicViewBinder;
        this.phone = phone;
        this.otherPhone = otherPhone;
        this.context = context;
        this.order = order;
    }

    @Override
    public final void onClick(View view) {
        // Two different numbers: let the user choose; otherwise call the single number directly
        if (TextUtils.isEmpty(this.phone) || TextUtils.isEmpty(this.otherPhone) || this.phone.equals(this.otherPhone)) {
            // Only phone is dialled on this path, so an empty phone with a non-empty otherPhone
            // makes the tap do nothing.
            if (!TextUtils.isEmpty(this.phone)) {
                Navigator.dialPhone(this.context, this.phone);
            }
            return;
        }
        // The event is logged only on the two-number path; direct dialling logs nothing.
        Analytics.logEvent(this.context, "30000002", "call", "click");
        DialogUtil.showCallDialog(this.context, this.order);
    }
}
