/*
 * Product management screen. It caches rule data, loads the category tags for the current sell
 * status, then loads the products of the selected tag, switching between the data panel and
 * several empty views. sellStatus is chosen once, from intent extras or saved state. It steers the
 * action bar, the bottom buttons, the empty texts and both requests. Flow: onCreate either shows
 * only the shop-state notice, or builds the action bar and adapters. onStart and a return from the
 * category editor then reload categories, whose success callback triggers the product load. The
 * adapters are created only on the second path, and every later load depends on them.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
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
import com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.adapter.FoodCategoryTreeAdapter;
import com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.adapter.ScrollToPositionListener;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.FoodUtil;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.adapter.FoodAdapter;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.adapter.FoodDataListener;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductSpuVo;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVo;
import com.sankuai.meituan.meituanwaimaibusiness.modules.guide.GuideHelper;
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

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger;
import unnamed.PreferenceStore;
import unnamed.StringUtils;

/**
 * Registers itself with the category adapter to scroll the category list, and with the food
 * adapter so that the adapter can ask for a product reload.
 */
public class ExFoodActivity extends BaseBackActionBarActivity implements ScrollToPositionListener,FoodDataListener {

    /**
     * Request code for the category editor. onActivityResult reloads the categories for it
     * whatever the result code is.
     */
    public static final int REQUEST_CODE_CATEGORY_EDIT = 1;
    public static final String TAG = "ExFoodActivity";
    /**
     * Key of the nested bundle in saved state that holds status_product.
     */
    private static final String SAVE_DATA = "save_data";
    FoodCategoryTreeAdapter mCategoryAdapter;
    /**
     * The list handed to the category adapter. It is replaced by the parsed list on every
     * successful category load.
     */
    ArrayList<WmProductTagVo> mFoodCategories;

    /**
     * 保留原始的分类信息
     */
    ArrayList<WmProductTagVo> mFoodCategoriesOrign = new ArrayList<>();
    /**
     * The product list from the last successful load, also given to the food adapter.
     */
    ArrayList<WmProductSpuVo> mFoodList;
    @InjectView(R.id.list_foodcategory)
    RecyclerView listFoodcategory;
    @InjectView(R.id.list_food)
    EmptyRecyclerView listFood;
    @InjectView(R.id.food_empty)
    EmptyView foodEmpty;
    @InjectView(R.id.fl_food_list)
    FrameLayout flFoodList;
    @InjectView(R.id.refresh)
    LinearLayout refresh;
    FoodAdapter mFoodAdapter;
    @InjectView(R.id.ll_food_data)
    LinearLayout llFoodData;
    @InjectView(R.id.food_empty_valid)
    EmptyView foodEmptyValid;
    @InjectView(R.id.food_empty_category_none)
    EmptyCategoryView foodEmptyCategoryNone;
    @InjectView(R.id.rl_botton_btn)
    RelativeLayout rlBottonBtn;
    @InjectView(R.id.txt_edit_offine_food_list)
    TextView txtEditOffineFoodList;
    @InjectView(R.id.txt_category_header_name)
    TextView txtCategoryHeaderName;
    @InjectView(R.id.divider_top)
    View dividerTop;
    /**
     * Header for the product list, inflated once in setHeaderView and then reused. txtCategoryName
     * lives inside it.
     */
    View mFoodHeaderView;
    TextView txtCategoryName;


    FoodPopupWindow mFoodPoupWindow;
    /**
     * Set only when sellStatus is -1, which is when the manager action bar is inflated.
     */
    ImageView imgMore;

    //根据不同的进入显示不同的View 已上架或已下架
    int sellStatus = -1;

    /**
     * Opens the category editor with mFoodCategoriesOrign, the separately kept copy, rather than
     * the adapter's list. With no categories loaded, it shows a toast and does nothing.
     */
    @OnClick(R.id.btn_food_category_titile)
    public void intentFoodCategoryEdit() {
        if (mFoodCategories == null || mFoodCategories.size() == 0) {
            showToast("没有分类列表...");
            return;
        }

        Intent intent = new Intent();
        intent.setClass(this, ExFoodCategoryFirstActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putParcelableArrayList("extra_food_category_list", mFoodCategoriesOrign);
        intent.putExtras(mBundle);
        startActivityForResult(intent, REQUEST_CODE_CATEGORY_EDIT);

    }

    @OnClick(R.id.btn_manu_click)
    public void manuNewFood() {
        if (mFoodCategories == null || mFoodCategories.size() == 0) {
            showToast("没有分类列表...");
            return;
        }

        // A new product starts in whichever tag the category adapter currently has selected.
        FoodUtil.openEditFood(this, mCategoryAdapter.selectedTag);
    }

    @OnClick(R.id.btn_scan_click)
    public void scanNewFood() {
        if (mFoodCategories == null || mFoodCategories.size() == 0) {
            showToast("没有分类列表...");
            return;
        }
        FoodUtil.openScanFood(this, mCategoryAdapter.selectedTag);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the category editor result is handled. The result code and data are ignored, so
        // even a cancelled edit reloads the tags.
        switch (requestCode) {
            case REQUEST_CODE_CATEGORY_EDIT:
                loadCateGorayData(sellStatus);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ex_activity_food);
        // Must come before anything that touches an injected view field.
        ButterKnife.inject(this);
        // The rule data is fetched whether or not the shop check passes.
        initRules();

        // true means the shop is in the off or prepare state. Then only the notice is shown and no
        // adapters are built, which is why onStart repeats this check before loading.
        if (checkPoiValid()) {
            initEmptyValid();
            getSupportActionBar().setTitle("商品管理");
        } else {
            // sellStatus must be resolved first, because the next two calls branch on it.
            processBundleData(savedInstanceState);
            initActionBarView();
            initFoodData();
        }

        GuideHelper.showGuide(this, 1);
    }


    @Override
    public void onStart() {
        super.onStart();
        // Runs every time the screen becomes visible, so returning from the editors refreshes the
        // category tree.
        if (!checkPoiValid())
            loadCateGorayData(sellStatus);
    }

    /**
     * 酒店是否已经审核通过，不通过，没有打烊直接显示提示
     */
    public static boolean checkPoiValid() {
        // Reads the cached shop info. true is returned only for the off and prepare states, and
        // every other state value gives false.
        PoiInfo poiInfo = PreferenceStore.getInstance().get(PoiInfo.class);
        if (PoiInfo.SHOP_ONLINE_STATE_0FF == poiInfo.valid.intValue() || PoiInfo
                .SHOP_ONLINE_STATE_PREPARE == poiInfo.valid.intValue()
                ) {
            return true;
        }

        return false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //activity销毁 数据状态保存
        Bundle order = new Bundle();
        // Read back by processBundleData when the activity is recreated.
        order.putInt("status_product", sellStatus);

        outState.putBundle(SAVE_DATA, order);
        super.onSaveInstanceState(outState);
    }

    private void processBundleData(Bundle savedInstanceState) {
        // A fresh start reads status_product from the intent extras. A restored one reads it from
        // the nested bundle. Without extras or a saved bundle, sellStatus stays -1. With a bundle
        // that lacks the key, getInt yields 0.
        if (savedInstanceState == null) {
            if (getIntent() != null) {
                Bundle b = getIntent().getExtras();
                if (b != null) {
                    sellStatus = b.getInt("status_product");
                }
            }
        } else {
            Bundle order = savedInstanceState.getBundle(SAVE_DATA);
            if (order != null) {
                sellStatus = order.getInt("status_product");
            }
        }
    }

    private void initActionBarView() {
        View mActionBarView = null;
        // -1 gets the manager bar with a more menu and a status switch, and a blank title. 1 gets
        // a bar with a search button. Any other value leaves mActionBarView null before it is set
        // as the custom view.
        if (sellStatus == -1) {
            mActionBarView = LayoutInflater.from(this).inflate(R.layout.ab_food_manager,
                    null);
            imgMore = (ImageView) mActionBarView.findViewById(R.id.btn_more);
            TextView selectStatus = (TextView) mActionBarView.findViewById(R.id.btn_change_sell_status);
            imgMore.setOnClickListener(new MoreMenuClickListener(this));
            selectStatus.setOnClickListener(new ExFoodSellStatusClickListener(this));
            getSupportActionBar().setTitle("");
        } else if (sellStatus == 1) {
            mActionBarView = LayoutInflater.from(this).inflate(R.layout.ab_food_sell_status,
                    null);
            ImageView imgSearch = (ImageView) mActionBarView.findViewById(R.id.btn_search);
            imgSearch.setOnClickListener(new ExFoodSellStatusTapListener(this));
        }

        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(mActionBarView);
    }

    /**
     * 加载规则数据并缓存
     */
    private void initRules() {
        // The progress dialog cannot be cancelled, and both callbacks hide it.
        showUncancelledProgress("加载中...");
        SpuApi.getValidArgs(this, new BaseListener<JSONArray>(this) {
            @Override
            public void onError(VolleyError error) {
                hideProgress();
                super.onError(error);
            }

            @Override
            public void onSuccess(JsonResponse<JSONArray> response) {
                super.onSuccess(response);
                hideProgress();

                Gson gson = new Gson();
                // The JSON array is parsed through the ValidArgListToken type and stored as a list
                // in PreferenceStore.
                List bindate = gson.fromJson(response.data.toString(), new ValidArgListToken(this).getType());
                PreferenceStore.getInstance().saveList(bindate);

            }
        });
    }

    /**
     * 加载分类数据
     */
    private void loadCateGorayData(int status) {
        // Both panels are hidden while the request runs. The error path shows the empty-category
        // view, and success shows whichever of the two fits.
        llFoodData.setVisibility(View.GONE);
        foodEmptyCategoryNone.setVisibility(View.GONE);

        TagApi.getAllTag(this, status, 0, new BaseListener(this) {
            // onParse fills this field and onSuccess reads it, so both stages of one response
            // share the parsed list.
            ArrayList<WmProductTagVo> foodCategories;

            @Override
            public void onError(VolleyError error) {
                super.onError(error);


                initEmptyNoneCategory();

                Logger.log(TAG, "load foodcategory failed in " + TAG);

            }

            @Override
            public boolean onParse(JSONObject data, JsonResponse response) {
                boolean isOk = super.onParse(data, response);
                if (isOk) {
                    foodCategories = FoodUtil.parseTagList(data.optJSONArray("data"));
                }
                return isOk;
            }

            @Override
            public void onSuccess(JsonResponse response) {
                super.onSuccess(response);


                Logger.log(TAG, "load foodcategory success in " + TAG);

                //在列表为空的时候显示空分类页面
                if (foodCategories.size() == 0) {
                    initEmptyNoneCategory();
                    return;
                }

                foodEmptyCategoryNone.setVisibility(View.GONE);
                llFoodData.setVisibility(View.VISIBLE);

                // mFoodCategoriesOrign is cleared and refilled, so it stays a separate list
                // holding the same elements. mFoodCategories instead points at the parsed list
                // itself.
                if (mFoodCategoriesOrign.size() > 0) {
                    mFoodCategoriesOrign.clear();
                }

                mFoodCategoriesOrign.addAll(foodCategories);
                mFoodCategories = foodCategories;

                mCategoryAdapter.setTags(mFoodCategories);

                // Whatever tag the adapter holds as selected after setTags is selected again, and
                // its products load with the progress dialog shown.
                WmProductTagVo tagVo = mCategoryAdapter.selectedTag;
                mCategoryAdapter.selectTag(tagVo);
                loadFoodData(tagVo, false);

            }
        });
    }

    final void initEmptyNoneCategory() {

        // With sellStatus 1 the add-category button is hidden and the off-shelf text is used.
        // Otherwise the button is wired to EmptyViewRetryListener.
        foodEmptyCategoryNone.setVisibility(View.VISIBLE);

        //下线
        if (sellStatus == 1) {
            foodEmptyCategoryNone.setAddCategoryBtnVisibility(View.GONE);
            foodEmptyCategoryNone.setEmptyTextImage(R.drawable.iconfont_nocaipin_96, getString(R.string.food_datagravity_empty_category_sell_status));
        } else {
            foodEmptyCategoryNone.setEmptyTextImage(R.drawable.iconfont_nocaipin_96, getString(
                    R.string.food_datagravity_empty_category));
            foodEmptyCategoryNone.setOnAddCategoryListener(new EmptyViewRetryListener(this));
        }
    }

    /**
     * Shown in place of all data panels when the shop is in the off or prepare state.
     */
    private void initEmptyValid() {
        llFoodData.setVisibility(View.GONE);
        foodEmptyCategoryNone.setVisibility(View.GONE);

        foodEmptyValid.setVisibility(View.VISIBLE);
        foodEmptyValid.setEmptyTextImage(R.drawable.iconfont_nocaipin_96, getString(R.string
                .poi_valied_snackbar));
    }

    private void initFoodData() {

        llFoodData.setVisibility(View.VISIBLE);
        foodEmptyValid.setVisibility(View.GONE);

        //下架
        if (sellStatus == 1) {
            rlBottonBtn.setVisibility(View.GONE);
            txtEditOffineFoodList.setVisibility(View.VISIBLE);
        } else {//上架
            rlBottonBtn.setVisibility(View.VISIBLE);
            txtEditOffineFoodList.setVisibility(View.GONE);
        }

        txtEditOffineFoodList.setOnClickListener(mSortClickListener);

        // On first creation mFoodCategories is still unset. The tags arrive later through setTags
        // in loadCateGorayData.
        mCategoryAdapter = new FoodCategoryTreeAdapter(this, mFoodCategories);
        listFoodcategory.setLayoutManager(new LinearLayoutManager(this));
        listFoodcategory.setAdapter(mCategoryAdapter);

        //菜品
        mFoodAdapter = new FoodAdapter(this, null);
        listFood.setLayoutManager(new LinearLayoutManager(this));
        listFood.addItemDecoration(new DividerItemDecoration(this, 1, 0, getResources().getColor(R.color.mgc_theme_color_grey_2)));
        listFood.setAdapter(mFoodAdapter);

        // The empty view text stays blank until a product load finishes and sets the proper text.
        listFood.setEmptyView(foodEmpty);
        foodEmpty.setEmptyTextImage(-1, "");

        // Category selection and the scroll callback both go through this adapter, while the food
        // adapter calls back through onLoadFoodData.
        mCategoryAdapter.setCategorySelectListener(new CategorySelectListener(this));

        mCategoryAdapter.setScrollListener(this);

        mFoodAdapter.setFoodDataListener(this);
    }

    @Override
    public void onScrollToPosition(int targetPosition) {
        // Positions of 0 or less are ignored. For a target of 5, item 4 is placed at the top, so
        // one item above the target stays visible.
        if (targetPosition <= 0)
            return;

        LinearLayoutManager mLayoutManager = ((LinearLayoutManager) listFoodcategory.getLayoutManager());
        mLayoutManager.scrollToPositionWithOffset(targetPosition - 1, 0);
    }

    /**
     * 加载指定分类的商品数据
     *
     * @param tagVo      分类信息
     * @param isScrolled 为true时不显示进度框
     */
    final void loadFoodData(WmProductTagVo tagVo, boolean isScrolled) {
        // With no selected tag there is nothing to show, so the activity closes.
        if (tagVo == null) {
            finish();
            return;
        }
        // A top-level tag (parentId 0) counts as the extended case, which gets a different empty
        // text and a sub text.
        loadFoodData(tagVo.id, tagVo.parentId == 0, isScrolled);
    }

    public void loadFoodData(long categoryId, final boolean isExtendOpen, final boolean isScrolled) {
        // Scroll-driven loads skip the progress dialog, while the callbacks still call
        // hideProgress.
        if (!isScrolled)
            showProgress("正在获取商品列表...");

        // The empty view is cleared so that the old text does not show while loading.
        foodEmpty.setEmptyTextImage(-1, "");

        // Chosen once here and captured by both callbacks.
        final String emptyString;
        if (isExtendOpen) {
            emptyString = getString(R.string.food_datagravity_list_empty);
        } else {
            emptyString = getString(R.string.food_list_empty);
        }

        SpuApi.getSpuInTag(this, categoryId, sellStatus, new BaseListener(this) {
            ArrayList<WmProductSpuVo> foodList;

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                hideProgress();

                Logger.log(TAG, "load product spu list in FoodActvity failed !");

                // For status 1, only the off-shelf text is set, and the sub text keeps its
                // previous value.
                if (sellStatus == 1) {
                    foodEmpty.setEmptyTextImage(R.drawable.iconfont_nocaipin_96, getString(R
                            .string.food_datagravity_list_empty_sell_status));
                    return;
                }


                foodEmpty.setEmptyTextImage(R.drawable.iconfont_nocaipin_96, emptyString);

                if (isExtendOpen) {
                    foodEmpty.setSubEmptyText(getString(R.string.add_preblic_category_food));
                } else {
                    foodEmpty.setSubEmptyText("");
                }
            }

            @Override
            public boolean onParse(JSONObject data, JsonResponse response) {
                boolean isOk = super.onParse(data, response);
                if (isOk) {
                    Gson mGson = new Gson();
                    // The data field is read as a string and parsed by Gson with the SpuListToken
                    // type.
                    foodList = mGson.fromJson(data.optString("data"), new SpuListToken(this).getType());
                }

                return isOk;
            }

            @Override
            public void onSuccess(JsonResponse response) {
                super.onSuccess(response);
                hideProgress();


                // An empty list removes the in-list header and shows the fixed header and divider
                // outside the list instead. A non-empty list hides them and puts the header row
                // into the list.
                if (foodList.size() == 0) {
                    mFoodAdapter.setHeaderView(null);// remove header
                    txtCategoryHeaderName.setVisibility(View.VISIBLE);
                    dividerTop.setVisibility(View.VISIBLE);
                    displayCategoryName(txtCategoryHeaderName);
                } else {
                    txtCategoryHeaderName.setVisibility(View.GONE);
                    dividerTop.setVisibility(View.GONE);
                    setHeaderView(listFood);
                }

                mFoodList = foodList;
                mFoodAdapter.setFoodList(mFoodList);

                // The same empty text rules as the error path apply, so the empty view is correct
                // once the adapter has no rows.
                if (sellStatus == 1) {
                    foodEmpty.setEmptyTextImage(R.drawable.iconfont_nocaipin_96, getString(R
                            .string.food_datagravity_list_empty_sell_status));
                } else {
                    foodEmpty.setEmptyTextImage(R.drawable.iconfont_nocaipin_96, emptyString);
                    if (isExtendOpen) {
                        foodEmpty.setSubEmptyText(getString(R.string.add_preblic_category_food));
                    } else {
                        foodEmpty.setSubEmptyText("");
                    }
                }
                Logger.log(TAG, "load product spu list in FoodActvity success !");

            }
        });
    }

    @Override
    public void onLoadFoodData(long categoryId, boolean isExtendOpen, boolean isScrolled) {
        // Lets the food adapter request a reload with the same arguments as the public
        // loadFoodData.
        loadFoodData(categoryId, isExtendOpen, isScrolled);
    }

    /**
     * 设置当前列表的头部
     */
    final void setHeaderView(RecyclerView rv) {
        // Inflated only once, with rv as parent for layout params but not attached. In status 1
        // the sort button is INVISIBLE, so it still keeps its space.
        if (mFoodHeaderView == null) {
            mFoodHeaderView = LayoutInflater.from(this).inflate(R.layout.item_category_header, rv, false);
            TextView txtSort = (TextView) mFoodHeaderView.findViewById(R.id.btn_sort);
            txtCategoryName = (TextView) mFoodHeaderView.findViewById(R.id.txt_category_name);
            txtSort.setOnClickListener(mSortClickListener);

            if (sellStatus == 1) {
                txtSort.setVisibility(View.INVISIBLE);
            } else {
                txtSort.setVisibility(View.VISIBLE);
            }

        }
        // The name is refreshed on every call, since the selected tag can change between loads.
        displayCategoryName(txtCategoryName);
        mFoodAdapter.setHeaderView(mFoodHeaderView);
    }

    /**
     * Created at construction time, so it exists before initFoodData and setHeaderView attach it
     * to the edit text and the sort button.
     */
    View.OnClickListener mSortClickListener = new ExFoodCategoryClickListener(this);

    /**
     * 显示名字
     */
    final void displayCategoryName(TextView v) {
        // Used for both the in-list header and the fixed header, and always shows the adapter's
        // current selection.
        v.setText(createDisplayCategoryName());
    }

    /**
     * 显示分类名字需要的
     */
    private String createDisplayCategoryName() {
        final StringBuilder nameBuilder = new StringBuilder();
        // Reads the adapter's selected tag directly.
        final WmProductTagVo tagVo = this.mCategoryAdapter.selectedTag;
        // A child tag gets its parent's name prefixed. For example, parentName "A" and name "B"
        // give "A>B", while an empty parentName gives just "B".
        if (!StringUtils.isEmpty(tagVo.parentName)) {
            nameBuilder.append(tagVo.parentName);
            nameBuilder.append(">");
        }

        nameBuilder.append(tagVo.name);
        return nameBuilder.toString();

    }


}
