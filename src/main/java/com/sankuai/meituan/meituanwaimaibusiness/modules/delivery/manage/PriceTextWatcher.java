package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.manage;

import android.text.Editable;
import android.widget.Toast;

import unnamed.TextWatcherAdapter;

final class PriceTextWatcher extends TextWatcherAdapter {
    final LogisticsPriceChangeActivity activity;

    PriceTextWatcher(LogisticsPriceChangeActivity logisticsPriceChangeActivity) {
        this.activity = logisticsPriceChangeActivity;
    }

    public final void afterTextChanged(Editable editable) {
        // Refreshes the button state on every edit, before the length check. A toast appears once
        // either input is longer than six characters.
        this.activity.setBottomBtnState();
        if (this.activity.editSendPriceLevel.getText().length() > 6 || this.activity.editLogisticsChangeFee.getText().length() > 6) {
            Toast.makeText(this.activity, "输入字符长度不能超过6位", Toast.LENGTH_SHORT).show();
        }
    }
}
