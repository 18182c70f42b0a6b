/*
 * Tests of the today tab for store 2001002. Each test opens the main screen through
 * OrderStart.main() and waits until the first poll has stored exactly one new order and posted
 * notification 10001. rows() moves the today pager to a tab position, waits for the list to hold
 * an expected number of items and returns them laid out. Tests click on those rows or on their
 * dialogs and screens, then check the server's order and store records, the intents started, the
 * notifications and the database's new orders.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.media.AudioManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.google.gson.JsonObject;
import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.RefreshListFragment;
import com.sankuai.meituan.meituanwaimaibusiness.bean.db.DBAsyncSql;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.OrderDBUtil;
import com.sankuai.meituan.meituanwaimaibusiness.modules.main.MainActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.print.PrintConnectionManager;
import com.sankuai.meituan.meituanwaimaibusiness.modules.print.PrintStandIn;
import com.sankuai.meituan.meituanwaimaibusiness.modules.reminder.ReminderManager;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.model.PoiInfo;

import unnamed.DateUtil;
import unnamed.PreferenceStore;
import com.sankuai.meituan.meituanwaimaibusiness.modules.reminder.ReminderReplyActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordermap.OrderDeliveryMapActivity;
import com.sankuai.meituan.meituanwaimaibusiness.testing.StandInRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.List;

@RunWith(StandInRunner.class)
public class TodayOrdersTest {
    /**
     * Replaced in the delivery-tab test, which reopens the main screen after changing the server's
     * data.
     */
    private MainActivity main;

    @Before
    public void openMain() throws Exception {
        main = OrderStart.main().get();
        // Both conditions are awaited, so that each test starts after the poll has written the
        // database and has also notified.
        StandInRunner.waitFor(() -> newOrders().size() == 1 && notification(10001) != null);
    }

    /**
     * Builds DBAsyncSql's new-order query twice, once for its where clause and once for its
     * orderBy.
     */
    static List<Order> newOrders() {
        return OrderDBUtil.query(DBAsyncSql.getOrderNewQuery().where, DBAsyncSql.getOrderNewQuery().orderBy);
    }

    private List<View> rows(int tab, int count) throws Exception {
        Fragment page = OrderStart.todayPage(main, tab);
        // The page loads its list asynchronously, so its rows are read only once the adapter holds
        // exactly count items; the cast assumes every today page is a RefreshListFragment.
        StandInRunner.waitFor(() -> ((RefreshListFragment) page).adapter.getCount() == count);
        return OrderStart.rows(((RefreshListFragment) page).adapter);
    }

    /**
     * Returns null while no notification with that id has been posted.
     */
    private static Notification notification(int id) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(id);
    }

    // J8: the poll stores the new order and notifies it with sound; the alarm it sets polls again
    @Test
    public void newOrdersArePolledNotifiedAndPolledAgain() throws Exception {
        Notification first = notification(10001);
        assertEquals("您有1个新订单", shadowOf(first).getContentText());
        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // The sound is checked on the notification's channel, which is where Android 8 and later
        // take a notification's sound from.
        assertNotNull(manager.getNotificationChannel(first.getChannelId()).getSound());
        StandInRunner.waitFor(() -> StandInRunner.server().store.list("pollingReports").size() == 1);

        OrderStart.addNewOrder();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE));
        // Robolectric records alarms without firing them, so the polling alarm, whose intent
        // carries task 1, is sent by hand to run the next poll.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getSavedIntent().getIntExtra("task", 0) == 1) {
                alarm.operation.send();
            }
        }
        // The same id 10001 is updated in place, and its text now counts two new orders.
        StandInRunner.waitFor(() -> "您有2个新订单".equals(shadowOf(notification(10001)).getContentText()));
        assertEquals(2, newOrders().size());
    }

    // J10: the tabs with their badges, the warning line and the sort privilege (refused with its conditions, then opened)
    @Test
    public void todayTabsBadgesTipAndSortPrivilege() throws Exception {
        Fragment today = OrderStart.shown(main.getSupportFragmentManager().getFragments());
        ViewGroup tabs = (ViewGroup) today.getView().findViewById(R.id.tabs);
        // If the wait gives up, the assertion in finally throws instead and shows the badge text
        // actually found; with four tabs, "1 1 2 有 " is each tab's badge followed by a space.
        try {
            StandInRunner.waitFor(() -> badges(tabs).equals("1 1 2 有 "));
        } finally {
            assertEquals("1 1 2 有 ", badges(tabs));
        }
        ((AudioManager) main.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, 0, 0);
        ((com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordertoday.TabRefreshable) today).refreshTab();
        TextView tip = (TextView) today.getView().findViewById(R.id.fl_server_msg);
        assertEquals("铃声音量为零，新订单将没有提示音", tip.getText().toString());

        JsonObject store = StandInRunner.server().store.find("stores", "wmPoiId", "2001002");
        // With valid 0 on the server, the privilege request is refused with its conditions; the
        // negative button closes that dialog before valid is set back to 1 and the request is
        // repeated.
        store.addProperty("valid", 0);
        today.getView().findViewById(R.id.img_wm_git).performClick();
        StandInRunner.waitFor(() -> "未满足以下开启条件".equals(title()));
        assertEquals("门店未营业，不能开启排序特权", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        store.addProperty("valid", 1);
        today.getView().findViewById(R.id.img_wm_git).performClick();
        StandInRunner.waitFor(() -> "您确定要开启排序特权?".equals(title()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StandInRunner.waitFor(() -> "恭喜您,成功开启!".equals(title()));
        // The server's weightedStatus of 2 shows that the confirmed request reached it.
        assertEquals(2, store.get("weightedStatus").getAsInt());
    }

    /** The card's height as the list lays it out on a phone's width. */
    private static int height(View card) {
        card.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return card.getMeasuredHeight();
    }

    private static String title() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // String.valueOf turns a dialog with no title into "null", so the waits above simply keep
        // waiting rather than throw.
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getTitle());
    }

    private static String badges(ViewGroup tabs) {
        // Each tab's badgeCount text is followed by a single space, including after the last tab.
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            text.append(((TextView) tabs.getChildAt(i).findViewById(R.id.badgeCount)).getText()).append(' ');
        }
        return text.toString();
    }

    // J11, J43: accept the new order from its card; with auto print on, its receipt goes to the connected printer
    @Test
    public void acceptNewOrder() throws Exception {
        // The printer is connected before the accept, so that the automatic print has a target.
        PrintConnectionManager.getInstance().connect(PrintStandIn.printer("Gprinter"));
        StandInRunner.waitFor(PrintConnectionManager::isConnected);
        TextView accept = (TextView) rows(0, 1).get(0).findViewById(R.id.btn_accept_print);
        assertEquals("接单并打印", accept.getText().toString());
        accept.performClick();
        StandInRunner.waitFor(() -> newOrders().isEmpty());
        // The server records status 4 on order 12700020001 once it is accepted.
        assertEquals(4, OrderStart.order(12700020001L).get("status").getAsInt());
        // the store's receipt is longer than the socket's pipe holds: the printer reads while the service writes
        InputStream sink = shadowOf(PrintStandIn.socket()).getOutputStreamSink();
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        Thread printer = new Thread(() -> {
            try {
                // Copies every byte into printed until the stream ends or throws; the loop has an
                // empty body because its update clause does the writing.
                for (int b; (b = sink.read()) >= 0; printed.write(b)) { }
            } catch (IOException e) {
                // interrupted once the test has read the receipt
            }
        });
        printer.start();
        PrintStandIn.print(PrintStandIn.printIntent());
        // The receipt is decoded as GBK; (?s) lets .* span line breaks, so the store's header with
        // its copy number and the dish may sit on different lines.
        StandInRunner.waitFor(() -> new String(printed.toByteArray(), Charset.forName("GBK")).matches("(?s).*老王家常菜\\(酒仙桥店\\)\\(第1联\\).*水煮鱼.*"));
        printer.interrupt();
    }

    // J12: cancel the new order with the store's own words alone (a reason ticked, then unticked)
    @Test
    public void cancelOrderWithReasons() throws Exception {
        rows(0, 1).get(0).findViewById(R.id.btn_order_reject).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        OrderCancelOperationActivity cancel = Robolectric.buildActivity(OrderCancelOperationActivity.class, intent).setup().get();
        ListView reasons = (ListView) cancel.findViewById(R.id.lv_cancel_reasons);
        // rows() builds views afresh from the same adapter, so the second click unticks the reason
        // the first one ticked, and the server later receives an empty cancelReasonIds.
        OrderStart.rows(reasons.getAdapter()).get(1).findViewById(R.id.checkbox).performClick();
        OrderStart.rows(reasons.getAdapter()).get(1).findViewById(R.id.checkbox).performClick();
        ((EditText) cancel.findViewById(R.id.et_cancel_remark)).setText("今天休息");
        cancel.findViewById(R.id.btn_cancel_submit).performClick();
        StandInRunner.waitFor(cancel::isFinishing);
        JsonObject order = OrderStart.order(12700020001L);
        // The server records status 9 on the cancelled order, and the store's remark alone becomes
        // cancel_reason.
        assertEquals(9, order.get("status").getAsInt());
        assertEquals("", order.get("cancelReasonIds").getAsString());
        assertEquals("今天休息", order.get("cancel_reason").getAsString());
        assertTrue(newOrders().isEmpty());
    }

    // J13: agree to one refund, reject the other with the store's own reason
    @Test
    public void refundsAgreedAndRejected() throws Exception {
        // Refund tab at position 2: the first row agrees to refund order 12700020002, and the
        // second row's reject opens RejectReasonActivity.
        List<View> rows = rows(2, 2);
        OrderStart.withText(rows.get(0), "同意退款").performClick();
        StandInRunner.waitFor(() -> OrderStart.order(12700020002L).get("status").getAsInt() == 9);
        OrderStart.withText(rows.get(1), "拒绝退款").performClick();
        RejectReasonActivity reject = Robolectric.buildActivity(RejectReasonActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ListView reasons = (ListView) reject.findViewById(R.id.lv_reject_reasons);
        // Clicks the fourth reason row before the store's own text is typed.
        OrderStart.rows(reasons.getAdapter()).get(3).performClick();
        reject.mEtInputReason.editText.setText("米饭已在袋中");
        reject.findViewById(R.id.btn_reject_submit).performClick();
        StandInRunner.waitFor(reject::isFinishing);
        // The rejection is recorded on the first entry of order 12700020008's refundInfoList, with
        // rejectBtn set to 0.
        JsonObject refund = OrderStart.order(12700020008L).getAsJsonArray("refundInfoList").get(0).getAsJsonObject();
        assertEquals("米饭已在袋中", refund.get("rejectReason").getAsString());
        assertEquals(0, refund.get("rejectBtn").getAsInt());
    }

    // J14: the compensation tab and its apply page
    @Test
    public void compensationApplyOpensItsPage() throws Exception {
        View card = rows(3, 1).get(0);
        View header = card.findViewById(R.id.rl_compensate_header);
        // Before the header click, the completed-order text is absent because withText skips
        // hidden views; the positive header height shows that the row was laid out.
        assertNull(OrderStart.withText(card, "订单已完成"));
        assertTrue(header.getHeight() > 0);
        header.performClick();
        assertNotNull(OrderStart.withText(card, "订单已完成"));
        OrderStart.withText(card, "申请赔付").performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        // The failure message carries the intent's data and extras; the check looks for the apply
        // path with cansunId 901 in the extras.
        assertTrue(web.getDataString() + web.getExtras(), String.valueOf(web.getExtras()).contains("v2/order/cansun/apply?cansunId=901"));

        // more orders than a page holds: the next page loads below the first; a single compensation shows
        OrderStart.addCompensationOrders(20);
        RefreshListFragment page = (RefreshListFragment) OrderStart.todayPage(main, 3);
        // onRefresh reloads from the first page, so the added orders are seen.
        page.onRefresh();
        StandInRunner.waitFor(() -> page.adapter.getCount() == 20);
        page.onLoadMore();
        StandInRunner.waitFor(() -> page.adapter.getCount() == 21);
        // The 21st row's last-compensation container must hold a single child.
        assertEquals(1, ((ViewGroup) OrderStart.rows(page.adapter).get(20).findViewById(R.id.ll_compensate_container_last)).getChildCount());
    }

    // J10: a delivery tab of type 3 (filter 2) lists only the orders whose delivery has begun
    @Test
    public void deliveryTabListsItsOwnOrders() throws Exception {
        JsonObject tab = new JsonObject();
        tab.addProperty("type", 3);
        tab.addProperty("name", "配送中");
        // The new tab is appended after the four existing tabs, so it sits at pager position 4.
        StandInRunner.server().store.find("stores", "wmPoiId", "2001002").getAsJsonArray("poiIndexList").add(tab);
        OrderStart.addNewOrder();
        OrderStart.order(12700020009L).addProperty("status", 4);
        // Status 4 with logistics_status 20 are the values under which the order must show in
        // filter 2.
        OrderStart.order(12700020009L).addProperty("logistics_status", 20);
        // Reopened, so that the main screen fetches the changed tab list and orders;
        // OrderStart.main() also resets the counters and logs in again.
        main = OrderStart.main().get();
        DBAsyncSql.Query delivering = DBAsyncSql.getOrderQuery(0, 20, DateUtil.getDateString(), 2);
        StandInRunner.waitFor(() -> OrderDBUtil.query(delivering.where, delivering.orderBy).size() == 1);
        rows(4, 1);
        // The only row in the new tab is the added order 12700020009.
        assertEquals(12700020009L, ((Order) ((RefreshListFragment) OrderStart.todayPage(main, 4)).adapter.getItem(0)).view_id);
    }

    // J15: reply to the customer's reminder
    @Test
    public void reminderReplied() throws Exception {
        // reminderCount is the static counter that OrderStart.main() resets, and it becomes 1 once
        // the seeded reminder arrives.
        StandInRunner.waitFor(() -> ReminderManager.reminderCount == 1);
        OrderStart.withText(rows(1, 1).get(0), "回复").performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(801L, intent.getLongExtra("extra_reminder_id", 0));
        ReminderReplyActivity reply = Robolectric.buildActivity(ReminderReplyActivity.class, intent).setup().get();
        ListView options = (ListView) reply.findViewById(R.id.lv_reply_options);
        // Picks the first reply option; after submit the counter drops back to 0, and that
        // option's text is stored as the reminder's replyContent on order 12700020003.
        shadowOf(options).performItemClick(0);
        reply.findViewById(R.id.btn_reply_submit).performClick();
        StandInRunner.waitFor(reply::isFinishing);
        assertEquals(0, ReminderManager.reminderCount);
        assertEquals("已经在做了，请稍等", OrderStart.order(12700020003L).getAsJsonArray("urgeRecords").get(0).getAsJsonObject().get("replyContent").getAsString());
    }

    // J19: the card's call, fold and charge details; the new-order notification opens the order's details; a cash order's revenue
    @Test
    public void cardActionsAndDetails() throws Exception {
        View card = rows(0, 1).get(0);
        card.findViewById(R.id.txt_order_customer_phone).performClick();
        // The customer phone opens a dial intent with a tel: URI.
        assertEquals("tel:13912345678", shadowOf(main).getNextStartedActivity().getDataString());
        View foods = card.findViewById(R.id.ll_food_and_fee);
        int before = height(card);
        // The first click changes the card's height, which grows if ll_food_and_fee is then
        // visible; the second click restores the original height.
        card.findViewById(R.id.rl_food_info).performClick();
        assertTrue(height(card) != before);
        assertEquals(foods.getVisibility() == View.VISIBLE, height(card) > before);
        card.findViewById(R.id.rl_food_info).performClick();
        assertEquals(before, height(card));
        card.findViewById(R.id.iv_activity_detail).performClick();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("满40减3"));

        // The notification's content intent opens OrderDetailsActivity with only the new order
        // 12700020001.
        Intent details = shadowOf(notification(10001).contentIntent).getSavedIntent();
        OrderDetailsActivity screen = Robolectric.buildActivity(OrderDetailsActivity.class, details).setup().get();
        StandInRunner.waitFor(() -> screen.mAdapter.getCount() == 1);
        assertEquals(12700020001L, screen.mAdapter.getOrders().get(0).view_id);

        // The same intent is reused with its order ids replaced, to show cash order 12700020003
        // and its revenue line.
        details.putExtra("extra_order_ids", new long[]{12700020003L});
        OrderDetailsActivity cash = Robolectric.buildActivity(OrderDetailsActivity.class, details).setup().get();
        StandInRunner.waitFor(() -> cash.mAdapter.getCount() == 1);
        View revenue = OrderStart.rows(cash.mAdapter).get(0);
        assertEquals("顾客到付", ((TextView) revenue.findViewById(R.id.tv_revenue_type)).getText().toString());
        assertEquals("¥28", ((TextView) revenue.findViewById(R.id.tv_revenue_amount)).getText().toString());
    }

    // J20: the card's location opens the delivery map (the served map jar) with the store's and the
    // customer's places, and the camera fits both on a phone's screen.
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void deliveryMapFromTheCard() throws Exception {
        rows(0, 1).get(0).findViewById(R.id.img_order_shop_location).performClick();
        ActivityController<OrderDeliveryMapActivity> controller = Robolectric.buildActivity(OrderDeliveryMapActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        OrderDeliveryMapActivity map = controller.get();
        // Called by hand, so that whatever the activity does on gaining focus runs before the
        // camera is checked.
        map.onWindowFocusChanged(true);
        MapView mapView = (MapView) map.findViewById(R.id.mapView);
        PoiInfo store = PreferenceStore.getInstance().get(PoiInfo.class);
        Intent card = map.getIntent();
        // Store and customer coordinates are kept as degrees × 1e6 and divided back; for example,
        // 39990000 becomes 39.99°.
        for (LatLng place : new LatLng[]{new LatLng(store.latitude / 1e6, store.longitude / 1e6),
                new LatLng(card.getDoubleExtra("customer_info_address_latitude", 0) / 1e6, card.getDoubleExtra("customer_info_address_longitude", 0) / 1e6)}) {
            Point onScreen = mapView.getMap().getProjection().toScreenLocation(place);
            // Each point must fall strictly inside the map view's bounds; the message shows the
            // place and its screen point.
            assertTrue(place + " at " + onScreen, onScreen.x > 0 && onScreen.x < mapView.getWidth() && onScreen.y > 0 && onScreen.y < mapView.getHeight());
        }
        assertEquals("11号订单", ((TextView) map.findViewById(R.id.txt_order_num)).getText().toString());
        assertEquals("1.25km", ((TextView) map.findViewById(R.id.txtOrderDistance)).getText().toString());
        assertEquals("北京市朝阳区望京街10号院2号楼501", ((TextView) map.findViewById(R.id.txtOrderAddress)).getText().toString());
        // Runs the rest of the lifecycle, so the map view is torn down before the next test.
        controller.pause().stop().destroy();
    }
}
