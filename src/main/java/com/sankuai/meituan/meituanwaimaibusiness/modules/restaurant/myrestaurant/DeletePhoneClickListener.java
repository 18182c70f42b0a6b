/*
 * Handles a tap on a row's delete icon, bound to the row position that getView saw. A blank entry
 * is removed at once. A non-empty number first shows a cancelable dialog whose confirm and cancel
 * buttons go to ConfirmDeleteListener and CancelDeleteListener.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.myrestaurant;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

final class DeletePhoneClickListener implements View.OnClickListener {

    final PhoneListAdapter adapter;
    final int position;

    DeletePhoneClickListener(PhoneListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        String phone = adapter.getPhone(position);
        if (TextUtils.isEmpty(phone)) {
            adapter.removePhone(position);
            return;
        }
        new AlertDialog.Builder(adapter.context).setMessage("确定要删除" + phone + "吗？")
                .setPositiveButton("确认", new ConfirmDeleteListener(this))
                .setNegativeButton("取消", new CancelDeleteListener(this)).setCancelable(true)
                .create().show();
    }
}
