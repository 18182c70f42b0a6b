/*
 * Row click handler for the reject-reason list that toggles the activity's mSelectPosition. It
 * keeps the free-text field in step with the selection, enabling the field and raising the
 * keyboard only when the last reason is selected. It then calls notifyDataSetChanged so the
 * adapter redraws the selected icon on every row.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class RejectReasonClickListener implements View.OnClickListener {
    final RejectReasonAdapter adapter;

    final int position;

    RejectReasonClickListener(RejectReasonAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final void onClick(View view) {
        // Clicking the selected reason again clears the selection.
        if (this.adapter.activity.mSelectPosition == this.position) {
            this.adapter.activity.mSelectPosition = -1;
        } else {
            this.adapter.activity.mSelectPosition = this.position;
        }
        // The last reason enables free text input.
        if (this.adapter.activity.mSelectPosition == -1 + this.adapter.activity.mReasons.size()) {
            this.adapter.activity.mEtInputReason.editText.setEnabled(true);
            this.adapter.activity.mEtInputReason.editText.requestFocus();
            ((InputMethodManager) this.adapter.activity.mEtInputReason.editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        } else {
            // Leaving the last reason clears and disables the field, so returning to that reason
            // later starts with empty input.
            this.adapter.activity.mEtInputReason.editText.setText("");
            this.adapter.activity.mEtInputReason.editText.setEnabled(false);
            InputMethodManager inputMethodManager = (InputMethodManager) this.adapter.activity.mEtInputReason.editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager.isActive()) {
                inputMethodManager.hideSoftInputFromWindow(this.adapter.activity.mEtInputReason.editText.getWindowToken(), 0);
            }
        }
        this.adapter.notifyDataSetChanged();
    }
}
