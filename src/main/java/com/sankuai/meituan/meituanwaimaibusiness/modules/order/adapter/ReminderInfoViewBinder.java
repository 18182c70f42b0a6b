/*
 * Binds the reminder block of a reminder card from a ReminderItem's urgeRecords. The record count
 * goes into the count text, while the last record supplies the urge time and the reply state. The
 * reply state and order_status choose between a highlighted card with a reply button and a white
 * card with a status label. The reply button opens ReminderReplyActivity through
 * ReminderReplyClickListener.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.modules.reminder.Reminder;
import com.sankuai.meituan.meituanwaimaibusiness.modules.reminder.ReminderItem;
import com.sankuai.meituan.meituanwaimaibusiness.modules.reminder.UrgeRecord;

import unnamed.BaseItemBinder;
import unnamed.BaseItem;
import unnamed.BaseViewHolder;
import unnamed.StringUtils;

public final class ReminderInfoViewBinder extends BaseItemBinder {
    private Context context;

    @Override
    public final int getLayoutId() {
        return R.layout.view_order_reminder;
    }

    @Override
    public final BaseViewHolder createViewHolder(View view) {
        // ReminderViewHolder does no view lookups of its own, so all its fields are filled here
        // from the inflated layout.
        ReminderViewHolder reminderViewHolder = new ReminderViewHolder();
        reminderViewHolder.container = view.findViewById(R.id.ll_order_reminder);
        reminderViewHolder.urgeCountText = (TextView) view.findViewById(R.id.tv_urge_count);
        reminderViewHolder.urgeTimeText = (TextView) view.findViewById(R.id.tv_urge_time);
        reminderViewHolder.replyStatusText = (TextView) view.findViewById(R.id.tv_reply_status);
        reminderViewHolder.replyButton = (TextView) view.findViewById(R.id.tv_reply_reminder);
        reminderViewHolder.footer = view.findViewById(R.id.ll_reminder_footer);
        return reminderViewHolder;
    }

    @Override
    public final void bindViewHolder(BaseViewHolder holder, BaseItem item) {
        ReminderItem reminderItem = (ReminderItem) item;
        // Stored on each bind, so the field holds the context of the latest item bound.
        this.context = reminderItem.context;
        ReminderViewHolder viewHolder = (ReminderViewHolder) holder;
        Reminder reminder = reminderItem.reminder;
        Context context = this.context;
        // urgeRecords must not be null, since size() is called on it directly. An empty list hides
        // the block and returns before any listener is set.
        if (reminder.urgeRecords.size() == 0) {
            viewHolder.container.setVisibility(View.GONE);
            return;
        }
        viewHolder.container.setVisibility(View.VISIBLE);
        UrgeRecord lastElem = reminder.urgeRecords.get(reminder.urgeRecords.size() - 1);
        // The count is the number of records, e.g. three records put 3 into the text, while the
        // time below comes from the third record.
        viewHolder.urgeCountText.setText(new StringBuilder("用户第").append(reminder.urgeRecords.size()).append("次催单").toString());
        if (!TextUtils.isEmpty(lastElem.urgeTime)) {
            viewHolder.urgeTimeText.setVisibility(View.VISIBLE);
            viewHolder.urgeTimeText.setText(new StringBuilder("于").append(lastElem.urgeTime).append("催单").toString());
        } else {
            viewHolder.urgeTimeText.setVisibility(View.GONE);
        }
        // There are three outcomes. A reply gives a white card with the replied label. No reply
        // with order_status 8 or 9 gives a white card with the unreplied label. No reply with any
        // other status highlights the card and shows the reply button.
        if (StringUtils.isEmpty(lastElem.replyContent)) {
            if (reminder.order_status == 8 || reminder.order_status == 9) {
                viewHolder.container.setBackgroundColor(context.getResources().getColor(R.color.food_white));
                viewHolder.replyStatusText.setVisibility(View.VISIBLE);
                viewHolder.replyButton.setVisibility(View.GONE);
                viewHolder.replyStatusText.setText("未回复");
            } else {
                viewHolder.container.setBackgroundColor(context.getResources().getColor(R.color.order_action_highlight));
                viewHolder.replyStatusText.setVisibility(View.GONE);
                viewHolder.replyButton.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder.container.setBackgroundColor(context.getResources().getColor(R.color.food_white));
            viewHolder.replyStatusText.setVisibility(View.VISIBLE);
            viewHolder.replyButton.setVisibility(View.GONE);
            viewHolder.replyStatusText.setText("已回复");
        }
        // The listener is attached on every non-empty bind, even when the button is hidden.
        viewHolder.replyButton.setOnClickListener(new ReminderReplyClickListener(this, context, reminder));
    }
}
