/*
 * Replaces the default accessibility handling of the activity's decor view with debug logging.
 * OrderListActivity installs it on API 14 and above. Each overridden callback writes one log line
 * and does not call the superclass. So the host view's own event population, node-info setup and
 * event sending are skipped, while the two boolean callbacks report success.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordercenter;

import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import unnamed.Logger;

final class AccessibilityLogDelegate extends View.AccessibilityDelegate {
    private final OrderListActivity activity;

    AccessibilityLogDelegate(OrderListActivity orderListActivity) {
        activity = orderListActivity;
    }

    @Override
    public final boolean dispatchPopulateAccessibilityEvent(View v,
                                                            AccessibilityEvent event) {
        Logger.debug("**************dispatchPopulateAccessibilityEvent**********");
        // Returning true tells the framework that population is complete, so nothing from the view
        // hierarchy is added to the event.
        return true;
    }

    @Override
    public final void onInitializeAccessibilityEvent(View view,
                                                     AccessibilityEvent accessibilityevent) {
        Logger.debug("**************onInitializeAccessibilityEvent**********");
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view,
                                                        AccessibilityNodeInfo accessibilitynodeinfo) {
        Logger.debug("**************onInitializeAccessibilityNodeInfo**********");
    }

    @Override
    public final void onPopulateAccessibilityEvent(View view,
                                                   AccessibilityEvent accessibilityevent) {
        Logger.debug("**************onPopulateAccessibilityEvent**********");
    }

    @Override
    public final boolean onRequestSendAccessibilityEvent(ViewGroup viewgroup,
                                                         View view, AccessibilityEvent accessibilityevent) {
        Logger.debug("**************onRequestSendAccessibilityEvent**********");
        // Returning true lets events requested by child views continue to be sent rather than
        // being dropped at this view.
        return true;
    }


    @Override
    public final void sendAccessibilityEvent(View view, int i) {
        // With no super call, events sent through this view are only logged and never dispatched;
        // the unchecked variant below behaves the same way.
        Logger.debug("**************sendAccessibilityEvent**********");
    }

    @Override
    public final void sendAccessibilityEventUnchecked(View view,
                                                      AccessibilityEvent accessibilityevent) {
        Logger.debug("**************sendAccessibilityEventUnchecked**********");
    }


}
