package com.sankuai.meituan.meituanwaimaibusiness.modules.food.search;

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
 * all) or in the recycle bin (is_recycler 1), listed under their categories.
 */
public class SearchFoodActivity extends BaseBackActionBarActivity {
    EditText mEtKeyword;
    TextView mTvResult;
    FoodSearchAdapter mAdapter;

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
        list.setAdapter(mAdapter);
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(mEtKeyword.getText().toString().trim());
            }
        });
    }

    final void search(String keyword) {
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
                        List<WmProductSpuVo> foods = new Gson().fromJson(response.data.toString(), new TypeToken<List<WmProductSpuVo>>() {
                        }.getType());
                        List<Object> results = new ArrayList<>();
                        String category = null;
                        for (WmProductSpuVo food : foods) {
                            String name = TextUtils.isEmpty(food.secondTagName) ? food.tagName : food.tagName + ">" + food.secondTagName;
                            if (!TextUtils.equals(name, category)) {
                                results.add(name);
                                category = name;
                            }
                            results.add(food);
                        }
                        mTvResult.setText(foods.isEmpty() ? "没有找到相关商品" : "共找到" + foods.size() + "个商品");
                        mAdapter.setSearchResults(results);
                    }

                    @Override
                    public void onError(com.android.volley.VolleyError error) {
                        hideProgress();
                        super.onError(error);
                    }
                }).setTag(toString()));
    }
}
