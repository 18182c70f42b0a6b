/*
 * Exercises the one-level food screens under Robolectric: category lists and editing, the batch
 * food editor, the recycle bin and food search, signed in by the @Before step. A click that starts
 * another screen is followed by next(from, Class), which builds the started activity so the test
 * can drive it. Results of screens started for a result are handed back with receiveResult, since
 * Robolectric does not pass them between separately built activities. waitFor polls until the row
 * text from rows(...) reflects asynchronous loads, and the stored state is checked through ask,
 * food(id) and the server's store.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import static com.sankuai.meituan.meituanwaimaibusiness.modules.food.FoodStandIn.ask;
import static com.sankuai.meituan.meituanwaimaibusiness.modules.food.FoodStandIn.food;
import static com.sankuai.meituan.meituanwaimaibusiness.modules.food.FoodStandIn.next;
import static com.sankuai.meituan.meituanwaimaibusiness.modules.food.FoodStandIn.row;
import static com.sankuai.meituan.meituanwaimaibusiness.modules.food.FoodStandIn.rows;
import static com.sankuai.meituan.meituanwaimaibusiness.testing.StandInRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.FoodListEditActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodtag.FoodActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodtag.FoodCategoryChooseActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodtag.FoodCategoryEditActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodtag.FoodRecyclerActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.search.SearchFoodActivity;
import com.sankuai.meituan.meituanwaimaibusiness.testing.StandInRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(StandInRunner.class)
public class FoodJobsTest {
    @Before
    public void logIn() throws Exception {
        // Every test starts signed in with these arguments; the recycle-bin test signs in again
        // with the two-level ones to reuse the same screens.
        FoodStandIn.logIn(2001001, 0);
    }

    // J36: one-level categories and their foods, a new and a renamed category, a food deleted in the batch editor
    @Test
    public void oneLevelFoodManagementEditsCategoriesAndFoods() throws Exception {
        FoodActivity activity = Robolectric.buildActivity(FoodActivity.class).setup().get();
        RecyclerView categories = (RecyclerView) activity.findViewById(R.id.list_foodcategory);
        RecyclerView foods = (RecyclerView) activity.findViewById(R.id.list_food);
        // The first category's foods load first; clicking 家常炒菜 swaps the list to its foods, with
        // 红烧肉 labelled off sale and 鱼香肉丝 on top.
        waitFor(() -> rows(foods).contains("宫保鸡丁"));
        assertEquals("热销菜品|家常炒菜|主食", rows(categories));
        row(categories, "家常炒菜").performClick();
        waitFor(() -> rows(foods).contains("红烧肉 已下架"));
        assertTrue(rows(foods).startsWith("鱼香肉丝 "));

        activity.findViewById(R.id.btnFoodCategoryEdit).performClick();
        // next builds the category editor that the click started; its list loads asynchronously,
        // hence the wait for the last category.
        FoodCategoryEditActivity edit = next(activity, FoodCategoryEditActivity.class);
        RecyclerView list = (RecyclerView) edit.findViewById(R.id.list_food_category_edit);
        waitFor(() -> rows(list).contains("主食"));
        // The new-category screen saves and finishes; its result is checked through getAllTag
        // below, not through this list.
        edit.findViewById(R.id.tv_food_category_new).performClick();
        Activity create = next(edit, EditFoodCategoryActivity.class);
        ((EditText) create.findViewById(R.id.et_category_name)).setText("凉菜");
        create.findViewById(R.id.tv_category_save).performClick();
        waitFor(create::isFinishing);
        row(list, "主食").findViewById(R.id.btn_food_category_edit).performClick();
        Activity rename = next(edit, EditFoodCategoryActivity.class);
        EditText name = (EditText) rename.findViewById(R.id.et_category_name);
        // Wait for the rename screen to load the current name before replacing it.
        waitFor(() -> "主食".equals(name.getText().toString()));
        name.setText("主食面点");
        rename.findViewById(R.id.tv_category_save).performClick();
        waitFor(rename::isFinishing);
        // Quoting each name makes it match a whole JSON string value rather than part of a longer
        // name.
        String tags = ask("api/product/getAllTag", "sellStatus", "-1", "inRecycleBin", "0").toString();
        assertTrue(tags, tags.contains("\"主食面点\"") && tags.contains("\"凉菜\""));
        // the new category is empty, so it has no order to save: back leaves at once
        FoodListEditActivity empty = Robolectric.buildActivity(FoodListEditActivity.class, new Intent(activity, FoodListEditActivity.class)
                .putExtra("extra_food_category_name", "凉菜").putExtra("status_product", -1)
                .putExtra("extra_food_category_id", StandInRunner.server().store.find("tags", "name", "凉菜").get("id").getAsLong())).setup().get();
        // Wait for the loading dialog to close so the empty category has loaded before back is
        // pressed.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        empty.onBackPressed();
        assertTrue(empty.isFinishing());

        activity.findViewById(R.id.ll_food_sort).performClick();
        // The controller is kept so the batch editor's lifecycle can be driven below; the editor
        // is built from the intent that the sort click started.
        ActivityController<FoodListEditActivity> batchScreen = Robolectric.buildActivity(FoodListEditActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup();
        FoodListEditActivity batch = batchScreen.get();
        RecyclerView batchList = (RecyclerView) batch.findViewById(R.id.food_edit_list);
        waitFor(() -> rows(batchList).contains("红烧肉"));
        // Set-top on 红烧肉 and the check on 鱼香肉丝 are unsaved changes that the lifecycle round trip
        // below must keep.
        row(batchList, "红烧肉").findViewById(R.id.btn_food_set_top).performClick();
        row(batchList, "鱼香肉丝").findViewById(R.id.cb_food_select).performClick();
        // An unsaved order and its checks outlast the screen going to the background and back
        batchScreen.saveInstanceState(new Bundle()).pause().stop().restart().start().resume();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Delete acts on the checked foods after a confirm dialog: food 5002 is gone from the
        // store while 5003 remains.
        batch.findViewById(R.id.tv_delete).performClick();
        FoodStandIn.press(FoodStandIn.OK);
        waitFor(() -> !rows(batchList).contains("鱼香肉丝"));
        assertNull(food(5002));
        assertNotNull(food(5003));
    }

    // J39: select all in the recycle bin, restore into a chosen category; in a two-level store, one food into a second-level one
    @Test
    public void recycleBinRestoresCheckedFoodsIntoTheChosenCategory() throws Exception {
        FoodRecyclerActivity activity = Robolectric.buildActivity(FoodRecyclerActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.list_recycle_food);
        waitFor(() -> rows(list).contains("凉拌黄瓜"));
        TextView restore = (TextView) activity.findViewById(R.id.tv_restore_food);
        // Restore stays disabled while nothing is checked; select all enables it, and restore
        // opens the category chooser.
        assertFalse(restore.isEnabled());
        activity.findViewById(R.id.iv_restore_all).performClick();
        assertTrue(restore.isEnabled());
        restore.performClick();

        FoodCategoryChooseActivity chooser = next(activity, FoodCategoryChooseActivity.class);
        RecyclerView tags = (RecyclerView) chooser.findViewById(R.id.rv_category);
        waitFor(() -> rows(tags).contains("家常炒菜"));
        // Confirm records the picked category as the chooser's result; once it is handed back, the
        // bin drops the restored food and food 5006 reads tagId 302.
        row(tags, "家常炒菜").performClick();
        chooser.findViewById(R.id.tv_confirm).performClick();
        shadowOf(activity).receiveResult(chooser.getIntent(), shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        waitFor(() -> !rows(list).contains("凉拌黄瓜"));
        assertEquals(302, food(5006).get("tagId").getAsLong());

        // Signing in to the two-level store within the same test: the per-row restore opens a
        // chooser with a first-level and a second-level list.
        FoodStandIn.logIn(2001002, 1);
        FoodRecyclerActivity twoLevel = Robolectric.buildActivity(FoodRecyclerActivity.class).setup().get();
        RecyclerView recycled = (RecyclerView) twoLevel.findViewById(R.id.list_recycle_food);
        waitFor(() -> rows(recycled).contains("旧款奶茶"));
        row(recycled, "旧款奶茶").findViewById(R.id.btn_food_recycler).performClick();
        FoodCategoryChooseActivity second = next(twoLevel, FoodCategoryChooseActivity.class);
        RecyclerView firstLevel = (RecyclerView) second.findViewById(R.id.rv_category);
        RecyclerView secondLevel = (RecyclerView) second.findViewById(R.id.rv_sub_category);
        // The second-level list first shows the children of the first first-level category;
        // picking 饮品 switches it so 冷饮 can be picked, and the restored food gets secondTagId 422.
        waitFor(() -> rows(secondLevel).equals("镇店之宝|新品尝鲜"));
        row(firstLevel, "饮品").performClick();
        row(secondLevel, "冷饮").performClick();
        second.findViewById(R.id.tv_confirm).performClick();
        shadowOf(twoLevel).receiveResult(second.getIntent(), shadowOf(second).getResultCode(), shadowOf(second).getResultIntent());
        waitFor(() -> !rows(recycled).contains("旧款奶茶"));
        assertEquals(422, food(6007).get("secondTagId").getAsLong());
    }

    // J40: foods found by name under their categories among the foods of the store, or among those of the recycle bin with its 恢复
    @Test
    public void searchFindsFoodsByNameInTheMenuOrTheRecycleBin() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchFoodActivity.class).putExtra("status_product", -1);
        Activity search = Robolectric.buildActivity(SearchFoodActivity.class, intent).setup().get();
        RecyclerView results = (RecyclerView) search.findViewById(R.id.rv_search_result);
        ((EditText) search.findViewById(R.id.et_search)).setText("肉");
        search.findViewById(R.id.tv_search).performClick();
        waitFor(() -> rows(results).contains("红烧肉"));
        // Results group under category headers, so the pattern needs the header 家常炒菜, then 鱼香肉丝,
        // then 红烧肉.
        assertTrue(rows(results), rows(results).matches("家常炒菜\\|鱼香肉丝 .*\\|红烧肉 .*"));

        FoodRecyclerActivity bin = Robolectric.buildActivity(FoodRecyclerActivity.class).setup().get();
        // Search opened from the bin's action bar searches recycled foods: the count line reads
        // one food and each row ends with the restore label.
        bin.getSupportActionBar().getCustomView().findViewById(R.id.search_bar).performClick();
        Activity recycled = next(bin, SearchFoodActivity.class);
        RecyclerView found = (RecyclerView) recycled.findViewById(R.id.rv_search_result);
        ((EditText) recycled.findViewById(R.id.et_search)).setText("黄瓜");
        recycled.findViewById(R.id.tv_search).performClick();
        waitFor(() -> rows(found).contains("凉拌黄瓜"));
        assertEquals("共找到1个商品", ((TextView) recycled.findViewById(R.id.tv_search_result)).getText().toString());
        assertTrue(rows(found), rows(found).endsWith(" 恢复"));
        // Restoring from the search screen returns a result to the bin, which then opens the
        // chooser with is_recycle set to 1.
        row(found, "凉拌黄瓜").findViewById(R.id.btn_food_recycler).performClick();
        shadowOf(bin).receiveResult(recycled.getIntent(), shadowOf(recycled).getResultCode(), shadowOf(recycled).getResultIntent());
        assertEquals(1, next(bin, FoodCategoryChooseActivity.class).getIntent().getIntExtra("is_recycle", 0));
    }
}
