/*
 * Runs a product management screen with a category list beside a product list, switchable to
 * off-shelf products through the integer sellStatus (1 for off-shelf, -1 when nothing set it).
 * onCreate injects the views and fetches validation rules into PreferenceStore. If checkPoiValid
 * reports the store offline or in preparation, onCreate only shows a notice; otherwise it reads
 * sellStatus and builds the action bar and both adapters. onStart loads the categories, and a
 * successful load uses the category adapter's selectedTag to fetch that category's products.
 * FoodAdapter gets this activity as its FoodDataListener, so later product reloads come in through
 * onLoadFoodData.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodtag;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.BaseBackActionBarActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.FoodUtil;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.adapter.FoodAdapter;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.adapter.FoodCategoryAdapter;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.adapter.FoodDataListener;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductSpuVo;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVo;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.model.PoiInfo;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.SpuApi;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.TagApi;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonResponse;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.BaseListener;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.emptyview.EmptyCategoryView;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.emptyview.EmptyView;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.poupwindow.FoodPopupWindow;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.recyclerview.DividerItemDecoration;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.recyclerview.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.Logger;
import unnamed.PreferenceStore;

public class FoodActivity extends BaseBackActionBarActivity implements FoodDataListener {

    public static final String TAG = "FoodActivity";

    /**
     * Request code for FoodCategoryEditActivity; onActivityResult reloads the categories when that
     * screen returns.
     */
    public static final int REQUEST_CODE_CATEGORY_EDIT = 1;
    /**
     * Key of the nested bundle that carries sellStatus through onSaveInstanceState and back into
     * processBundleData.
     */
    private static final String SAVE_DATA = "save_data";

    @InjectView(R.id.list_foodcategory)
    RecyclerView listFoodcategory;
    @InjectView(R.id.list_food)
    EmptyRecyclerView listFood;
    /**
     * Registered as listFood's empty view in initFoodData; setFoodEmpty picks its message after
     * each product load.
     */
    @InjectView(R.id.food_empty)
    EmptyView foodEmpty;
    @InjectView(R.id.fl_food_list)
    FrameLayout flFoodList;
    @InjectView(R.id.llRefresh)
    LinearLayout refresh;

    // 有食品分类并且有内容
    @InjectView(R.id.ll_food_data)
    LinearLayout llFoodData;

    /**
     * Made visible only by initEmptyValid, when the store is offline or in preparation.
     */
    @InjectView(R.id.food_empty_valid)
    EmptyView foodEmptyValid;
    /**
     * Shown by initEmptyNoneCategory when the category request fails or returns nothing, and
     * hidden again at the start of each category load.
     */
    @InjectView(R.id.food_empty_category_none)
    EmptyCategoryView foodEmptyCategoryNone;

    FoodCategoryAdapter mCategoryAdapter;
    FoodAdapter mFoodAdapter;

    /**
     * Hold the lists from the last category and product responses. Each reload replaces the
     * reference rather than editing the list.
     */
    ArrayList<WmProductTagVo> mFoodCategories;
    ArrayList<WmProductSpuVo> mFoodList;

    FoodPopupWindow mFoodPoupWindow;

    @InjectView(R.id.ll_food_sort)
    LinearLayout llFoodSort;

    @InjectView(R.id.rl_botton_btn)
    RelativeLayout rlBottonBtn;

    @InjectView(R.id.txt_edit_offine_food_list)
    TextView txtEditOffineFoodList;

    /**
     * Stays -1 unless the launching intent or the saved state supplies status_product. The value 1
     * switches the title, buttons, empty texts and every request to the off-shelf list.
     */
    int sellStatus = -1;

    /**
     * 商家是否处于下线或筹建状态
     */
    public static boolean checkPoiValid() {
        // True means the stored PoiInfo.valid equals the offline or the preparing constant.
        // onCreate and onStart both treat true as "show the notice and load nothing".
        PoiInfo poiInfo = PreferenceStore.getInstance().get(PoiInfo.class);
        return PoiInfo.SHOP_ONLINE_STATE_0FF == poiInfo.valid || PoiInfo.SHOP_ONLINE_STATE_PREPARE == poiInfo.valid;
    }

    private void initActionBarView() {
        // A custom view replaces the default title so the bar can carry its own add and status
        // buttons.
        View view = LayoutInflater.from(this).inflate(R.layout.common_actionbar_menu, null);
        final TextView mTitleView = (TextView) view.findViewById(R.id.ab_tv_title);
        if (sellStatus == 1) {
            mTitleView.setText("下架商品管理");
        } else {
            mTitleView.setText("商品管理");
        }
        ImageView addView = (ImageView) view.findViewById(R.id.action_add);
        ImageView historyView = (ImageView) view.findViewById(R.id.action_confirm);
        addView.setOnClickListener(new FoodPopupClickListener(this, addView));
        historyView.setOnClickListener(new SellStatusClickListener(this));

        //下架商品列表页面隐藏更多
        if (sellStatus == 1) {
            addView.setVisibility(View.GONE);
        } else {
            addView.setVisibility(View.VISIBLE);
        }
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(view);
    }

    /**
     * With sellStatus 1 the add-category button is hidden and an off-shelf text is shown.
     * Otherwise the normal text is shown and the button calls EmptyViewRetryListener.
     */
    final void initEmptyNoneCategory() {
        foodEmptyCategoryNone.setVisibility(View.VISIBLE);
        if (sellStatus == 1) {
            foodEmptyCategoryNone.setAddCategoryBtnVisibility(View.GONE);
            foodEmptyCategoryNone.setEmptyTextImage(R.drawable.ic_launcher, getString(R.string.food_empty_category_none_offine));
        } else {
            foodEmptyCategoryNone.setEmptyTextImage(R.drawable.ic_launcher, getString(R.string.food_empty_category_none));
            foodEmptyCategoryNone.setOnAddCategoryListener(new EmptyViewRetryListener(this));
        }
    }

    /**
     * When onCreate takes this branch, initFoodData does not run, so neither adapter is created.
     */
    private void initEmptyValid() {
        llFoodData.setVisibility(View.GONE);
        foodEmptyCategoryNone.setVisibility(View.GONE);
        foodEmptyValid.setVisibility(View.VISIBLE);
        foodEmptyValid.setEmptyTextImage(R.drawable.ic_launcher, getString(R.string.food_empty_valid));
    }

    private void initFoodData() {
        llFoodData.setVisibility(View.VISIBLE);
        foodEmptyValid.setVisibility(View.GONE);

        // 初始化分类列表
        mCategoryAdapter = new FoodCategoryAdapter(this, null);
        // Off-shelf mode swaps the bottom button bar for the edit-offline-list text.
        if (sellStatus == 1) {
            rlBottonBtn.setVisibility(View.GONE);
            txtEditOffineFoodList.setVisibility(View.VISIBLE);
        } else {
            rlBottonBtn.setVisibility(View.VISIBLE);
            txtEditOffineFoodList.setVisibility(View.GONE);
        }
        listFoodcategory.setLayoutManager(new LinearLayoutManager(FoodActivity.this));
        listFoodcategory.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, 3, getResources().getColor(R.color.main_background)));
        listFoodcategory.setAdapter(mCategoryAdapter);
        /// 初始化品种列表
        mFoodAdapter = new FoodAdapter(this, null);
        listFood.setLayoutManager(new LinearLayoutManager(FoodActivity.this));
        listFood.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, 0, getResources().getColor(R.color.food_category_edit_item_background)));
        listFood.setAdapter(mFoodAdapter);
        // The empty view starts with a placeholder (image -1) until the first product load calls
        // setFoodEmpty.
        listFood.setEmptyView(foodEmpty);
        foodEmpty.setEmptyTextImage(-1, "");

        mCategoryAdapter.categoryClickListener = new CategoryClickListener(this);
        mFoodAdapter.setFoodDataListener(this);
    }


    private void initRules() {
        // The progress dialog can't be cancelled and is hidden in both the error and success
        // callbacks.
        showUncancelledProgress("加载中...");
        SpuApi.getValidArgs(this, new BaseListener<JSONArray>(this) {
            public void onError(VolleyError volleyError) {
                hideProgress();
                super.onError(volleyError);
            }

            @Override
            public void onSuccess(JsonResponse<JSONArray> jsonResponse) {
                super.onSuccess(jsonResponse);
                hideProgress();
                // The response's data array is re-parsed with Gson, using the list type from
                // ValidArgListType, and saved whole in PreferenceStore.
                List validArgs = new Gson().fromJson(jsonResponse.data.toString(), new ValidArgListType(this).getType());
                PreferenceStore.getInstance().saveList(validArgs);
            }
        });
    }

    /**
     * Callers pass sellStatus as type. The data area and the no-category view are hidden first, so
     * until a response arrives neither is shown.
     */
    private void loadCateGorayData(int type) {
        llFoodData.setVisibility(View.GONE);
        foodEmptyCategoryNone.setVisibility(View.GONE);
        TagApi.getAllTag(this, type, 0, new BaseListener(this) {
            // Set in onParse from the data array and read in onSuccess, so it belongs to this one
            // request.
            ArrayList<WmProductTagVo> foodCategories;

            @Override
            public void onError(VolleyError volleyError) {
                super.onError(volleyError);
                initEmptyNoneCategory();
                Logger.log(TAG, "load foodcategory failed in FoodActivity");
            }

            @Override
            public boolean onParse(JSONObject jsonObject, JsonResponse jsonResponse) {
                if (super.onParse(jsonObject, jsonResponse)) {
                    foodCategories = FoodUtil.parseTagList(jsonObject.optJSONArray("data"));
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public void onSuccess(JsonResponse jsonResponse) {
                super.onSuccess(jsonResponse);
                Logger.log(TAG, "load foodcategory success in FoodActivity");
                // Zero categories shows the no-category state. Otherwise the adapter gets the
                // list, and its selectedTag decides which category's products load first, shown
                // with a progress dialog.
                if (foodCategories.size() == 0) {
                    initEmptyNoneCategory();
                } else {
                    // 初始化数据
                    llFoodData.setVisibility(View.VISIBLE);
                    mFoodCategories = foodCategories;
                    mCategoryAdapter.setCategories(mFoodCategories);
                    WmProductTagVo tag = mCategoryAdapter.selectedTag;
                    loadFoodData(tag.id, false);
                }
            }
        });
    }

    /**
     * 加载食品信息
     */
    final void loadFoodData(long categoryId, final boolean isRefresh) {
        // A negative category id closes the activity instead of sending a request.
        if (categoryId < 0) {
            finish();
            return;
        }

        // A refresh (isRefresh true) runs without a progress dialog and keeps the scroll position.
        // A first load shows progress and, if it returns products, jumps to the top.
        if (!isRefresh) {
            showProgress("正在获取商品列表...");
        }

        SpuApi.getSpuInTag(this, categoryId, sellStatus, new BaseListener(this) {
            ArrayList<WmProductSpuVo> foodList;

            @Override
            public void onError(VolleyError volleyError) {
                super.onError(volleyError);
                hideProgress();
                setFoodEmpty();
                Logger.log(TAG, "load product spu list in FoodActvity failed !");
            }

            @Override
            public boolean onParse(JSONObject jsonObject, JsonResponse jsonResponse) {
                if (super.onParse(jsonObject, jsonResponse)) {
                    foodList = new Gson().fromJson(jsonObject.optString("data"), new SpuListType(this).getType());
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public void onSuccess(JsonResponse jsonResponse) {
                super.onSuccess(jsonResponse);
                hideProgress();
                mFoodList = foodList;
                mFoodAdapter.setFoodList(mFoodList);
                // A null or empty list disables and greys the sort bar. A non-empty list enables
                // it and gives mSortClickListener to both the bar and the offline edit text.
                if (mFoodList == null || mFoodList.size() <= 0) {
                    llFoodSort.setEnabled(false);
                    llFoodSort.setBackgroundColor(getResources().getColor(R.color.cloudy));
                } else {
                    llFoodSort.setEnabled(true);
                    llFoodSort.setBackgroundColor(getResources().getColor(R.color.menu_bubble_checked_color));
                    llFoodSort.setOnClickListener(mSortClickListener);
                    txtEditOffineFoodList.setOnClickListener(mSortClickListener);
                    if (!isRefresh) {
                        listFood.scrollToPosition(0);
                    }
                }
                setFoodEmpty();
                Logger.log(TAG, "load product spu list in FoodActvity success !");
            }
        });
    }

    /**
     * 从 Intent 或恢复的状态中读取商品售卖状态
     */
    private void processBundleData(Bundle savedInstanceState) {
        // A fresh start reads status_product from the intent extras, and a restart reads it from
        // the SAVE_DATA bundle. Missing extras keep -1, but extras without the key give 0,
        // Bundle.getInt's default.
        if (savedInstanceState == null) {
            if(getIntent() != null) {
                Bundle bundle = getIntent().getExtras();
                if(bundle != null) {
                    sellStatus = bundle.getInt("status_product");
                }
            }
        } else {
            Bundle mBundleData = savedInstanceState.getBundle(SAVE_DATA);
            if (mBundleData != null) {
                sellStatus = mBundleData.getInt("status_product");
            }
        }
    }

    final void setFoodEmpty() {
        // Only -1 and 1 set a message. Any other status, such as 0, leaves the text the empty view
        // last showed.
        if (sellStatus == -1) {
            foodEmpty.setEmptyTextImage(R.drawable.ic_launcher, getString(R.string.food_null));
        } else if (sellStatus == 1) {
            foodEmpty.setEmptyTextImage(R.drawable.ic_launcher, "该分类下暂无下架商品");
        }
    }

    /**
     * 单击 添加商品
     */
    @OnClick(R.id.btnNewFood)
    public void newFood() {
        // Both buttons need at least one loaded category; a null or empty list only shows a toast.
        if (mCategoryAdapter.getCategories() == null || mCategoryAdapter.getCategories().size() == 0) {
            showToast("没有分类列表...");
        } else {
            FoodUtil.openEditFood(this, mCategoryAdapter.selectedTag);
        }
    }

    /**
     * 单击事件 编辑食品分类
     */
    @OnClick(R.id.btnFoodCategoryEdit)
    public void intentFoodCategoryEdit() {
        if (mCategoryAdapter.getCategories() == null || mCategoryAdapter.getCategories().size() == 0) {
            showToast("没有分类列表...");
        } else {
            Intent intent = new Intent();
            intent.setClass(this, FoodCategoryEditActivity.class);
            startActivityForResult(intent, REQUEST_CODE_CATEGORY_EDIT);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food);
        // The views must be injected before initEmptyValid or initFoodData touch them.
        ButterKnife.inject(this);

        // The rules are requested before the store check, so both branches fetch them.
        initRules();
        if (checkPoiValid()) {
            initEmptyValid();
            getSupportActionBar().setTitle("商品管理");
        } else {
            processBundleData(savedInstanceState);
            initActionBarView();
            initFoodData();
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //保存 屏幕旋转后 加载数据使用的model数据
        Bundle mBundleData = new Bundle();
        mBundleData.putInt("status_product", sellStatus);
        outState.putBundle(SAVE_DATA, mBundleData);

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from category editing reloads all categories, whatever the resultCode, and
        // that reload then fetches the selected category's products again.
        switch (requestCode) {
            case REQUEST_CODE_CATEGORY_EDIT:
                loadCateGorayData(sellStatus);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The categories reload on every start, including a return from another screen. This is
        // skipped for an offline or preparing store, where onCreate set up the notice instead.
        if (!checkPoiValid()) {
            loadCateGorayData(sellStatus);
        }
    }

    /**
     * Created as a field while the activity object is constructed; loadFoodData attaches it once a
     * category has products.
     */
    OnClickListener mSortClickListener = new FoodListEditClickListener(this);

    @Override
    public void onLoadFoodData(long categoryId, boolean hasMore, boolean isRefresh) {
        loadFoodData(categoryId, isRefresh);
    }
}
