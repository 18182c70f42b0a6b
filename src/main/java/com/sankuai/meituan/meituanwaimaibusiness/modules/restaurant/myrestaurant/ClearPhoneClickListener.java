/*
 * Empties a row's phone field when its clear icon is tapped; the text change then reaches
 * PhoneTextWatcher, which stores the empty string in edit mode.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.myrestaurant;

import android.view.View;

final class ClearPhoneClickListener implements View.OnClickListener {
    final PhoneListAdapter adapter;
    private PhoneViewHolder holder;

    public ClearPhoneClickListener(PhoneListAdapter adapter, PhoneViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        holder.phoneEdit.setText("");
    }
}
