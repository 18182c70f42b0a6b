/*
 * Category management screen for a one-level menu. onStart reloads every category each time the
 * screen comes to the front, so changes made in the screens it opens show on return. The sort and
 * new buttons reach editFoodCategory and newFoodCategory through their click listeners. The result
 * is set to OK as soon as the screen is created, so the caller gets OK however the screen is left.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodtag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.BaseBackActionBarActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.FoodCategoryListEditActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.FoodUtil;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.adapter.FoodCategoryEditAdapter;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.TagApi;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonResponse;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.BaseListener;

/**
 * The categories of a one-level menu: edit one, add a food to one, create one, or reorder them.
 */
public class FoodCategoryEditActivity extends BaseBackActionBarActivity {
    FoodCategoryEditAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_activity_category_edit);
        getSupportActionBar().setTitle("分类管理");
        RecyclerView list = (RecyclerView) findViewById(R.id.list_food_category_edit);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no items; onStart fills mAdapter.items.
        mAdapter = new FoodCategoryEditAdapter(this, null);
        list.setAdapter(mAdapter);
        findViewById(R.id.tv_food_category_sort).setOnClickListener(new FoodCategoryEditClickListener(this));
        findViewById(R.id.tv_food_category_new).setOnClickListener(new FoodCategoryNewClickListener(this));
        setResult(Activity.RESULT_OK);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loaded in onStart rather than onCreate, so it runs again on every return from the sort
        // or new screens.
        TagApi.getAllTag(this, -1, 0, new BaseListener<Object>(this) {
            @Override
            public void onSuccess(JsonResponse<Object> response) {
                // The list is replaced, not merged, so each reload shows the server's current
                // categories.
                mAdapter.items = FoodUtil.parseTagList((org.json.JSONArray) response.data);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    final void editFoodCategory() {
        startActivity(new Intent(this, FoodCategoryListEditActivity.class));
    }

    final void newFoodCategory() {
        FoodUtil.openEditCategory(this, 0, true);
    }
}
