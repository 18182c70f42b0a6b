package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.dispatch;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.Navigator;
import com.sankuai.meituan.meituanwaimaibusiness.modules.web.keep.BaseWebViewActivity;

/**
 * Dialog button handler that opens BaseWebViewActivity through Navigator.openSignedActivity from
 * owner.this$0, whichever button was pressed.
 */
final class OpenWebViewClickListener implements OnClickListener {
    final LogisticsFeeActivity$3 owner;

    OpenWebViewClickListener(LogisticsFeeActivity$3 owner) {
        this.owner = owner;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Navigator.openSignedActivity(owner.this$0, BaseWebViewActivity.class);
    }
}
