/*
 * In edit mode, writes each edit of a row's phone field into the adapter's list at the position
 * stored in the field's tag, and updates that row's clear icon.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.myrestaurant;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class PhoneTextWatcher implements TextWatcher {

    PhoneViewHolder holder;
    final PhoneListAdapter adapter;

    public PhoneTextWatcher(PhoneListAdapter adapter, PhoneViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (adapter.mode == RestaurantPhoneListActivity.MODE_EDIT) {
            // replace the entry at this row's position, not the first equal value
            adapter.phones.set((Integer) holder.phoneEdit.getTag(), editable.toString());
            // The icon shows only when the field has text and has focus, so a setText from getView
            // on an unfocused row keeps it hidden.
            if (editable.length() == 0 || !holder.phoneEdit.hasFocus()) {
                holder.clearIcon.setVisibility(View.INVISIBLE);
            } else {
                holder.clearIcon.setVisibility(View.VISIBLE);
            }
        }
    }
}
