/*
 * Lets a dialog button leave the logistics selection flow for a web page by launching from the
 * activity held by its SelectLogisticsListener owner.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.dispatch;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.Navigator;
import com.sankuai.meituan.meituanwaimaibusiness.modules.web.keep.BaseWebViewActivity;

/**
 * Dialog button handler that opens BaseWebViewActivity through Navigator.openSignedActivity from
 * owner.activity, whichever button was pressed.
 */
final class OpenWebViewClickListener implements OnClickListener {
    /**
     * Supplies, through its activity field, the activity from which the web page screen is
     * started.
     */
    final SelectLogisticsListener owner;

    OpenWebViewClickListener(SelectLogisticsListener owner) {
        this.owner = owner;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Navigator.openSignedActivity(owner.activity, BaseWebViewActivity.class);
    }
}
