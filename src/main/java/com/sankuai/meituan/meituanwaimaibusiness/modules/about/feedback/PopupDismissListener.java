/*
 * Dismisses the FeedbackPopupWindow it was built with. The popup attaches it to its dismiss area,
 * so taps outside the buttons close it.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.about.feedback;

import android.view.View;
import android.view.View.OnClickListener;

final class PopupDismissListener implements OnClickListener {
    final FeedbackPopupWindow popup;

    PopupDismissListener(FeedbackPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        this.popup.dismiss();
    }
}
