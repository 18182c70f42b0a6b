/*
 * Binds RestaurantPhoneListActivity's view fields through a ButterKnife Finder and clears them
 * again. inject finds the list, the add-phone row, its add icon and the hint text by id, with
 * findRequiredView failing if one is missing. It also sets an AddPhoneClickListener on the
 * add-phone row. reset sets all four fields back to null.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.myrestaurant;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sankuai.meituan.meituanwaimaibusiness.R;

public class RestaurantPhoneListActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final RestaurantPhoneListActivity target, Object source) {
        target.mPhoneListView = (ListView) finder.findRequiredView(source, R.id.et_phones, "field 'mPhoneListView'");
        View view;
        // This one lookup supplies both the field and the view that gets the click listener.
        view = finder.findRequiredView(source, R.id.add_new_phone_view, "field 'mAddNewPhoneLayout' and method 'addNewPhone'");
        target.mAddNewPhoneLayout = (LinearLayout) view;
        view.setOnClickListener(new AddPhoneClickListener(target));
        target.mAddButton = (ImageView) finder.findRequiredView(source, R.id.ic_add, "field 'mAddButton'");
        target.mTxHint = (TextView) finder.findRequiredView(source, R.id.tx_hint, "field 'mTxHint'");
    }

    public static void reset(RestaurantPhoneListActivity target) {
        target.mPhoneListView = null;
        target.mAddNewPhoneLayout = null;
        target.mAddButton = null;
        target.mTxHint = null;
    }
}
