package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant;

import static com.sankuai.meituan.meituanwaimaibusiness.testing.StandInRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.modules.main.MainActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.comment.CommentActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.comment.CommentAdapter;
import com.sankuai.meituan.meituanwaimaibusiness.testing.StandInRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(StandInRunner.class)
public class CommentJobsTest {
    // J32: comments from the main screen's menu: kinds and list, a reply, the statistics page
    @Test
    public void commentsAreListedRepliedToAndCounted() throws Exception {
        MainActivity main = StoreScreens.main();
        // Menu item id 2 is the one that starts CommentActivity.
        main.onOptionsItemSelected(new RoboMenuItem(2));
        CommentActivity comments = StoreScreens.next(main, CommentActivity.class);
        // Page 0 of the pager is the comment list; page 1 is the statistics view used further
        // down.
        ListView list = (ListView) comments.mViewPager.getChildAt(0);
        // The list has header views, so its adapter is a HeaderViewListAdapter and the
        // CommentAdapter sits inside it.
        CommentAdapter adapter = (CommentAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        waitFor(() -> adapter.getComments() != null);
        ViewGroup types = (ViewGroup) list.findViewById(R.id.ll_comment_types);
        assertEquals("全部(3)|好评(1)|中评(1)|差评(1)", texts(types));
        assertEquals(303, adapter.getComments().get(0).id);

        View row = adapter.getView(2, null, list);
        assertEquals("王**", ((TextView) row.findViewById(R.id.tv_comment_user_name)).getText().toString());
        row.findViewById(R.id.tv_comment_reply).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.feedback_content_edit)).setText("谢谢支持，欢迎再来");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        JsonArray replies = StandInRunner.server().store.find("comments", "id", "301").getAsJsonArray("replyList");
        waitFor(() -> adapter.getComments().get(2).replyList.size() == 1);
        assertEquals("谢谢支持，欢迎再来", replies.get(0).getAsJsonObject().get("content").getAsString());
        // A fresh row is built after the reply arrives, so the hidden reply button reflects the
        // updated replyList.
        assertEquals(View.GONE, adapter.getView(2, null, list).findViewById(R.id.tv_comment_reply).getVisibility());

        // Child 3 of the kinds header is the fourth tab, 差评, which narrows the list to the single
        // comment 303.
        types.getChildAt(3).performClick();
        waitFor(() -> adapter.getComments().size() == 1);
        assertEquals(303, adapter.getComments().get(0).id);

        View count = comments.mViewPager.getChildAt(1);
        ViewGroup blocks = (ViewGroup) count.findViewById(R.id.ll_statistic_container);
        // The statistics are loaded separately; the page is complete once both blocks are added.
        waitFor(() -> blocks.getChildCount() == 2);
        assertEquals("3", ((TextView) count.findViewById(R.id.tv_statistic_count)).getText().toString());
        // The good rate is good comments over all comments: 1 of 3 shows as 33.3%.
        assertEquals("33.3%", ((TextView) count.findViewById(R.id.tv_statistic_good_rate)).getText().toString());
        assertEquals("商家评分: 3.3", ((TextView) blocks.getChildAt(0).findViewById(R.id.tv_statistic_type)).getText().toString());
        assertEquals("5星|4星|3星|2星|1星", texts((ViewGroup) blocks.getChildAt(0).findViewById(R.id.ll_star_container)));
        assertEquals("分量足 1|味道赞 1|送餐快 1|偏咸 2|送餐慢 1", texts((ViewGroup) blocks.getChildAt(0).findViewById(R.id.fl_tag_container)));
        // The second block has no tags, so its tag layout stays hidden.
        assertEquals(View.GONE, blocks.getChildAt(1).findViewById(R.id.ll_tag_layout).getVisibility());
    }

    // J32: the statistics answer that comes after the comment screen was closed is let go
    @Test
    public void statisticsAfterTheScreenClosed() throws Exception {
        MainActivity main = StoreScreens.main();
        main.onOptionsItemSelected(new RoboMenuItem(2));
        ActivityController<CommentActivity> screen = Robolectric.buildActivity(CommentActivity.class, shadowOf(main).getNextStartedActivity());
        View count;
        synchronized (StandInRunner.server()) { // the stand-in answers no one until the screen is closed
            count = screen.setup().get().mViewPager.getChildAt(1);
            screen.pause().stop().destroy();
        }
        // Passes once the late answer has filled the destroyed screen's count view; a crash on
        // that path fails the test instead.
        waitFor(() -> ((TextView) count.findViewById(R.id.tv_statistic_count)).getText().length() > 0);
    }

    /**
     * Joins each child's text with "|", for example "全部(3)|好评(1)". A child that is not a TextView
     * must be a ViewGroup whose first child is one, or the cast throws.
     */
    private static String texts(ViewGroup group) {
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            TextView text = child instanceof TextView ? (TextView) child : (TextView) ((ViewGroup) child).getChildAt(0);
            texts.append(i > 0 ? "|" : "").append(text.getText());
        }
        return texts.toString();
    }
}
