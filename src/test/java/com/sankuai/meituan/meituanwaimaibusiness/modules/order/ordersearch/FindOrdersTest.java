/*
 * Tests the order find tab, order search and pre-orders of the main screen under Robolectric. The
 * @Before step opens the main activity through OrderStart, switches to the find tab and keeps the
 * shown OrderFindFragment in a field. page(position) moves that fragment's view pager and returns
 * the page's list fragment, whose adapter the tests poll with StandInRunner.waitFor. Screens
 * reached by clicks are built from the intent the click started, and the main looper is idled by
 * hand wherever posted work must run before the next check.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordersearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.RefreshListFragment;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.OrderDBUtil;
import com.sankuai.meituan.meituanwaimaibusiness.modules.main.CaptchaActivityWhenLoggedIn;
import com.sankuai.meituan.meituanwaimaibusiness.modules.main.MainActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.order.OrderStart;
import com.sankuai.meituan.meituanwaimaibusiness.modules.order.search.SearchOrderActivity;
import com.sankuai.meituan.meituanwaimaibusiness.testing.Accounts;
import com.sankuai.meituan.meituanwaimaibusiness.testing.StandInRunner;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.pulltorefresh.OnFooterRefreshListener;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.pulltorefresh.PullToRefreshView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;

import java.lang.reflect.Field;
import java.util.Date;

import unnamed.DateUtil;

@RunWith(StandInRunner.class)
public class FindOrdersTest {
    /**
     * Shared by the helpers and tests; set afresh before each test.
     */
    private MainActivity main;
    private OrderFindFragment find;

    @Before
    public void openFindTab() throws Exception {
        main = OrderStart.main().get();
        main.findViewById(R.id.tv_main_tab_find).performClick();
        // Idle the main looper so the tab click's fragment change has run before the shown
        // fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        find = (OrderFindFragment) OrderStart.shown(main.getSupportFragmentManager().getFragments());
    }

    private RefreshListFragment page(int position) {
        find.viewPager.setCurrentItem(position);
        shadowOf(Looper.getMainLooper()).idle();
        // After setCurrentItem and an idle, instantiateItem is asked for the fragment at that
        // position, which the tests then read as the shown page.
        return (RefreshListFragment) find.pagerAdapter.instantiateItem(find.viewPager, position);
    }

    // J16: today's orders in progress from the stored orders, counted as shown; a past day from the server, after the captcha
    @Test
    public void ordersByDayWithCaptcha() throws Exception {
        RefreshListFragment today = page(0);
        // The sales line becomes visible once loading ends and gives the count and total of the
        // four orders.
        StandInRunner.waitFor(() -> today.adapter.getCount() == 4);
        TextView sales = (TextView) today.getView().findViewById(R.id.tv_total_sales);
        StandInRunner.waitFor(() -> sales.getVisibility() == View.VISIBLE);
        assertEquals("共4单，¥188.00", sales.getText().toString());

        // One day back, 86400000 ms being 24 hours; the past-day page first gets a captcha request
        // instead of orders.
        find.setSelectedDate(new Date(System.currentTimeMillis() - 86400000L));
        RefreshListFragment done = page(1);
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        // getNextStartedActivityForResult consumes each started intent, so the loop skips other
        // screens and keeps the first captcha intent: once asked[0] is set it never changes, and a
        // null poll keeps the current value.
        StandInRunner.waitFor(() -> {
            ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
            asked[0] = next == null || asked[0] != null ? asked[0] : CaptchaActivityWhenLoggedIn.class.getName().equals(next.intent.getComponent().getClassName()) ? next : null;
            return asked[0] != null;
        });
        Activity captcha = Robolectric.buildActivity(CaptchaActivityWhenLoggedIn.class, asked[0].intent).setup().get();
        // The captcha image loads asynchronously; the text typed is the one Accounts gives for the
        // account, and submit finishes the screen.
        StandInRunner.waitFor(() -> ((ImageView) captcha.findViewById(R.id.img_captcha_logged_in)).getDrawable() != null);
        ((EditText) captcha.findViewById(R.id.et_captcha_logged_in)).setText(Accounts.captcha("acct:10001"));
        captcha.findViewById(R.id.btn_captcha_submit).performClick();
        StandInRunner.waitFor(captcha::isFinishing);
        // The result is handed back by hand with RESULT_OK, after which the past-day page loads
        // its one order.
        shadowOf(main).receiveResult(asked[0].intent, Activity.RESULT_OK, new Intent());
        StandInRunner.waitFor(() -> done.adapter.getCount() == 1);
        assertEquals("吴女士", ((Order) done.adapter.getItem(0)).customer_name);
        // the past day stays picked when the tab is shown again
        main.findViewById(R.id.tv_main_tab_setting).performClick();
        main.findViewById(R.id.tv_main_tab_find).performClick();
        // selectedDate is read straight from the fragment after the tab round trip.
        assertFalse("the picked day was reset to today", DateUtil.isToday(find.selectedDate.getTime()));
    }

    /**
     * Both the search field and its button live in the action bar's custom view, not in the
     * activity layout.
     */
    private static void search(SearchOrderActivity search, String key) {
        ((EditText) search.getSupportActionBar().getCustomView().findViewById(R.id.et_actionbar_search_button)).setText(key);
        search.getSupportActionBar().getCustomView().findViewById(R.id.tv_search_button).performClick();
    }

    // J17: search the orders by the customer's phone; the pre-order keyword lists today's stored pre-order under its count
    @Test
    public void searchByPhone() throws Exception {
        main.findViewById(R.id.text_title_search).performClick();
        // The search screen is built from the intent the title click started.
        SearchOrderActivity search = Robolectric.buildActivity(SearchOrderActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        search(search, "13923456789");
        ListView list = (ListView) search.findViewById(R.id.lv_order_list);
        // List headers come before the orders, so the first order sits at index
        // getHeaderViewsCount and every count subtracts it.
        StandInRunner.waitFor(() -> list.getAdapter().getCount() > list.getHeaderViewsCount());
        assertEquals(12700020002L, ((Order) list.getAdapter().getItem(list.getHeaderViewsCount())).view_id);

        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // Wait for notification 10001 before the keyword search; KEYWORDS[0] then lists only order
        // 12700020005 and the count line reads one order.
        StandInRunner.waitFor(() -> shadowOf(notifications).getNotification(10001) != null);
        search(search, SearchOrderActivity.KEYWORDS[0]);
        StandInRunner.waitFor(() -> list.getAdapter().getCount() > list.getHeaderViewsCount()
                && ((Order) list.getAdapter().getItem(list.getHeaderViewsCount())).view_id == 12700020005L);
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount());
        assertEquals("共1单", ((TextView) search.findViewById(R.id.txt_order_list_count)).getText().toString());
        // with 21 stored pre-orders, the first page shows 20 and a footer pull shows the rest
        Order pre = (Order) list.getAdapter().getItem(list.getHeaderViewsCount());
        // Twenty copies through a Gson round trip, with ids pre+1001 to pre+1020 so none clashes
        // with the original, make 21 stored pre-orders.
        for (int i = 1; i <= 20; i++) {
            Order copy = new Gson().fromJson(new Gson().toJson(pre), Order.class);
            copy.view_id = pre.view_id + 1000 + i;
            OrderDBUtil.insertOrUpdateOrder(copy);
        }
        search(search, SearchOrderActivity.KEYWORDS[0]);
        StandInRunner.waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() == 20);
        // footerListener is private, so reflection fetches it, and calling its onRefresh loads the
        // next page, bringing the count to 21.
        Field footer = PullToRefreshView.class.getDeclaredField("footerListener");
        footer.setAccessible(true);
        ((OnFooterRefreshListener) footer.get(search.findViewById(R.id.prv_order_list))).onRefresh();
        StandInRunner.waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() == 21);

        // the reply for a key searched before another comes in late: it does not replace the other key's orders
        synchronized (StandInRunner.server()) { // the stand-in answers once the first search is on screen
            search(search, "13923456789");
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Yield until the main looper has work queued, failing after 15 seconds; the reply for
        // 13923456789 then waits unhandled while the search for another number is issued.
        for (long end = System.currentTimeMillis() + 15000; shadowOf(Looper.getMainLooper()).isIdle(); Thread.yield()) {
            assertTrue("no reply posted", System.currentTimeMillis() < end); // its reply now waits on the main thread
        }
        search(search, "13934567890");
        // Wait until the first row moves off the pre-order, then require 12700020003 for the later
        // key rather than 12700020002, the order of the earlier key.
        StandInRunner.waitFor(() -> ((Order) list.getAdapter().getItem(list.getHeaderViewsCount())).view_id != 12700020005L);
        assertEquals(12700020003L, ((Order) list.getAdapter().getItem(list.getHeaderViewsCount())).view_id);
    }

    // J18: the pre-orders of the next days, and the tip of a new pre-order that goes when its time is up
    @Test
    public void preOrdersAndTheirTip() throws Exception {
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification 10008 carries the new pre-order tip; its text is checked by its opening
        // words.
        StandInRunner.waitFor(() -> shadowOf(notifications).getNotification(10008) != null);
        assertTrue(shadowOf(shadowOf(notifications).getNotification(10008)).getContentText().toString().startsWith("您有新的预订单"));
        main.findViewById(R.id.text_pre_order).performClick();
        PreOrderActivity pre = Robolectric.buildActivity(PreOrderActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        PreOrderFragment days = (PreOrderFragment) pre.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Page 1 of the pre-order pager, idled so it is created, lists one order.
        days.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        RefreshListFragment tomorrow = (RefreshListFragment) days.pagerAdapter.instantiateItem(days.viewPager, 1);
        StandInRunner.waitFor(() -> tomorrow.adapter.getCount() == 1);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE));
        // Fire every scheduled alarm whose intent action is the tip-dismiss one, then idle so the
        // posted work runs; the notification is then gone and the stored message is empty.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if ("action_pre_order_tip_dismiss".equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                alarm.operation.send();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(notifications).getNotification(10008));
        assertEquals("", PreOrderMessageManager.getPreOrderMessage());
    }
}
