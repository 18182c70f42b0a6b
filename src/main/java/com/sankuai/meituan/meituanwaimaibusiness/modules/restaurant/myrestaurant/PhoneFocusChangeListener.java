/*
 * Reacts to focus changes on a row's phone field, in edit mode only. On gaining focus it shows the
 * clear icon only if the field has text. On losing focus it hides the icon and passes the text to
 * adapter.checkPhone, which shows a toast for a bad number; the result is not used here.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.myrestaurant;

import android.view.View;
import android.widget.EditText;

final class PhoneFocusChangeListener implements View.OnFocusChangeListener {
    PhoneViewHolder holder;
    final PhoneListAdapter adapter;

    public PhoneFocusChangeListener(PhoneListAdapter adapter, PhoneViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (adapter.mode == RestaurantPhoneListActivity.MODE_EDIT) {
            if (hasFocus) {

                if (((EditText) v).getText().toString().length() == 0) {
                    holder.clearIcon.setVisibility(View.INVISIBLE);
                } else {
                    holder.clearIcon.setVisibility(View.VISIBLE);
                }
            } else {
                //仅当失去焦点时，判断电话号码是否合法
                adapter.checkPhone(((EditText) v).getText().toString());
                holder.clearIcon.setVisibility(View.INVISIBLE);
            }
        }
    }
}
