/*
 * Drives the two-level category food screens under Robolectric, signed in by the @Before step, and
 * checks both what the lists show and what the store then holds. Each test builds an activity from
 * an intent and clicks its views, and because loads and saves finish asynchronously it polls with
 * waitFor until the row text joined by rows(...) shows the new state. The data side is then
 * confirmed through ask (API calls) and food(id), while tag and firstLevel turn JSON into category
 * objects and API answers into comparable strings.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import static com.sankuai.meituan.meituanwaimaibusiness.modules.food.FoodStandIn.ask;
import static com.sankuai.meituan.meituanwaimaibusiness.modules.food.FoodStandIn.food;
import static com.sankuai.meituan.meituanwaimaibusiness.modules.food.FoodStandIn.row;
import static com.sankuai.meituan.meituanwaimaibusiness.modules.food.FoodStandIn.rows;
import static com.sankuai.meituan.meituanwaimaibusiness.testing.StandInRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.ExFoodActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.ExFoodCategoryEditActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.ExFoodListEditActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.FoodCategoryListEditActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVo;
import com.sankuai.meituan.meituanwaimaibusiness.testing.StandInRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(StandInRunner.class)
public class ExFoodJobsTest {
    /**
     * Runs before every test, so every activity built below starts signed in with these arguments.
     */
    @Before
    public void logIn() throws Exception {
        FoodStandIn.logIn(2001002, 1);
    }

    /**
     * Parses a category from JSON with Gson so a test can pass it as an intent extra; fields
     * absent from the JSON keep Gson's defaults.
     */
    private static WmProductTagVo tag(String json) {
        return new Gson().fromJson(json, WmProductTagVo.class);
    }

    /**
     * Reads only the name of each element of the top array that getAllTag answers, joined by
     * single spaces with the trailing one trimmed, so the order is the server's, e.g. "新品尝鲜 招牌推荐
     * 饮品 小吃"; nothing nested inside an element is read.
     */
    private static String firstLevel() throws Exception {
        StringBuilder names = new StringBuilder();
        for (JsonElement tag : ask("api/product/getAllTag", "sellStatus", "-1", "inRecycleBin", "0").getAsJsonArray()) {
            names.append(tag.getAsJsonObject().get("name").getAsString()).append(' ');
        }
        return names.toString().trim();
    }

    // J33: the tree opens on the first second-level category, a parent click opens its first child, one food goes off sale;
    // the off-sale view lists only the categories of either level that hold off-sale foods
    @Test
    public void twoLevelFoodManagementShowsCategoriesFoodsAndSwitchesSellStatus() throws Exception {
        ExFoodActivity activity = Robolectric.buildActivity(ExFoodActivity.class).setup().get();
        RecyclerView tree = (RecyclerView) activity.findViewById(R.id.list_foodcategory);
        RecyclerView foods = (RecyclerView) activity.findViewById(R.id.list_food);
        // The food list fills only after loading, so wait for it before reading the tree; the food
        // list opens with the header of the first second-level category.
        waitFor(() -> rows(foods).contains("酸菜鱼"));
        assertEquals("招牌推荐|镇店之宝|新品尝鲜|饮品|小吃|套餐", rows(tree));
        assertTrue(rows(foods), rows(foods).startsWith("招牌推荐>镇店之宝 批量管理|招牌烤鱼 "));

        // The row's sell-status button changes only that food: its row gains the off-sale label
        // and stored food 6001 gets sellStatus 1, the value the off-sale screen below is opened
        // with.
        row(foods, "招牌烤鱼").findViewById(R.id.btn_food_sell_status).performClick();
        waitFor(() -> rows(foods).contains("招牌烤鱼 已下架"));
        assertEquals(1, food(6001).get("sellStatus").getAsInt());

        // Clicking a parent expands it and collapses the other: 镇店之宝 and 新品尝鲜 under 招牌推荐 go, and
        // 热饮 and 冷饮 appear under 饮品.
        row(tree, "饮品").performClick();
        waitFor(() -> rows(foods).contains("热豆浆"));
        assertEquals("招牌推荐|饮品|热饮|冷饮|小吃|套餐", rows(tree));

        // A fresh activity opened with status_product 1 keeps only 招牌推荐 and its child 镇店之宝, the
        // category of the food just taken off sale.
        Intent offSale = new Intent(RuntimeEnvironment.getApplication(), ExFoodActivity.class).putExtra("status_product", 1);
        RecyclerView offSaleTree = (RecyclerView) Robolectric.buildActivity(ExFoodActivity.class, offSale).setup().get().findViewById(R.id.list_foodcategory);
        waitFor(() -> rows(offSaleTree).contains("镇店之宝"));
        assertEquals("招牌推荐|镇店之宝", rows(offSaleTree));
    }

    // J34: create a second-level category, make a second-level one first-level, reorder, delete, and a refused delete
    @Test
    public void categoriesAreCreatedMovedReorderedAndDeleted() throws Exception {
        // The extras name parent 402 and is_new_category, so submit adds a child; once saved the
        // activity finishes, and getTag for 402 must then name it.
        Intent create = new Intent(RuntimeEnvironment.getApplication(), ExFoodCategoryEditActivity.class)
                .putExtra("food_category_parent_id", 402L).putExtra("food_category_name", "饮品").putExtra("is_new_category", true);
        Activity edit = Robolectric.buildActivity(ExFoodCategoryEditActivity.class, create).setup().get();
        ((EditText) edit.findViewById(R.id.edit_category_second)).setText("果汁");
        shadowOf(edit).clickMenuItem(R.id.action_submit);
        waitFor(edit::isFinishing);
        assertTrue(ask("api/product/getTag", "tagId", "402").toString().contains("果汁"));

        Intent move = new Intent(RuntimeEnvironment.getApplication(), ExFoodCategoryEditActivity.class)
                .putExtra("product_tag", tag("{\"id\":412,\"name\":\"新品尝鲜\",\"parentId\":401,\"level\":2}"));
        Activity second = Robolectric.buildActivity(ExFoodCategoryEditActivity.class, move).setup().get();
        // The parent name loads after start, so wait for it before pressing change; after OK the
        // moved category is appended last among the first-level ones.
        waitFor(() -> "招牌推荐".equals(((android.widget.TextView) second.findViewById(R.id.txt_category_parent)).getText().toString()));
        second.findViewById(R.id.btn_category_change).performClick();
        FoodStandIn.press(FoodStandIn.OK);
        waitFor(second::isFinishing);
        assertEquals("招牌推荐 饮品 小吃 套餐 新品尝鲜", firstLevel());

        FoodCategoryListEditActivity order = Robolectric.buildActivity(FoodCategoryListEditActivity.class).setup().get();
        RecyclerView list = (RecyclerView) order.findViewById(R.id.list_food_category_edit);
        waitFor(() -> rows(list).contains("新品尝鲜"));
        // A category still holding foods is refused with a toast, while an empty one asks first,
        // so the test waits for the question before pressing OK.
        row(list, "小吃").findViewById(R.id.img_food_category_delete).performClick();
        waitFor(() -> "该分类下有商品，不能删除".equals(ShadowToast.getTextOfLatestToast()));
        row(list, "套餐").findViewById(R.id.img_food_category_delete).performClick();
        waitFor(FoodStandIn::asking);
        FoodStandIn.press(FoodStandIn.OK);
        // Set-top reorders only the screen until the save menu stores it; the finished list has
        // 新品尝鲜 first and 套餐 gone.
        row(list, "新品尝鲜").findViewById(R.id.img_category_settop).performClick();
        shadowOf(order).clickMenuItem(R.id.menu_save);
        waitFor(order::isFinishing);
        assertEquals("新品尝鲜 招牌推荐 饮品 小吃", firstLevel());
    }

    // J35: select all, put both foods on sale, move one to the top and save the order
    @Test
    public void batchEditSetsSellStatusOfAllAndSavesTheOrder() throws Exception {
        ArrayList<WmProductTagVo> categories = new ArrayList<>();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExFoodListEditActivity.class)
                .putExtra("extra_food_category", tag("{\"id\":411,\"name\":\"镇店之宝\",\"parentId\":401,\"parentName\":\"招牌推荐\",\"level\":2}"))
                .putParcelableArrayListExtra("extra_food_category_list", categories).putExtra("status_product", -1);
        ExFoodListEditActivity activity = Robolectric.buildActivity(ExFoodListEditActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_food_list_edit);
        waitFor(() -> rows(list).contains("酸菜鱼"));

        // Select all then on sale changes both foods of the category in one action; after the
        // success toast both stored foods read sellStatus 0.
        activity.findViewById(R.id.ll_food_select_all).performClick();
        activity.findViewById(R.id.tv_on_sale).performClick();
        waitFor(() -> "商品上架成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, food(6002).get("sellStatus").getAsInt());
        assertEquals(0, food(6001).get("sellStatus").getAsInt());

        // Wait for the rows to show the new status before reordering; the action-bar menu icon
        // saves, and the pattern requires 酸菜鱼 before 招牌烤鱼 in the category's answer.
        waitFor(() -> !rows(list).contains("已下架"));
        row(list, "酸菜鱼").findViewById(R.id.btn_food_set_top).performClick();
        activity.getSupportActionBar().getCustomView().findViewById(R.id.iv_action_bar_action_menu).performClick();
        waitFor(activity::isFinishing);
        assertTrue(ask("api/product/getSpuInTag", "tagId", "411", "sellStatus", "-1").toString().matches(".*酸菜鱼.*招牌烤鱼.*"));

        // an empty category has no order to save: back leaves at once
        intent.putExtra("extra_food_category", tag("{\"id\":404,\"name\":\"套餐\",\"level\":1}"));
        ExFoodListEditActivity empty = Robolectric.buildActivity(ExFoodListEditActivity.class, intent).setup().get();
        // The intent is reused with only the category replaced; waiting for the latest dialog to
        // close lets the empty category finish loading before back is pressed.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        empty.onBackPressed();
        assertTrue(empty.isFinishing());
    }
}
