/*
 * Forwards every click on the view it is set on to the held ChooseTicketStyleActivity's
 * chooseCompatibleStyle, whatever view was clicked.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.print;

import android.view.View;

final class CompatibleStyleClickListener implements View.OnClickListener {

    final ChooseTicketStyleActivity activity;

    CompatibleStyleClickListener(ChooseTicketStyleActivity activity) {
        this.activity = activity;
    }

    @Override public final void onClick(View v) {
        activity.chooseCompatibleStyle();
    }
}
