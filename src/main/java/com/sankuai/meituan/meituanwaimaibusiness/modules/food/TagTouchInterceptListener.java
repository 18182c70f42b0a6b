/*
 * Stops the parent from intercepting touches on this view while a gesture runs, so the view keeps
 * receiving the gesture, and lets the parent intercept again when the finger lifts. It always
 * returns false, so the view's own touch handling still runs.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import android.view.MotionEvent;
import android.view.View;

final class TagTouchInterceptListener implements View.OnTouchListener {
    final EditFoodAcitivty activity;

    TagTouchInterceptListener(final EditFoodAcitivty editFoodAcitivty) {
        this.activity = editFoodAcitivty;
    }

    public final boolean onTouch(View v, MotionEvent event) {
        v.getParent().requestDisallowInterceptTouchEvent(true);
        // Masking with 255 keeps the action code without the pointer index, and 1 is
        // MotionEvent.ACTION_UP.
        switch (event.getAction() & 255) {
            case 1: {
                v.getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
            default: {
                return false;
            }
        }
    }

}
