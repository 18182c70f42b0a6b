/*
 * Forwards every click on the view it is set on to the held ChooseTicketStyleActivity's
 * chooseClassicStyle, whatever view was clicked.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.print;

import android.view.View;

final class ClassicStyleClickListener implements View.OnClickListener {

    final ChooseTicketStyleActivity activity;

    ClassicStyleClickListener(ChooseTicketStyleActivity activity) {
        this.activity = activity;
    }

    @Override public final void onClick(View v) {
        activity.chooseClassicStyle();
    }
}
