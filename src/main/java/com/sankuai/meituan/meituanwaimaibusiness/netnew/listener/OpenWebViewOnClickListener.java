/*
 * Dialog button handler that opens the signed web-view screen from the application context when
 * any button it is attached to is pressed. The stored AcceptOrderListener and the clicked button
 * index are not used.
 */
package com.sankuai.meituan.meituanwaimaibusiness.netnew.listener;

import android.content.DialogInterface;

import com.sankuai.meituan.meituanwaimaibusiness.base.AppApplication;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.Navigator;
import com.sankuai.meituan.meituanwaimaibusiness.modules.web.keep.BaseWebViewActivity;

final class OpenWebViewOnClickListener implements DialogInterface.OnClickListener {
    final AcceptOrderListener acceptOrderListener;

    OpenWebViewOnClickListener(AcceptOrderListener acceptOrderListener) {
        AcceptOrderListener acceptOrderListener2 = acceptOrderListener;
        this.acceptOrderListener = acceptOrderListener2;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        // The application context is used instead of the dialog's, so the launch does not depend
        // on the dialog's window still being alive.
        Navigator.openSignedActivity(AppApplication.appContext, BaseWebViewActivity.class);
    }
}
