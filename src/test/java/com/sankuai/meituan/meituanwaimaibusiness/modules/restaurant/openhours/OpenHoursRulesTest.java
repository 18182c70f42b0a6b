/*
 * Tests the rules of the opening-hours and pre-order screens, built directly with Robolectric for
 * store 2001001. collectHours returns null and shows a toast for each refusal, and the test builds
 * up one bad case at a time. preorderDayRange taps day rows and waits for each new acrossDay value
 * to reach the local PoiInfo, then ends with a tap that would leave no day selected.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.openhours;

import static com.sankuai.meituan.meituanwaimaibusiness.testing.StandInRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.model.PoiInfo;
import com.sankuai.meituan.meituanwaimaibusiness.testing.Accounts;
import com.sankuai.meituan.meituanwaimaibusiness.testing.StandInRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.PreferenceStore;

@RunWith(StandInRunner.class)
public class OpenHoursRulesTest {
    /**
     * The activities load the logged-in store's saved hours and pre-order days, so the login must
     * come first.
     */
    @Before
    public void logIn() throws Exception {
        Accounts.logIn("wangjing01", "Wj123456", 2001001);
    }

    /**
     * A refusal returns null and shows the given message as the latest toast.
     */
    private static void expectRefused(OpenHoursActivity activity, String toast) {
        assertNull(OpenHoursController.collectHours(activity));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    // opening hours are saved only with an open day and ranges that end after they begin and don't overlap
    @Test
    public void openingHoursChecks() throws Exception {
        OpenHoursActivity activity = Robolectric.buildActivity(OpenHoursActivity.class).setup().get();
        // Unchanged data collects into a JSON string starting with the first day's two saved
        // ranges. Going back then finishes the screen without asking.
        assertTrue(OpenHoursController.collectHours(activity).startsWith("[[\"10:00-14:00\",\"17:00-22:00\"]"));
        OpenHoursController.goBack(activity);
        assertTrue(activity.isFinishing());

        // 13:30-15:00 overlaps the saved 10:00-14:00 range.
        activity.mAdapter.addHours(new TimeRange(activity.mSdf.parse("13:30"), activity.mSdf.parse("15:00")));
        expectRefused(activity, "营业时间段不能重叠");
        activity.mAdapter.updateHours(new TimeRange(activity.mSdf.parse("16:00"), activity.mSdf.parse("15:00")), 1);
        // Once the range at index 1 ends before it begins, this message is the one shown.
        expectRefused(activity, "结束时间需晚于开始时间");
        activity.mAdapter.getHours().remove(1);
        java.util.Arrays.fill(activity.mOpenDays, false);
        // Clearing every open day is refused even though ranges exist.
        expectRefused(activity, "请至少选择一个营业日");
        activity.mOpenDays[0] = true;
        // One day is open again, so only the empty-range rule remains to be hit.
        activity.mAdapter.getHours().clear();
        expectRefused(activity, "请至少添加一个营业时间段");

        OpenHoursActivity changed = Robolectric.buildActivity(OpenHoursActivity.class).setup().get();
        // Index 6 is a day the store does not open, so ticking it is an unsaved change. Going back
        // then shows a confirmation instead of finishing.
        changed.mOpenDays[6] = true;
        OpenHoursController.goBack(changed);
        assertEquals(false, changed.isFinishing());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    /**
     * The outer adapter puts a header at position 0, so day d is at position d + 1.
     */
    private static void toggle(PreorderSettingActivity activity, int day, String saved) throws Exception {
        ListView list = (ListView) activity.findViewById(R.id.listview);
        list.getAdapter().getView(day + 1, null, list).performClick();
        waitFor(() -> saved.equals(PreferenceStore.getInstance().get(PoiInfo.class).acrossDay));
    }

    // the pre-order days stay one block: a tap past it extends it, a tap inside cuts it, none selected is refused
    @Test
    public void preorderDayRange() throws Exception {
        PreorderSettingActivity activity = Robolectric.buildActivity(PreorderSettingActivity.class).setup().get();
        assertEquals(0, activity.mPreOrderStart);
        assertEquals(2, activity.mPreOrderEnd);
        // Starting from 0..2: tapping day 5 extends the span to 0:5. Tapping day 2 inside it cuts
        // it to 0:1. Tapping day 0 at its start leaves 1:1.
        toggle(activity, 5, "0:5");
        toggle(activity, 2, "0:1");
        toggle(activity, 0, "1:1");
        ListView list = (ListView) activity.findViewById(R.id.listview);
        // Position 2 is day 1, the only selected day. Removing it would leave none, so the start
        // becomes -1, a toast explains, and the server keeps 1:1.
        list.getAdapter().getView(2, null, list).performClick();
        assertEquals(-1, activity.mPreOrderStart);
        assertEquals("您至少选择某一天或相邻几天（不能隔天）", ShadowToast.getTextOfLatestToast());
        assertEquals("1:1", StandInRunner.server().store.find("stores", "wmPoiId", "2001001").get("acrossDay").getAsString());
    }
}
