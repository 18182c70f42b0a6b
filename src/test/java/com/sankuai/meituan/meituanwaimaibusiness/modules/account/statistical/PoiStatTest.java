package com.sankuai.meituan.meituanwaimaibusiness.modules.account.statistical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.db.green.Poi;

import com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordercenter.OrderListActivity;
import com.sankuai.meituan.meituanwaimaibusiness.testing.Accounts;
import com.sankuai.meituan.meituanwaimaibusiness.testing.StandInRunner;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import unnamed.PreferenceStore;

@RunWith(StandInRunner.class)
public class PoiStatTest {
    @Before
    public void logIn() throws Exception {
        // Must run before any screen is built, since both the app's day boundaries and the
        // SimpleDateFormat below use the default zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        Accounts.logIn("wangjing01", "Wj123456", 2001001);
    }

    private static String text(PoiStatActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // J49: today's statistics, another day from the calendar, the day's order list
    @Test
    public void showsTheChosenDaysOrdersAndLeadsToThatDaysOrderList() throws Exception {
        // Stored as seconds since the epoch, which is how order_time is kept on the server.
        long now = System.currentTimeMillis() / 1000;
        StandInRunner.server().store.find("orders", "wm_order_id_view", "12700010001").addProperty("order_time", now);
        StandInRunner.server().store.find("orders", "wm_order_id_view", "12700010003").addProperty("order_time", now);
        PoiStatActivity stat = Robolectric.buildActivity(PoiStatActivity.class, new Intent()).setup().get();
        // mPoiStat stays null until the statistics have loaded, so a non-null value marks the
        // moment the views are filled.
        StandInRunner.waitFor(() -> stat.mPoiStat != null);
        assertEquals("2", text(stat, R.id.tv_total_order_count));
        assertEquals("¥104.00", text(stat, R.id.tv_total_order_amount));
        assertEquals("1  占50%", text(stat, R.id.tv_online_order_count));
        // Shares are rounded: 1 of 2 orders is 50%, ¥46 of ¥104 is 44.2% shown as 44%, and ¥58 of
        // ¥104 is 55.8% shown as 56%.
        assertEquals("¥46.00  占44%", text(stat, R.id.tv_online_order_amount));
        assertEquals("¥58.00  占56%", text(stat, R.id.tv_offline_order_amount));
        Spanned total = (Spanned) ((TextView) stat.findViewById(R.id.tv_total_order_amount)).getText();
        // The total amount carries two size spans, so its parts are drawn at different text sizes.
        assertEquals(2, total.getSpans(0, total.length(), AbsoluteSizeSpan.class).length);

        stat.findViewById(R.id.tv_order_list).performClick();
        Intent intent = shadowOf(stat).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), intent.getComponent().getClassName());
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        // Only the calendar day of the time extra is compared, so the exact millisecond value does
        // not matter.
        assertEquals(day.format(new Date()), day.format(new Date(intent.getLongExtra("time", 0))));

        // Cleared so that the wait below detects the reload for the previous day rather than the
        // load already done.
        stat.mPoiStat = null;
        stat.findViewById(R.id.calendar_prev_button).performClick();
        StandInRunner.waitFor(() -> stat.mPoiStat != null);
        assertEquals("0", text(stat, R.id.tv_total_order_count));
        // With no orders that day, the link to the order list is hidden.
        assertEquals(View.GONE, stat.findViewById(R.id.tv_order_list).getVisibility());
    }

    // PoiStatCallback: an answer that is no statistics closes the screen; a failure asks to retry
    @Test
    public void anAnswerThatIsNoStatisticsClosesAndAFailureAsksToRetry() throws Exception {
        PoiStatActivity stat = Robolectric.buildActivity(PoiStatActivity.class, new Intent()).setup().get();
        StandInRunner.waitFor(() -> stat.mPoiStat != null);
        // A totalCount that is not a number makes the callback finish the screen.
        new PoiStatCallback(stat).onSuccess(new JSONObject("{\"totalCount\":\"many\"}"));
        assertTrue(stat.isFinishing());

        // Switches the stored store to 2001003; a new screen for it is expected to raise the retry
        // toast.
        PreferenceStore.getInstance().put(new Gson().fromJson("{\"id\":2001003}", Poi.class));
        Robolectric.buildActivity(PoiStatActivity.class, new Intent()).setup();
        StandInRunner.waitFor(() -> "获取数据失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
    }
}
