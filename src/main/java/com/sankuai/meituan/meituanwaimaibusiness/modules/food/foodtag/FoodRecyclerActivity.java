/*
 * Shows the foods in the recycle list page by page and lets the user restore one into a chosen
 * category. onStart resets mPage and mNoMoreData and calls getRecycleFood, whose
 * RecycleFoodListener writes the page into mFoodList and hands it to the adapter. A restore starts
 * in recycler, which stores the spu id and opens FoodCategoryChooseActivity. onActivityResult
 * takes the returned tag and calls recycleSpu, and RecycleSpuListener reloads from page 1 on
 * success. updateBottomView derives the restore button and the check-all icon from the items'
 * isChecked flags.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodtag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Request;
import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.BaseBackActionBarActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.adapter.FoodEditListener;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.adapter.FoodRecyclerAdapter;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductSpuVo;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVo;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.ApiHost;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.SpuApi;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonRequest;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.recyclerview.DividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class FoodRecyclerActivity extends BaseBackActionBarActivity implements FoodEditListener {
    public static final String TAG = "FoodRecyclerActivity";
    /**
     * Page size sent as "limit". RecycleFoodListener treats a page with fewer than 10 items as the
     * last one, so the two numbers must change together.
     */
    private static final int MAX_NUM = 10;
    /**
     * Request code for FoodCategoryChooseActivity, whose result carries the target category.
     */
    private static final int REQUEST_CHOOSE_CATEGORY = 100;
    /**
     * Request code for the search result, handled in onActivityResult by restoring the returned
     * spu id; it has package visibility.
     */
    static final int REQUEST_SEARCH = 101;
    @InjectView(R.id.list_recycle_food)
    RecyclerView mListRecycleFood;
    @InjectView(R.id.iv_restore_all)
    ImageView mIvCheckAll;
    @InjectView(R.id.tv_restore_food)
    TextView mTvRestoreFood;
    /**
     * Runs in edit mode and calls back recycler and onItemCheck through FoodEditListener.
     */
    FoodRecyclerAdapter mFoodRecyclerAdapter;
    /**
     * Next page to request, counted from 1. It is reset to 1 before each full reload and advanced
     * by RecycleFoodListener after a non-empty page.
     */
    int mPage = 1;
    /**
     * Set by RecycleFoodListener when a short page arrives, and cleared together with mPage on
     * each reload.
     */
    boolean mNoMoreData = false;
    /**
     * Rows shown by the adapter. RecycleFoodListener replaces the list on page 1, appends to it on
     * later pages and adds a trailing null once no more data remains.
     */
    ArrayList<WmProductSpuVo> mFoodList = new ArrayList<>();
    /**
     * Ids waiting for a category choice. recycler clears the list before adding, so it holds just
     * the id being restored, and the same list object is passed to RecycleSpuListener.
     */
    List<Long> mSpuIds = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_recycler);
        // Must run before the injected views below are touched; until then they are null.
        ButterKnife.inject(this);
        mFoodRecyclerAdapter = new FoodRecyclerAdapter(this);
        mFoodRecyclerAdapter.setEditMode(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mListRecycleFood.setLayoutManager(layoutManager);
        mListRecycleFood.addItemDecoration(
                new DividerItemDecoration(this, 1, 0, getResources().getColor(R.color.ditslider_color_bg)));
        mListRecycleFood.setAdapter(mFoodRecyclerAdapter);
        mFoodRecyclerAdapter.setListener(this);
        mListRecycleFood.addOnScrollListener(new FoodRecyclerLoadMoreListener(this, layoutManager));

        mIvCheckAll.setOnClickListener(new FoodRecyclerActionClickListener(this));
        mTvRestoreFood.setOnClickListener(new FoodRecyclerActionClickListener(this));

        // With the list still empty, this disables restore and clears the check-all icon.
        updateBottomView();
    }

    @Override
    protected void onInitActionBar(ActionBar actionBar) {
        super.onInitActionBar(actionBar);
        if (actionBar == null) {
            return;
        }
        // The title is emptied because the custom search bar below takes its place.
        actionBar.setTitle("");
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.layout_actionbar_search, null);
        view.findViewById(R.id.search_bar).setOnClickListener(new FoodRecyclerSearchClickListener(this));
        // Layout params are set by hand because the view was inflated without a parent and so
        // carries none.
        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        actionBar.setCustomView(view);
        actionBar.setDisplayShowCustomEnabled(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start, for example on returning from the category chooser, restarts paging and
        // fetches page 1 again.
        mNoMoreData = false;
        mPage = 1;
        getRecycleFood();
    }

    /**
     * Sends one page request. The progress shown here is hidden by RecycleFoodListener on success
     * or error, and that listener also merges the page into mFoodList.
     */
    final void getRecycleFood() {
        showProgress("正在加载数据");
        RecycleFoodListener listener = new RecycleFoodListener(this, this);
        HashMap<String, String> params = new HashMap<>();
        // Params are strings: mPage 2 with MAX_NUM 10 sends page "2" and limit "10".
        params.put("page", "" + mPage);
        params.put("limit", MAX_NUM + "");
        Request request = new JsonRequest<JSONArray>(ApiHost.getBaseUrl() + "api/product/getSpuInRecycle", JSONArray.class)
                .setListener(listener)
                .addParam(params)
                .setTag(this.toString());
        com.sankuai.meituan.meituanwaimaibusiness.netnew.RequestManager.getInstance().sendRequest(request);
    }

    /**
     * Restores the given spus into category tagId; RecycleSpuListener hides the progress and
     * reloads page 1 on success.
     */
    private void recycleSpu(long tagId, List<Long> spuIds) {
        showProgress("正在恢复...");
        SpuApi.recycleSpu(this, tagId, spuIds, new RecycleSpuListener(this, this, tagId, spuIds));
    }

    @Override
    public void recycler(long tagId, long spuId) {
        //restore
        mSpuIds.clear();
        mSpuIds.add(spuId);
        Intent intent = new Intent(FoodRecyclerActivity.this, FoodCategoryChooseActivity.class);
        intent.putExtra("is_recycle", 1);
        startActivityForResult(intent, REQUEST_CHOOSE_CATEGORY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results return before super.onActivityResult is reached.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CHOOSE_CATEGORY:
                // A confirm with nothing chosen gives no "food_tag", so no restore is sent.
                WmProductTagVo tagVo = data.getParcelableExtra("food_tag");
                if (tagVo != null) {
                    recycleSpu(tagVo.id, mSpuIds);
                }
                break;
            case REQUEST_SEARCH:
                // A food found by the search is restored as one of this list.
                recycler(0, data.getLongExtra("spu_id", 0));
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onItemCheck(int count) {
        updateBottomView();
    }

    /**
     * Example: [checked, unchecked, null] enables restore because one item is checked, and leaves
     * check-all off because one is unchecked. An empty list leaves both off.
     */
    final void updateBottomView() {
        boolean isAllCheck = false;
        boolean isCheck = false;
        ArrayList<WmProductSpuVo> items = mFoodList;
        if (items != null && items.size() > 0) {
            isAllCheck = true;
            for (int i = 0; i < items.size(); i++) {
                // The null end marker added by RecycleFoodListener stops the scan, so it never
                // counts as unchecked.
                if (null == items.get(i)) {
                    break;
                }
                if (items.get(i).isChecked) {
                    isCheck = true;
                }
                if (!items.get(i).isChecked) {
                    isAllCheck = false;
                }
            }
        }
        if (isCheck) {
            mTvRestoreFood.setEnabled(true);
        } else {
            mTvRestoreFood.setEnabled(false);
        }
        if (isAllCheck) {
            mIvCheckAll.setSelected(true);
        } else {
            mIvCheckAll.setSelected(false);
        }
    }
}
