/*
 * Tests, for store 2001002, of the order sync, the polling-state check and the store-info alarm,
 * run against the server's seeded data. sync() runs OrderSyncManager and waits until its listener
 * has done its default success work, so the database is written before count() reads it. count()
 * returns today's stored orders for one status filter and one pay-type filter through OrderDBUtil.
 * state() sets the stored time of the last poll, runs PollingController's schedule check and
 * returns the state that check records.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.SystemClock;

import com.google.gson.JsonObject;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.OrderDBUtil;
import com.sankuai.meituan.meituanwaimaibusiness.control.polling.PollingController;
import com.sankuai.meituan.meituanwaimaibusiness.control.stats.StateInfo;
import com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordercenter.OrderSyncManager;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.PoiDeliveryUtils;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.model.PoiInfo;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonResponse;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.SyncOrderListener;
import com.sankuai.meituan.meituanwaimaibusiness.testing.Accounts;
import com.sankuai.meituan.meituanwaimaibusiness.testing.StandInRunner;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import unnamed.DateUtil;
import unnamed.PreferenceStore;

@RunWith(StandInRunner.class)
public class OrderRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() throws Exception {
        Accounts.logIn("wangjing01", "Wj123456", 2001002);
    }

    private void sync() throws Exception {
        // A one-element array, because the anonymous listener may only capture effectively final
        // locals; the listener sets its slot once.
        boolean[] done = {false};
        OrderSyncManager.syncOrders(context, new SyncOrderListener(context) {
            @Override
            public void onSuccess(JsonResponse<JSONObject> response) {
                // The super call runs first, so the orders are stored before the flag lets the
                // caller read counts; only a successful answer sets the flag.
                super.onSuccess(response);
                done[0] = true;
            }
        });
        StandInRunner.waitFor(() -> done[0]);
    }

    private static int count(int status, int payType) {
        return OrderDBUtil.getOrderCountByFilter(DateUtil.getDateString(), status, payType);
    }

    // The sync writes new and changed orders, moves its cursors on, and ignores an answer older than them;
    // the day's filter counts follow the stored orders
    @Test
    public void syncWritesChangesAndFilterCountsFollow() throws Exception {
        sync();
        // These counts come from the server's seeded orders after the first sync: 6 for filter 0,
        // 5 for filter 1, 1 for filter 2 and 0 for filter 3, and 1 for filter 0 with pay type 1.
        assertEquals(6, count(0, 0));
        assertEquals(5, count(1, 0));
        assertEquals(1, count(2, 0));
        assertEquals(0, count(3, 0));
        assertEquals(1, count(0, 1));

        JsonObject order = OrderStart.order(12700020003L);
        order.addProperty("status", 8);
        standin.api.OrderJobPaths.touch(order);
        // After status 8 is set on order 12700020003 and the order is touched, the second sync
        // must rewrite it: filter 2 rises from 1 to 2, and filter 1 with pay type 1 drops to 0.
        sync();
        assertEquals(2, count(2, 0));
        assertEquals(0, count(1, 1));

        // Pushes the stored sync cursor to Long.MAX_VALUE, so every server answer is older than
        // it; the status 9 change must then be ignored, and filter 3 stays at 0.
        PreferenceStore.getInstance().put("key_order_sync_utime", Long.MAX_VALUE);
        order.addProperty("status", 9);
        standin.api.OrderJobPaths.touch(order);
        sync();
        assertEquals(0, count(3, 0));
    }

    /**
     * key_polling_time holds the elapsedRealtime of the last poll, so lastPollAgo milliseconds are
     * subtracted from now; a negative argument puts the last poll in the future.
     */
    private static String state(long lastPollAgo) {
        PreferenceStore.getInstance().put("key_polling_time", SystemClock.elapsedRealtime() - lastPollAgo);
        PollingController.checkPollingSchedule();
        return PreferenceStore.getInstance().get(StateInfo.class).stateAction;
    }

    // The polling state from the time since the last poll (interval 30 s), and after failed polls
    @Test
    public void pollingStates() throws Exception {
        // Moves the clock on one hour so that elapsedRealtime minus 600000 stays positive; on a
        // fresh clock that stored time could fall below zero and test a different case.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofHours(1));
        // With a 30 s interval, a poll 20 s ago gives normal, one 5 s in the future gives
        // power_off, 120 s ago gives alarm_adjust and 600 s ago gives process_killed.
        assertEquals("normal", state(20000));
        assertEquals("power_off", state(-5000));
        assertEquals("alarm_adjust", state(120000));
        assertEquals("process_killed", state(600000));
        // Four request errors in a row are what move the state to network_forbid.
        for (int i = 0; i < 4; i++) {
            PollingController.onRequestError("timeout");
        }
        assertEquals("network_forbid", PreferenceStore.getInstance().get(StateInfo.class).stateAction);
        StandInRunner.waitFor(() -> StandInRunner.server().store.list("pollingReports").size() == 5);
    }

    // Today's tab asks for the store's info again (PoiDeliveryUtils.scheduleSync): its alarm fetches and stores it
    @Test
    public void storeInfoSyncRunsOnItsAlarm() throws Exception {
        // The bulletin is changed on the server first, so the new value arriving in
        // PreferenceStore proves that the alarm fetched the store's info.
        StandInRunner.server().store.find("stores", "wmPoiId", "2001002").addProperty("bulletin", "今日歇业");
        PoiDeliveryUtils.scheduleSync(context);
        // scheduleSync only sets alarms. Robolectric's AlarmManager records them without firing,
        // so the test sends the PendingIntent of the alarm whose intent carries task 5 and leaves
        // the others untouched.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getSavedIntent().getIntExtra("task", 0) == 5) {
                alarm.operation.send();
            }
        }
        StandInRunner.waitFor(() -> "今日歇业".equals(PreferenceStore.getInstance().get(PoiInfo.class).bulletin));
    }
}
