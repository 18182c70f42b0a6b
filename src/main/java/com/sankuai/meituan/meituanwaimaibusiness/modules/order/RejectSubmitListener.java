/*
 * Submit handler for the reject-reason screen that first checks the selection. It then calls the
 * activity's rejectRefund with the current order and either the typed text or the chosen reason
 * string.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order;

import android.text.TextUtils;
import android.view.View;

import unnamed.Logger;
import unnamed.ToastUtil;

final class RejectSubmitListener implements View.OnClickListener {
    final RejectReasonActivity activity;

    RejectSubmitListener(RejectReasonActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        // Submission is refused with a toast when nothing is selected, or when the last reason is
        // chosen and the input text is empty.
        if ((this.activity.mSelectPosition == -1) || ((this.activity.mSelectPosition == this.activity.mReasons.size() - 1) && (TextUtils.isEmpty(this.activity.mEtInputReason.getInputText())))) {
            ToastUtil.show(this.activity, "请选择拒绝理由", true);
            return;
        }
        if (this.activity.mSelectPosition == this.activity.mReasons.size() - 1) {
            Logger.log("RejectReason", "choose other reason");
            this.activity.rejectRefund(this.activity.mOrder, this.activity.mEtInputReason.getInputText());
            return;
        }
        this.activity.rejectRefund(this.activity.mOrder, this.activity.mReasons.get(this.activity.mSelectPosition));
    }
}
