/*
 * Shared helpers for the order tests. main() zeroes the app's static counters, logs in with store
 * 2001002, starts the package's launcher activity and builds MainActivity from the intent that the
 * launcher starts. todayPage, shown, rows and withText reach a today page, its laid-out rows and a
 * visible view by its text. order, addNewOrder and addCompensationOrders read and change the
 * server's order records, which a later poll or refresh picks up.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.modules.main.MainActivity;
import com.sankuai.meituan.meituanwaimaibusiness.testing.Accounts;
import com.sankuai.meituan.meituanwaimaibusiness.testing.StandInRunner;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Test help for the order jobs: the app from its launcher, logged in to store 2001002, on its main
 * screen; the shown fragments, a list's rows, a row's view by text, and the stand-in's orders.
 */
public final class OrderStart {
    /** The counts the app keeps for its process, which tests share. */
    private static final String[][] COUNTS = {{"com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordercenter.OrderSyncManager", "lastOrderCount"},
            {"com.sankuai.meituan.meituanwaimaibusiness.modules.reminder.ReminderManager", "reminderCount"}, {"unnamed.RefundNotifier", "refundCount"},
            {"com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordertoday.CompensateCounter", "compensateCount"}};

    /**
     * Each COUNTS pair names a class and a static int field; setInt(null, 0) clears it, because
     * static fields outlive a single test in the same process. A renamed field throws and fails
     * the caller's setup.
     */
    public static ActivityController<MainActivity> main() throws Exception {
        for (String[] count : COUNTS) {
            java.lang.reflect.Field field = Class.forName(count[0]).getDeclaredField(count[1]);
            field.setAccessible(true);
            field.setInt(null, 0);
        }
        // The login must come before the launch, so that the launcher forwards straight to the
        // main screen.
        Accounts.logIn("wangjing01", "Wj123456", 2001002);
        // The package manager's launcher intent starts the app where a user would, rather than
        // from a named activity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher's class is loaded from its component name; asSubclass makes a non-Activity
        // class fail here.
        Activity login = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The controller is returned so that callers can drive the lifecycle further; most of them
        // only call get().
        return Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    /** The today tab's page of the given position, once it is shown. */
    public static Fragment todayPage(FragmentActivity main, int position) {
        // Assumes the today fragment is the visible one; on any other tab its view has no
        // R.id.viewpager and the cast or the lookup fails.
        Fragment today = shown(main.getSupportFragmentManager().getFragments());
        ViewPager pager = (ViewPager) today.getView().findViewById(R.id.viewpager);
        pager.setCurrentItem(position);
        // Idling the main looper lets the pager finish creating the page it was moved to before
        // the adapter is asked for that page.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return (Fragment) pager.getAdapter().instantiateItem(pager, position);
    }

    /**
     * Returns the first non-null visible fragment in the list, or null when none is visible.
     */
    public static Fragment shown(List<Fragment> fragments) {
        for (Fragment f : fragments) {
            if (f != null && f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    /** The rows an adapter makes now, laid out (so that their inner lists have rows too). */
    public static List<View> rows(Adapter adapter) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes the adapter build a fresh row on every call; the
            // FrameLayout parent supplies layout params for inflation without attaching the row.
            View row = adapter.getView(i, null, new FrameLayout(RuntimeEnvironment.getApplication()));
            // The width is exactly 1080 px and the height unspecified, so each row takes its full
            // content height; the layout call then gives children real sizes, which the
            // compensation test checks with getHeight() > 0.
            row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            row.layout(0, 0, 1080, row.getMeasuredHeight());
            rows.add(row);
        }
        return rows;
    }

    /** The first visible view under root whose text is the given one. */
    public static View withText(View root, String text) {
        // Invisible and gone subtrees are skipped entirely, so a hidden button is not found; the
        // compensation test relies on this to see details as absent before the header click.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Needs an exact match of the whole text. The search is depth-first in child order, so the
        // first match wins when a text appears twice.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A second new order of store 2001002 in the stand-in, made a second ago, for the next poll to find. */
    public static void addNewOrder() {
        // deepCopy leaves order 12700020001 as it was. The copy gets view id 12700020009 and day
        // sequence 12, and dropping ctime leaves ago as its only time.
        JsonObject order = order(12700020001L).deepCopy();
        order.addProperty("wm_order_id_view", 12700020009L);
        order.addProperty("wm_poi_order_dayseq", 12);
        order.remove("ctime");
        order.addProperty("ago", 1);
        StandInRunner.server().store.list("orders").add(order);
    }

    /** Copies of the compensation order 12700020004 in the stand-in under new view ids, each with its last compensation alone. */
    public static void addCompensationOrders(int count) {
        for (int i = 1; i <= count; i++) {
            JsonObject order = order(12700020004L).deepCopy();
            // View ids run from 12700020101 upward, so a count of 20 adds 12700020101 to
            // 12700020120.
            order.addProperty("wm_order_id_view", 12700020100L + i);
            // Drops the first entry of the copy's compensation list; the compensation test expects
            // one child in the last-compensation container.
            order.getAsJsonArray("orderCompensateList").remove(0);
            StandInRunner.server().store.list("orders").add(order);
        }
    }

    /**
     * Callers edit the returned record in place to change what the server serves next.
     */
    public static JsonObject order(long viewId) {
        return StandInRunner.server().store.find("orders", "wm_order_id_view", String.valueOf(viewId));
    }
}
