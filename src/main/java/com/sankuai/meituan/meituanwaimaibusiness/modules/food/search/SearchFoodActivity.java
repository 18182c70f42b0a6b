/*
 * Searches foods by name and shows the results in one of two adapters, chosen once in onCreate
 * from is_recycler. Every answer fills both adapters: mAdapter gets a flat list of category
 * headings and foods, and mRecycledAdapter gets the foods alone. As the recycle list's
 * FoodEditListener, this screen returns the restored food's id to its caller in recycler and then
 * finishes; checked counts are ignored.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.BaseBackActionBarActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.adapter.FoodEditListener;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.adapter.FoodRecyclerAdapter;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.adapter.FoodSearchAdapter;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductSpuVo;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.ApiHost;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonRequest;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonResponse;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.RequestManager;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.BaseListener;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds foods by name (api/product/searchSpu) among those of one sell status (status_product, -1:
 * all), listed under their categories, or in the recycle bin (is_recycler 1), listed as the recycle
 * bin lists them: a food's 恢复 hands its id (spu_id) back to the recycle bin, which restores it.
 */
public class SearchFoodActivity extends BaseBackActionBarActivity implements FoodEditListener {
    EditText mEtKeyword;
    TextView mTvResult;
    FoodSearchAdapter mAdapter;
    FoodRecyclerAdapter mRecycledAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_food);
        getSupportActionBar().setTitle("搜索商品");
        mEtKeyword = (EditText) findViewById(R.id.et_search);
        mTvResult = (TextView) findViewById(R.id.tv_search_result);
        RecyclerView list = (RecyclerView) findViewById(R.id.rv_search_result);
        list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new FoodSearchAdapter(this);
        mRecycledAdapter = new FoodRecyclerAdapter(this);
        mRecycledAdapter.setListener(this);
        // Chosen once here; both adapters keep being filled, but only the attached one is ever
        // seen.
        list.setAdapter(getIntent().getIntExtra("is_recycler", 0) == 1 ? mRecycledAdapter : mAdapter);
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a keyword of only spaces counts as empty.
                search(mEtKeyword.getText().toString().trim());
            }
        });
    }

    final void search(String keyword) {
        // An empty keyword sends no request and only shows a toast.
        if (TextUtils.isEmpty(keyword)) {
            showToast("请输入商品名称");
            return;
        }
        showProgress("正在搜索...");
        RequestManager.getInstance().sendRequest(new JsonRequest<>(ApiHost.getBaseUrl() + "api/product/searchSpu", JSONArray.class)
                .addParam("keyword", keyword)
                .addParam("sellStatus", String.valueOf(getIntent().getIntExtra("status_product", -1)))
                .addParam("inRecycleBin", String.valueOf(getIntent().getIntExtra("is_recycler", 0)))
                .setListener(new BaseListener<JSONArray>(this) {
                    @Override
                    public void onSuccess(JsonResponse<JSONArray> response) {
                        hideProgress();
                        // Gson parses the answer's JSON array, through its string form, into a
                        // list of foods.
                        List<WmProductSpuVo> foods = new Gson().fromJson(response.data.toString(), new TypeToken<List<WmProductSpuVo>>() {
                        }.getType());
                        List<Object> results = new ArrayList<>();
                        String category = null;
                        for (WmProductSpuVo food : foods) {
                            // Heading text is tagName, or tagName>secondTagName when a
                            // second-level name is present; for example, tagName A with
                            // secondTagName B gives A>B.
                            String name = TextUtils.isEmpty(food.secondTagName) ? food.tagName : food.tagName + ">" + food.secondTagName;
                            // A heading is added only when the name differs from the previous
                            // food's, so consecutive foods of one category share a heading.
                            // Example: foods in A, A, B give the rows A, food, food, B, food.
                            if (!TextUtils.equals(name, category)) {
                                results.add(name);
                                category = name;
                            }
                            results.add(food);
                        }
                        // The number shown counts foods only, not the heading rows.
                        mTvResult.setText(foods.isEmpty() ? "没有找到相关商品" : "共找到" + foods.size() + "个商品");
                        mAdapter.setSearchResults(results);
                        // The recycle adapter gets its own copy of the food list, without
                        // headings.
                        mRecycledAdapter.setItems(new ArrayList<>(foods));
                    }

                    @Override
                    public void onError(com.android.volley.VolleyError error) {
                        // Hides the progress before super.onError, so the spinner also ends on
                        // failure.
                        hideProgress();
                        super.onError(error);
                    }
                }).setTag(toString()));
    }

    @Override
    public void recycler(long tagId, long spuId) {
        // Only spuId is returned; tagId is not passed on.
        setResult(RESULT_OK, new Intent().putExtra("spu_id", spuId));
        finish();
    }

    @Override
    public void onItemCheck(int count) {
    }
}
