/*
 * Keeps the today fragment's tab badges and header markers in step with app-wide counters. Each
 * count action reads a static counter (reminders, new orders, refunds, compensations, messages)
 * and updates the badge of the tab found by matching style through findTabIndex. Two further
 * actions show a toast or refresh the icon and tip. Unrecognised actions are ignored.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordertoday;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordercenter.OrderSyncManager;
import com.sankuai.meituan.meituanwaimaibusiness.modules.reminder.ReminderManager;

import unnamed.Logger;
import unnamed.RefundNotifier;
import unnamed.ToastUtil;

// Referenced classes of package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordertoday:
//            OrderTodayFragment, CompensateCounter, IntHolder

final class OrderTodayReceiver extends BroadcastReceiver
{

    final OrderTodayFragment orderTodayFragment;

    OrderTodayReceiver(OrderTodayFragment orderTodayFragment)
    {
        this.orderTodayFragment = orderTodayFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        Logger.log(new StringBuilder("OrderTodayFragment receive intent: ").append(intent.toURI()).toString());
        // Broadcasts can arrive before the view exists. Without mPageTab, every action is dropped,
        // including the toast and refresh ones that never touch the tab strip.
        if (orderTodayFragment.mPageTab == null)
        {
            return;
        }
        String action = intent.getAction();
        if ("action_reminder_updated".equals(action))
        {
            int count = ReminderManager.reminderCount;
            // Tabs are located by style rather than by position, so badges still land on the right
            // tab after setTabs reorders or removes tabs.
            orderTodayFragment.mPageTab.setBadgeCountAndStyle(orderTodayFragment.findTabIndex(4, orderTodayFragment.tabHeaders), count, 4);
            return;
        }
        if ("com.sankuai.meituan.meituanwaimaibusiness.ACTION_NEW_ORDER_COUNT_CHANGED".equals(action))
        {
            int count = OrderSyncManager.getLastOrderCount();
            orderTodayFragment.mPageTab.setBadgeCountAndStyle(orderTodayFragment.findTabIndex(1, orderTodayFragment.tabHeaders), count, 1);
            return;
        }
        if ("com.sankuai.meituan.meituanwaimaibusiness.ACTION_REFUND_ORDER_COUNT_CHANGED".equals(action))
        {
            int count = RefundNotifier.getRefundCount();
            orderTodayFragment.mPageTab.setBadgeCountAndStyle(orderTodayFragment.findTabIndex(5, orderTodayFragment.tabHeaders), count, 5);
            return;
        }
        if ("com.sankuai.meituan.meituanwaimaibusiness.ACTION_COMPENSATE_ORDER_COUNT_CHANGED".equals(action))
        {
            int count = CompensateCounter.compensateCount;
            orderTodayFragment.mPageTab.setBadgeCountAndStyle(orderTodayFragment.findTabIndex(6, orderTodayFragment.tabHeaders), count, 6);
            return;
        }
        if ("com.sankuai.meituan.meituanwaimaibusiness.ACTION_MESSAGE_COUNT_CHANGED".equals(action))
        {
            // Only the message count toggles a marker instead of a badge: any positive count shows
            // it, and zero or a negative count hides it.
            if (IntHolder.count > 0)
            {
                orderTodayFragment.imgMessageNewRemind.setVisibility(View.VISIBLE);
                return;
            } else
            {
                orderTodayFragment.imgMessageNewRemind.setVisibility(View.GONE);
                return;
            }
        }
        if ("action_no_refund_order_updated".equals(action))
        {
            // The toast needs a context, so it is skipped while the fragment is detached.
            if (orderTodayFragment.getActivity() != null)
            {
                ToastUtil.show(orderTodayFragment.getActivity(), "\u5df2\u662f\u6700\u65b0\u6570\u636e");
                return;
            }
        } else
        if ("action_online_changed".equals(action) && orderTodayFragment.getActivity() != null)
        {
            // Reached only while attached, because the combined condition also requires an
            // activity; the icon and the tip are always refreshed together.
            orderTodayFragment.refreshGitIcon();
            orderTodayFragment.refreshTip();
            return;
        }
    }
}
