/*
 * Lists the foods of one category and sell status so the merchant can check rows, put them on or
 * take them off sale, delete them, or drag them into a new order. The category, category list and
 * sell status come from the intent or from the saved state. Each load records the ids in their
 * loaded order as originSpuIds. Leaving with a different order asks whether to save it through
 * saveData. mSelectList carries checked positions across recreation so the next load can restore
 * them, and sell and delete replies clear it before reloading.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.BaseBackActionBarActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.FoodUtil;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.adapter.FoodEditAdapter;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.adapter.FoodEditCallback;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.api.FoodBaseListener;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductSpuVo;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVo;
import com.sankuai.meituan.meituanwaimaibusiness.modules.guide.GuideHelper;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.SpuApi;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonResponse;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.BaseListener;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.emptyview.EmptyView;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.recyclerview.DividerItemDecoration;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.recyclerview.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import unnamed.DialogUtil;
import unnamed.DragItemTouchHelper;
import unnamed.ItemTouchCallbackListener;
import unnamed.Logger;
import unnamed.StringUtils;

/**
 * 商品管理列表页面
 */
public class ExFoodListEditActivity extends BaseBackActionBarActivity implements FoodEditCallback {
    public static final String TAG = "ExFoodListEditActivity";

    /**
     * Key of the nested bundle that onSaveInstanceState writes and init reads back.
     */
    private static final String SAVE_DATA = "save_data";

    /**
     * Not injected: it is found in the inflated custom action bar in initActionBarView, so it is
     * null until then.
     */
    TextView mActionBarTitle;

    @InjectView(R.id.rv_food_list_edit)
    EmptyRecyclerView mList;
    @InjectView(R.id.tv_empty)
    EmptyView mTvEmpty;
    @InjectView(R.id.tv_on_sale)
    TextView mTvOnSale;
    @InjectView(R.id.tv_no_sale)
    TextView mTvNoSale;
    @InjectView(R.id.tv_delete)
    TextView mTvDelete;

    @InjectView(R.id.cb_food_check_all)
    CheckBox cbFoodCheckAll;
    @InjectView(R.id.tv_operation_bottom_select_all)
    TextView tvOperationBottomSelectAll;
    @InjectView(R.id.ll_food_select_all)
    LinearLayout llFoodSelectAll;
    @InjectView(R.id.view_parent)
    LinearLayout viewParent;

    FoodEditAdapter mFoodEditAdapter;               // the recycler view adapter
    WmProductTagVo mCategorySelected;               // the category selected
    ArrayList<WmProductTagVo> mCategoryList;        // the category list
    List<WmProductSpuVo> mFoodList;                 // the spu list
    /**
     * Baseline id order from the last successful load. A differing order means unsaved reordering.
     */
    String originSpuIds = "";                       // the original ids in data
    /**
     * Stays -1 if neither the intent nor the saved state supplies it. A value of 1 hides the save
     * action and the take-off button.
     */
    private int sellStatus = -1;                     //販売狀態(0: 在售, 1:已下架)

    /**
     * Row position to checked flag. It is filled by saveSelectItemList, read after each load by
     * setSelectIemList, and emptied after sell and delete replies.
     */
    HashMap<Integer, Boolean> mSelectList = new HashMap<>();

    /**
     * item touch helper for moving item
     */
    DragItemTouchHelper itemTouchHelper;

    @OnClick(R.id.ll_food_select_all)
    public void selectAll() {
        // The new state is the inverse of the adapter's flag, not of the checkbox, so the two
        // cannot drift apart through this path.
        boolean allChecked = (!mFoodEditAdapter.allChecked);
        mFoodEditAdapter.setAllChecked(allChecked);
        cbFoodCheckAll.setChecked(allChecked);
    }

    @Override
    public void setSelectAll(boolean allChecked) {
        // Only mirrors the state onto the checkbox; the adapter is left as it is.
        cbFoodCheckAll.setChecked(allChecked);
    }

    @OnClick(R.id.tv_no_sale)
    public void setNoSale() {
        // Only checked rows are sent. With none checked, checkSelectListItem shows a hint and the
        // request is skipped.
        final ArrayList<WmProductSpuVo> selectList = FoodUtil.filterChecked(mFoodEditAdapter.products);
        if (checkSelectListItem(selectList)) return;
        showProgress("商品下架");
        // Sell value 1 takes the items off sale, matching the sellStatus encoding. A reply with a
        // non-zero code still hides the progress and clears selections, but does not reload.
        SpuApi.setSpuSell(this, FoodUtil.spuIdsToJson(selectList), 1, new FoodBaseListener(this) {

            @Override
            public void onSuccess(JsonResponse response) {
                super.onSuccess(response);
                hideProgress();
                mSelectList.clear();
                if (response.code == 0) {
                    Logger.log("FoodListEditActivity noSale food  offline success!!");
                    showToast("商品下架成功");
                    loadData(true);
                }
            }

            @Override
            public void onLoadData() {
                Logger.log("FoodListEditActivity noSale food  offline failed, data not consistent!!");
                loadData(true);
            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                Logger.log("FoodListEditActivity noSale food  offline failed!!");
                hideProgress();
            }
        });
    }

    @OnClick(R.id.tv_on_sale)
    public void setOnSale() {
        final ArrayList<WmProductSpuVo> selectList = FoodUtil.filterChecked(mFoodEditAdapter.products);
        if (checkSelectListItem(selectList)) return;
        showProgress("商品上架");
        // Same flow as setNoSale, but value 0 puts the items on sale.
        SpuApi.setSpuSell(this, FoodUtil.spuIdsToJson(selectList), 0, new FoodBaseListener(this) {

            @Override
            public void onSuccess(JsonResponse response) {
                super.onSuccess(response);
                hideProgress();
                mSelectList.clear();
                if (response.code == 0) {
                    Logger.log("FoodListEditActivity onSale food success!!");
                    showToast("商品上架成功");
                    loadData(true);
                }
            }

            @Override
            public void onLoadData() {
                Logger.log("FoodListEditActivity onSale food failed, data not consistent!!");
                loadData(true);
            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                Logger.log("FoodListEditActivity onSale food failed!!");
                hideProgress();
            }
        });
    }

    @OnClick(R.id.tv_delete)
    public void deleteFood() {
        ArrayList<WmProductSpuVo> selectList = FoodUtil.filterChecked(mFoodEditAdapter.products);
        if (checkSelectListItem(selectList)) return;
        // Nothing is sent here; the request is made only if the dialog's positive button runs
        // DeleteFoodConfirmListener.
        showDeleteDialog(selectList);
    }

    // ask before deleting the selected food
    private void showDeleteDialog(ArrayList<WmProductSpuVo> selectList) {
        AlertDialog dlg = DialogUtil.createDialog(this);
        // Not cancelable, so the dialog closes only through one of its two buttons.
        dlg.setCancelable(false);
        dlg.setTitle(getString(R.string.food_delete_title));
        // The message is formatted with the number of checked items, for example 3 for three
        // checked rows.
        dlg.setMessage(String.format(getString(R.string.food_delete_count), selectList.size()));
        dlg.setButton(Dialog.BUTTON_POSITIVE, "删除", new DeleteFoodConfirmListener(this, selectList));
        dlg.setButton(Dialog.BUTTON_NEGATIVE, "不删除", new DismissDialogListener(this, dlg));
        dlg.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_list_edit);
        ButterKnife.inject(this);
        init(savedInstanceState);
        initActionBarView();
        initData();
        GuideHelper.showGuide(this, 2);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keeps the same keys as the intent extras so init can read either source the same way.
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_food_category", mCategorySelected);
        bundle.putParcelableArrayList("extra_food_category_list", mCategoryList);
        bundle.putInt("status_product", sellStatus);
        outState.putBundle(SAVE_DATA, bundle);
        // Records the checks only when the order is unchanged, because positions would not match
        // the server order after a drag.
        saveSelectItemList();
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads when the activity becomes visible, unless the list holds unsaved edits. Passing
        // false shows the loading progress.
        if (mFoodList == null || FoodUtil.spuIdsToJson(mFoodList).equals(originSpuIds)) {
            loadData(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // check that the food list has changed
    final boolean checkListChanged(List<WmProductSpuVo> list) {
        // A null or empty list has no order to save, so it counts as unchanged. Otherwise the ids
        // in their current order are compared with the order last loaded. A drag alone therefore
        // counts as a change.
        return list != null && list.size() != 0 && !FoodUtil.spuIdsToJson(list).equals(originSpuIds);
    }

    // display the dialog for the save task
    private void checkListSquChange() {
        // Shown when leaving with a reordered list. Its two buttons hand off to
        // SaveFoodDialogListener and FinishDialogListener, and it cannot be dismissed otherwise.
        AlertDialog dlg = DialogUtil.createDialog(this);
        dlg.setCancelable(false);
        dlg.setTitle(getString(R.string.hint_title));
        dlg.setMessage(getString(R.string.back_need_save));
        dlg.setButton(Dialog.BUTTON_POSITIVE, "保存", new SaveFoodDialogListener(this));
        dlg.setButton(Dialog.BUTTON_NEGATIVE, "退出", new FinishDialogListener(this));
        dlg.show();
    }

    // check the index in the list
    final boolean isInList(int index, List list) {
        // A valid index runs from 0 to size minus 1; with size 3, indexes 0 to 2 pass and 3 fails.
        return index >= 0 && index < list.size();
    }

    // check food selected list
    private boolean checkSelectListItem(ArrayList<WmProductSpuVo> selectList) {
        // Returns true to mean "stop", so callers return early on true.
        if (selectList == null || selectList.size() == 0) {
            showToast(getString(R.string.hint_select_item_null));
            return true;
        }
        return false;
    }

    // show the selected category in the action bar title
    private void displayCategoryName() {
        StringBuilder builder = new StringBuilder();
        String parentPrefix = "";
        // Without a parent name the prefix stays empty, and the title holds only the category
        // name.
        if (!StringUtils.isEmpty(mCategorySelected.parentName)) {
            parentPrefix = mCategorySelected.parentName + " | ";
            builder.append(parentPrefix);
        }
        String title = String.format(getString(R.string.food_category_title_format), parentPrefix, mCategorySelected.name);
        int[] indexes = new int[2];
        // With an empty prefix, indexOf returns 0 and the gray span has length 0, so only the name
        // is colored. Example: parent "Drinks" and name "Tea" give a gray span over "Drinks | "
        // and a white span over "Tea", wherever the format string places them.
        indexes[0] = title.indexOf(parentPrefix);
        indexes[1] = title.indexOf(mCategorySelected.name);
        SpannableStringBuilder spannable = new SpannableStringBuilder(title);
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.food_text_gray)), indexes[0],
                indexes[0] + parentPrefix.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.food_white)), indexes[1],
                indexes[1] + mCategorySelected.name.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mActionBarTitle.setText(spannable);
    }

    // save select item list
    private void saveSelectItemList() {
        // The map is always emptied first, so a reordered or empty list leaves no stale positions
        // behind.
        mSelectList.clear();
        if (mFoodList != null && mFoodList.size() > 0 && FoodUtil.spuIdsToJson(mFoodList).equals(originSpuIds)) {
            for (int i = 0; i < mFoodList.size(); i++) {
                mSelectList.put(i, mFoodList.get(i).isChecked);
            }
        }
    }

    // set select item list
    final void setSelectIemList() {
        if (mFoodList != null && mFoodList.size() > 0) {
            for (int i = 0; i < mFoodList.size(); i++) {
                // Keys run from 0 to n minus 1, so the size check equals a key lookup. Rows beyond
                // the saved count keep their parsed flags; extra saved entries are ignored.
                if (i < mSelectList.size()) {
                    mFoodList.get(i).isChecked = mSelectList.get(i);
                }
            }
        }
    }

    // read the category and sell status from the intent or the saved state
    private void init(Bundle savedInstanceState) {
        // A fresh start reads the intent extras, and a recreated activity reads the nested bundle.
        // If neither exists, the category fields stay null and sellStatus stays -1.
        if (savedInstanceState == null) {
            if (getIntent() != null) {
                Bundle bundle = getIntent().getExtras();
                if (bundle != null) {
                    mCategorySelected = bundle.getParcelable("extra_food_category");
                    mCategoryList = bundle.getParcelableArrayList("extra_food_category_list");
                    sellStatus = bundle.getInt("status_product");
                }
            }
        } else {
            Bundle bundle = savedInstanceState.getBundle(SAVE_DATA);
            if (bundle != null) {
                mCategorySelected = bundle.getParcelable("extra_food_category");
                mCategoryList = bundle.getParcelableArrayList("extra_food_category_list");
                sellStatus = bundle.getInt("status_product");
                return;
            }

        }

    }

    private void initActionBarView() {
        // Must run after init because displayCategoryName reads mCategorySelected.
        View actionBar = LayoutInflater.from(this).inflate(R.layout.ab_food_list_edit, null);
        mActionBarTitle = (TextView) actionBar.findViewById(R.id.tv_action_bar_title);
        TextView ivActionBar = (TextView) actionBar.findViewById(R.id.iv_action_bar_action_menu);
        if(sellStatus==1){
            // INVISIBLE rather than GONE keeps the action's space in the bar layout.
            ivActionBar.setVisibility(View.INVISIBLE);
        }else{
            ivActionBar.setVisibility(View.VISIBLE);
        }
        displayCategoryName();
        // A tap on the title opens category filtering, and a tap on the action saves the order.
        mActionBarTitle.setOnClickListener(new CategoryFilterClickListener(this));
        ivActionBar.setOnClickListener(new SaveFoodClickListener(this));
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setCustomView(actionBar);
    }

    private void initData() {
        // The adapter starts without products and is filled by the first successful load.
        mFoodEditAdapter = new FoodEditAdapter(this, null, sellStatus);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mList.setLayoutManager(layoutManager);
        mList.addItemDecoration(new DividerItemDecoration(this, 1, 2, getResources().getColor(R.color.food_list_divider)));
        mList.setAdapter(mFoodEditAdapter);
        mList.setEmptyView(mTvEmpty);
        // Keeps the empty view blank until a load finishes, when it gets the icon and the hint.
        mTvEmpty.setEmptyTextImage(-1, "");
        mFoodEditAdapter.setItemMoveListener(this);
        //设置itemtouchhelper
        itemTouchHelper = new DragItemTouchHelper(onItemTouchCallbackListener);
        // The same helper is attached to the list and also passed to the adapter.
        itemTouchHelper.attachToRecyclerView(mList);
        mFoodEditAdapter.setItemTouchHelper(itemTouchHelper);
        if(sellStatus ==1){
            // Items already off sale cannot be taken off sale again, so the button is removed.
            mTvNoSale.setVisibility(View.GONE);
        }else{
            mTvNoSale.setVisibility(View.VISIBLE);
        }
    }

    //设置商品拖动效果
    private ItemTouchCallbackListener onItemTouchCallbackListener = new FoodListTouchCallback(this);

    /**
     * Reloads the current category, so every reload stays on the category last chosen.
     */
    final void loadData(boolean needLoading) {
        loadData(mCategorySelected, needLoading);
    }

    final void loadData(WmProductTagVo category, boolean needLoading) {
        // The flag is inverted: false shows a progress dialog. onStart passes false; the reloads
        // after requests pass true because a progress dialog is already up.
        if(!needLoading) showProgress("正在加载数据...");
        mTvEmpty.setEmptyTextImage(-1, "");
        displayCategoryName();
        // Queries the category id with the current sell status, so the list holds only foods of
        // that status.
        SpuApi.getSpuInTag(this, category.id, sellStatus,new BaseListener(this) {
            List<WmProductSpuVo> foodList;

            @Override
            public boolean onParse(JSONObject response, JsonResponse jsonResponse) {
                // If the base parse rejects the response, the data is not parsed and false is
                // returned.
                if (!super.onParse(response, jsonResponse))
                    return false;
                Gson gson = new Gson();
                // Parses the "data" field into this listener's own foodList, which onSuccess then
                // hands to the activity.
                foodList = gson.fromJson(response.optString("data"),new FoodSpuListTypeToken(this).getType());
                return true;
            }

            @Override
            public void onSuccess(JsonResponse jsonResponse) {
                super.onSuccess(jsonResponse);
                hideProgress();
                mFoodList = foodList;
                // Saved positions are reapplied before the adapter gets the list. Without them,
                // every row and the select-all box start unchecked.
                if (mSelectList.size() > 0) {
                    setSelectIemList();
                    mFoodEditAdapter.setProducts(mFoodList);
                } else {
                    mFoodEditAdapter.setProducts(mFoodList);
                    mFoodEditAdapter.setAllChecked(false);
                    cbFoodCheckAll.setChecked(false);
                }
                mTvEmpty.setEmptyTextImage(R.drawable.icon_empty, getString(R.string.food_list_empty_hint));
                // Set after every load, so checkListChanged and onStart compare against this
                // order. After a failed load the previous baseline remains.
                originSpuIds = FoodUtil.spuIdsToJson(mFoodList);
            }

            @Override
            public void onError(VolleyError volleyError) {
                super.onError(volleyError);
                hideProgress();
                mTvEmpty.setEmptyTextImage(R.drawable.icon_empty, getString(R.string.food_list_empty_hint));
            }
        });
    }

    final void saveData() {
        showProgress("正在保存数据...");
        // Sends the adapter's current order for the selected category, including any drags.
        SpuApi.saveSpuSeq(this, mCategorySelected.id, FoodUtil.spuIdsToJson(mFoodEditAdapter.products), new FoodBaseListener(this) {
            @Override
            public void onLoadData() {
                Logger.log(TAG, "save the food list failed, another place changed the spu list, so here load list consistent");
                // Reloading replaces the local order with the server's, so the unsaved drag order
                // is lost.
                loadData(true);
            }

            @Override
            public void onSuccess(JsonResponse jsonResponse) {
                super.onSuccess(jsonResponse);
                hideProgress();
                // Only code 0 closes the screen. Another code hides the progress and leaves the
                // edited order in place.
                if (jsonResponse.code == 0) {
                    Logger.log(TAG, "save the food list success");
                    showToast("商品保存成功!");
                    finish();
                }
            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                hideProgress();
                Logger.log(TAG, "save the food list failed, error");
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Prompts only when the order differs from the last load; otherwise back behaves normally.
        if (checkListChanged(mFoodList)) {
            //保存
            checkListSquChange();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 列表空闲时刷新所有Item
     */
    @Override
    public void onItemViewClear() {
        // Notifying while the list scrolls or computes its layout can make RecyclerView throw, so
        // the refresh is skipped then.
        if (mList.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !mList.isComputingLayout()) {
            mFoodEditAdapter.notifyItemRangeChanged(0, mFoodEditAdapter.getItemCount());
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false without calling super keeps the activity open until the dialog decides.
        if (item.getItemId() == android.R.id.home && checkListChanged(mFoodList)) {
            //保存
            checkListSquChange();
            return false;
        }
        return super.onOptionsItemSelected(item);
    }

}
