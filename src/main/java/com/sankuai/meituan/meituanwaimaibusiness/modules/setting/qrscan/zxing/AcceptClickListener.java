/*
 * Passes a click on the view it is attached to straight to onAcceptClick of the
 * AuditionBellActivity given at construction, which it keeps for its whole lifetime.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.setting.qrscan.zxing;

import android.view.View;

final class AcceptClickListener
        implements android.view.View.OnClickListener {
    final AuditionBellActivity activity;

    AcceptClickListener(AuditionBellActivity auditionbellactivity) {
        activity = auditionbellactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.onAcceptClick();
    }
}
