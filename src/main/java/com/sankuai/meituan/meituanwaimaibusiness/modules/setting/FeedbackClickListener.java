/*
 * Forwards the click with no checks of its own; goToFeedback opens the screen.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.setting;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Passes the click to SettingFragment.goToFeedback (the feedback screen).
 */
final class FeedbackClickListener implements OnClickListener {
    private final SettingFragment fragment;

    FeedbackClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.goToFeedback();
    }
}
