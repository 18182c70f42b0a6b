/*
 * Robolectric tests that drive the custom widgets with synthetic touches and clicks and record
 * every listener callback in `heard`, so each test can check both the widget state and the exact
 * order of callbacks. The first test pulls a PullToRefreshView down and up to start, repeat, reset
 * and disable header and footer refreshes. The second clicks items in the multi-choice and
 * single-choice flow layouts and checks which ids the listeners are told.
 */
package com.sankuai.meituan.meituanwaimaibusiness.util.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ListView;

import com.sankuai.meituan.meituanwaimaibusiness.util.widget.customview.LabelTextView;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.flowlayout.FlowItem;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.flowlayout.FlowItemBuilder;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.flowlayout.FlowItemStyle;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.flowlayout.FlowSelectListener;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.flowlayout.MutilChooseFlowLayout;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.flowlayout.SingleChooseFlowLayout;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.pulltorefresh.PullToRefreshView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WidgetRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance for each test method, so every test starts with an empty list,
     * and the assertions compare the whole list, order included.
     */
    private final List<String> heard = new ArrayList<>();

    /**
     * Sends one gesture: down at y=400, a single move to 400+dy, and up at the same point, all at
     * x=10. A positive dy drags downward and works the header; a negative one drags upward and
     * works the footer. For example, dy=300 moves from y=400 to y=700.
     */
    private static void pull(PullToRefreshView view, int dy) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 400 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 400 + dy, 0));
    }

    @Test
    public void pullsPastTheThresholdRefreshOnceUntilReset() {
        PullToRefreshView view = new PullToRefreshView(context);
        view.addView(new ListView(context));
        view.setOnHeaderRefreshListener(() -> heard.add("header"));
        view.setOnFooterRefreshListener(() -> heard.add("footer"));

        // A 60-pixel pull is expected to stay under the refresh threshold, so no listener fires
        // and nothing is refreshing.
        pull(view, 60);
        assertFalse(view.isRefreshing());
        pull(view, 300);
        // The second long pull comes while the header is already refreshing and must not call the
        // listener again; the final list holds only one "header" before the footer.
        pull(view, 300);
        assertTrue(view.isHeaderRefreshing());
        // The footer can start while the header is still refreshing, since neither has been reset
        // yet.
        pull(view, -300);
        assertTrue(view.isFooterRefreshing());
        assertEquals(Arrays.asList("header", "footer"), heard);

        view.resetHeader();
        view.resetFooter();
        // After both resets, turning the footer off makes the upward pull do nothing, while the
        // following downward pull still fires a second "header".
        view.setFooterRefreshale(false);
        pull(view, -300);
        assertFalse(view.isRefreshing());
        pull(view, 300);
        assertEquals(Arrays.asList("header", "footer", "header"), heard);
    }

    @Test
    public void choiceLayoutsTellTheChosenIds() {
        FlowItemStyle style = new FlowItemBuilder(context).build();
        MutilChooseFlowLayout multi = new MutilChooseFlowLayout(context, null);
        multi.setOnItemMutilChooseListener(new FlowSelectListener() {
            public void clear() {
                heard.add("clear");
            }

            public void addSelected(int id) {
                heard.add("+" + id);
            }

            public void removeSelected(int id) {
                heard.add("-" + id);
            }
        });
        LabelTextView five = multi.addItem(new FlowItem("5", false, 5), style);
        LabelTextView seven = multi.addItem(new FlowItem("7", true, 7), style);
        // Item 5 was built unchecked, so this click selects it and reports "+5". Item 7 was built
        // with true, and clicking it unchecks it and reports "-7".
        five.performClick();
        seven.performClick();
        assertTrue(five.isChecked() && !seven.isChecked());
        // Clearing reports a single "clear" rather than a "-5" for each checked item.
        multi.clearSelection();
        assertFalse(five.isChecked());

        SingleChooseFlowLayout single = new SingleChooseFlowLayout(context, null);
        single.setOnItemSingleChooseListener(id -> heard.add("=" + id));
        LabelTextView one = single.addItem(new FlowItem("1", true, 1), style);
        LabelTextView two = single.addItem(new FlowItem("2", false, 2), style);
        // In the single-choice layout the click moves the check from item 1 to item 2. Only the
        // new id is reported as "=2"; unchecking item 1 adds nothing to the list.
        two.performClick();
        assertTrue(two.isChecked() && !one.isChecked());
        assertEquals(Arrays.asList("+5", "-7", "clear", "=2"), heard);
    }
}
