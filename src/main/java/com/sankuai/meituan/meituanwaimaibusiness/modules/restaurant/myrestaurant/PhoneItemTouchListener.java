/*
 * In edit mode, on ACTION_UP, copies the row position from the field's tag into
 * adapter.focusedPosition, which getView uses to give focus back to that row.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.myrestaurant;

import android.view.MotionEvent;
import android.view.View;

final class PhoneItemTouchListener implements View.OnTouchListener {
    final PhoneListAdapter adapter;

    PhoneItemTouchListener(PhoneListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (adapter.mode == RestaurantPhoneListActivity.MODE_EDIT) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                adapter.focusedPosition = (Integer) v.getTag();
            }
        }
        // Returning false leaves the touch unconsumed, so the EditText still handles it normally.
        return false;
    }
}
