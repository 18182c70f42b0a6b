/*
 * Field-only holder for the reminder block; ReminderInfoViewBinder.createViewHolder fills every
 * view after construction.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter;

import android.view.View;
import android.widget.TextView;

import unnamed.BaseViewHolder;

final class ReminderViewHolder extends BaseViewHolder {
    View container;
    View footer;
    TextView replyButton;
    TextView replyStatusText;
    TextView urgeCountText;
    TextView urgeTimeText;

    ReminderViewHolder() {
    }
}
