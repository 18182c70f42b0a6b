/*
 * Holds one row's phone field, delete icon and clear icon so PhoneListAdapter can rebind a reused
 * row without looking up its views again.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.myrestaurant;

import android.widget.EditText;
import android.widget.ImageView;

public final class PhoneViewHolder {
    public EditText phoneEdit;
    public ImageView deleteIcon;
    public ImageView clearIcon;
    final PhoneListAdapter adapter;

    public PhoneViewHolder(PhoneListAdapter adapter) {
        this.adapter = adapter;
    }
}
