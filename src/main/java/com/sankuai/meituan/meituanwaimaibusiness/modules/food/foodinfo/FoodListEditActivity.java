/*
 * Lets the user reorder the products of one category by dragging or swiping, select products, and
 * put the selection on or off sale or delete it, with each change sent through SpuApi. The init
 * method reads the category name, id and sell status, and initData builds the adapter and drag
 * helper. onStart calls loadData, whose success path replaces mFoodList and records originSpuIds
 * as the baseline. Edits are detected by comparing spuIdsToJson(mFoodList) with originSpuIds:
 * save, back and home consult that check, and the sale and delete actions reload quietly
 * afterwards. Checked flags survive recreation through mSelectList, which is keyed by list
 * position.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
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
import com.google.gson.reflect.TypeToken;
import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.BaseBackActionBarActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.adapter.FoodEditAdapter;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.adapter.FoodEditCallback;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.FoodUtil;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.api.FoodBaseListener;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductSpuVo;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.SpuApi;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonResponse;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.BaseListener;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.emptyview.EmptyView;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.recyclerview.DividerItemDecoration;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.recyclerview.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import unnamed.DialogUtil;
import unnamed.DragItemTouchHelper;
import unnamed.ItemTouchCallbackListener;
import unnamed.Logger;
import unnamed.StringUtils;

/**
 * Screen for reordering, deleting and changing the sale state of the products in one category. The
 * product list is reloaded from the server when the screen starts, unless it holds unsaved edits.
 */
public class FoodListEditActivity extends BaseBackActionBarActivity implements FoodEditCallback {

    /**
     * Log tag for the save messages; the delete and sale handlers log without it.
     */
    public static final String TAG = "FoodListEditActivity";

    /**
     * Key for the nested bundle that onSaveInstanceState writes and init reads back.
     */
    private static final String SAVE_DATA = "save_data";

    @InjectView(R.id.food_edit_list)
    EmptyRecyclerView mList;

    @InjectView(R.id.tv_empty)
    EmptyView mTvEmpty;

    @InjectView(R.id.tv_on_sale)
    TextView mTvOnSale;

    @InjectView(R.id.tv_no_sale)
    TextView mTvNoSale;

    @InjectView(R.id.tv_delete)
    TextView mTvDelete;

    @InjectView(R.id.cb_food_select_all)
    CheckBox cbFoodCheckAll;

    @InjectView(R.id.tv_operation_bottom_select_all)
    TextView tvOperationBottomSelectAll;

    @InjectView(R.id.ll_food_select_all)
    LinearLayout llFoodSelectAll;

    /**
     * Shown as the action bar title; init finishes the screen when it is null or empty.
     */
    private String name;
    /**
     * Sent with the load and save requests. When the intent has no id it defaults to -1, which
     * fails the check in init.
     */
    private long categoryId;


    /**
     * Its products list is what save, delete and the sale actions read, not mFoodList.
     */
    FoodEditAdapter mFoodEditAdapter;

    /**
     * Null until the first successful load, and replaced wholesale by every later load.
     */
    List<WmProductSpuVo> mFoodList;

    /* 记录当前被选择的item的位置
    * */
    HashMap<Integer, Boolean> mSelectList = new HashMap<>();

    /**
     * Empty until the first load. It is reset on each successful load and is the reference for
     * every "changed" check.
     */
    String originSpuIds = "";

    /* 商品在售状态 */
    private int sellStatus = -1;

    /**
     * onMove swaps only when both positions are inside the list. For example, with 3 items a move
     * from 1 to 3 is refused and returns false, because 3 is not less than the size.
     */
    private ItemTouchCallbackListener onItemTouchCallbackListener = new ItemTouchCallbackListener() {
        @Override
        public boolean onMove(int srcPosition, int targetPosition) {
            if (mFoodList != null && isInList(srcPosition, mFoodList) && isInList(targetPosition, mFoodList)) {
                Collections.swap(mFoodList, srcPosition, targetPosition);
                mFoodEditAdapter.notifyItemMoved(srcPosition, targetPosition);
                return true;
            }
            return false;
        }

        @Override
        public void onSwiped(int position) {
            // Removes the swiped row from mFoodList and tells the adapter. Nothing is sent to the
            // server until the user saves.
            if (mFoodList != null) {
                mFoodList.remove(position);
                mFoodEditAdapter.notifyItemRemoved(position);
            }

        }
    };

    /**
     * Built in initData around the callback above and also handed to the adapter.
     */
    DragItemTouchHelper itemTouchHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.food_manage_edit_layout);
        ButterKnife.inject(this);
        // init must run first because initData reads sellStatus. If init calls finish, initData
        // still runs in this same call.
        init(savedInstanceState);
        initData();
    }

    /**
     * On first creation the values come from the intent extras, and on recreation from the bundle
     * nested under SAVE_DATA. A missing status_product reads as 0 on either path.
     */
    private void init(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            if (getIntent() != null) {
                Bundle bundle = getIntent().getExtras();
                if (bundle != null) {
                    name = bundle.getString("extra_food_category_name");
                    categoryId = bundle.getLong("extra_food_category_id", -1L);
                    sellStatus = bundle.getInt("status_product");
                }
            }
        } else {
            Bundle bundle = savedInstanceState.getBundle(SAVE_DATA);
            if (bundle != null) {
                name = bundle.getString("extra_food_category_name");
                categoryId = bundle.getLong("extra_food_category_id");
                sellStatus = bundle.getInt("status_product");
            }
        }
        // Both a non-empty name and a non-negative id are required; otherwise the screen closes.
        if (!StringUtils.isEmpty(name) && categoryId >= 0) {
            this.getSupportActionBar().setTitle(name);
            return;
        }
        //there is no useful data, quit
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The Save item is added only when sellStatus is not 1, the same value that hides the
        // tv_no_sale button in initData.
        if (sellStatus != 1) {
            getMenuInflater().inflate(R.menu.save, menu);
            MenuItem save = menu.findItem(R.id.save);
            save.setTitle("保存");
        }
        return super.onCreateOptionsMenu(menu);
    }


    private void initData() {
        // The adapter starts with no products; loadData's onSuccess supplies them.
        mFoodEditAdapter = new FoodEditAdapter(this, null, sellStatus);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mList.setLayoutManager(layoutManager);
        mList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, 0, getResources().getColor((R.color.divider_gray))));
        mList.setAdapter(mFoodEditAdapter);
        mList.setEmptyView(mTvEmpty);
        // Clears the empty view's image and text so nothing error-like shows before the first
        // response.
        mTvEmpty.setEmptyTextImage(-1, "");

        // The activity is the adapter's FoodEditCallback, which receives setSelectAll and
        // onItemViewClear.
        mFoodEditAdapter.setItemMoveListener(this);
        itemTouchHelper = new DragItemTouchHelper(onItemTouchCallbackListener);
        itemTouchHelper.attachToRecyclerView(mList);
        mFoodEditAdapter.setItemTouchHelper(itemTouchHelper);

        // With sellStatus 1 the button is hidden; any other value shows it.
        if (sellStatus == 1) {
            mTvNoSale.setVisibility(View.GONE);
            return;
        }
        mTvNoSale.setVisibility(View.VISIBLE);
    }

    /**
     * Half-open bounds check: with size 4, positions 0 to 3 pass, and -1 and 4 fail.
     */
    final boolean isInList(int position, List list) {
        return position >= 0 && position < list.size();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The server list replaces mFoodList, so it is only reloaded when there are no unsaved
        // edits to keep.
        if (mFoodList == null || FoodUtil.spuIdsToJson(mFoodList).equals(originSpuIds)) {
            // This covers both the first start, when mFoodList is null, and a return to an
            // unedited list. In that second case the reload picks up changes made elsewhere.
            loadData(false);
        }
    }

    /**
     * When quiet is true the progress dialog is skipped. hideProgress still runs in both outcomes;
     * the quiet mode is used for reloads after an action.
     */
    final void loadData(final boolean quiet) {
        if (!quiet) {
            showProgress("正在加载数据...");
        }
        mTvEmpty.setEmptyTextImage(-1, "");
        SpuApi.getSpuInTag(FoodListEditActivity.this, categoryId, sellStatus, new BaseListener(FoodListEditActivity.this) {

            // Carries the parsed list from onParse to onSuccess within this one request.
            List<WmProductSpuVo> foodList;

            @Override
            public boolean onParse(JSONObject data, JsonResponse response) {
                // When the base parse rejects the response, this returns false without touching
                // foodList.
                boolean parsed = super.onParse(data, response);
                if (parsed) {
                    Gson gson = new Gson();
                    // The "data" field is read as a string and parsed by Gson as an array of
                    // WmProductSpuVo.
                    foodList = (List<WmProductSpuVo>) gson.fromJson(data.optString("data"), new TypeToken<ArrayList<WmProductSpuVo>>() {
                    }.getType());
                    return true;
                }
                return false;

            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                hideProgress();
                // On failure mFoodList and originSpuIds keep their previous values, so any earlier
                // edits are still detectable.
                mTvEmpty.setEmptyTextImage(R.drawable.sad_face, getString(R.string.request_error));
            }

            @Override
            public void onSuccess(JsonResponse response) {
                super.onSuccess(response);
                hideProgress();
                mFoodList = foodList;
                // A non-empty mSelectList comes from saveSelectItemList before recreation. Its
                // flags are copied onto the new list by index before the adapter sees it;
                // otherwise select-all is reset on both the adapter and the checkbox.
                if (mSelectList.size() > 0) {
                    setSelectIemList();
                    mFoodEditAdapter.setProducts(mFoodList);
                } else {
                    mFoodEditAdapter.setProducts(mFoodList);
                    //手动重置全选状态
                    mFoodEditAdapter.setAllChecked(false);
                    cbFoodCheckAll.setChecked(false);
                }

                mTvEmpty.setEmptyTextImage(R.drawable.sad_face, getString(R.string.request_error));
                // The baseline is taken from the list just loaded, so checkListChanged returns
                // false until the next move or swipe.
                originSpuIds = FoodUtil.spuIdsToJson(mFoodList);
            }
        });
    }


    /**
     * Sends the adapter's current product order. On code 0 the screen shows a toast and closes; on
     * any other code only the progress dialog is hidden and the screen stays open.
     */
    final void saveData() {
        //调用保存重新排序的接口
        showProgress("正在保存数据...");
        SpuApi.saveSpuSeq(this, categoryId, FoodUtil.spuIdsToJson(mFoodEditAdapter.products),
                new FoodBaseListener(FoodListEditActivity.this) {
                    @Override
                    public void onError(VolleyError error) {
                        super.onError(error);
                        hideProgress();
                        Logger.log(TAG, "save the food list failed, error");
                    }

                    @Override
                    public void onSuccess(JsonResponse response) {
                        super.onSuccess(response);
                        hideProgress();
                        if (response.code == 0) {
                            Logger.log(TAG, "save the food list success");
                            FoodListEditActivity.this.showToast("商品保存成功!");
                            FoodListEditActivity.this.finish();
                        }
                    }

                    @Override
                    public void onLoadData() {
                        Logger.log(TAG, "save the food list failed, another place changed the spu list, so here load list consistent");
                        loadData(true);
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // When the list is unchanged, save is refused with a toast and returns false.
        if (id == R.id.save) {
            if (!checkListChanged(mFoodList)) {
                showToast("数据没有变动,无需保存");
                return false;
            }
            saveData();
            return true;
        }
        // With unsaved changes, home opens the save-or-exit dialog instead of reaching super.
        // Without changes it falls through to the default handling.
        if (id == android.R.id.home) {
            if (checkListChanged(mFoodList)) {
                checkListSquChange();
                return false;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemViewClear() {
        // 列表空闲时强制刷新全部 item
        if (mList.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !mList.isComputingLayout()) {
            // RecyclerView throws IllegalStateException if the adapter is notified while layout is
            // being computed, so the refresh of every row happens only when the list is idle.
            mFoodEditAdapter.notifyItemRangeChanged(0, mFoodEditAdapter.getItemCount());
        }
    }

    /**
     * A null or empty list counts as unchanged: save is refused then, and leaving shows no dialog.
     */
    private boolean checkListChanged(List<WmProductSpuVo> foodList) {
        //如果列表原来为空，直接过
        if (foodList == null || foodList.size() == 0) {
            return false;
        }
        // The check depends only on the two strings that spuIdsToJson produces, one for the
        // current list and one at the last load.
        String newSpuIds = FoodUtil.spuIdsToJson(foodList);
        return !newSpuIds.equals(originSpuIds);
    }

    /**
     * The dialog cannot be cancelled, so the user must choose a button. Save leaves the screen
     * only if saveData succeeds with code 0, while Exit closes at once and drops the edits.
     */
    private void checkListSquChange() {
        AlertDialog alertDialog = DialogUtil.createDialog(this);
        alertDialog.setCancelable(false);
        alertDialog.setTitle(getString(R.string.save_or_not));
        alertDialog.setMessage(getString(R.string.food_change_exit_need_save));
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "保存", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                saveData();
            }
        });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                FoodListEditActivity.this.finish();
            }
        });
        alertDialog.show();
    }


    @Override
    public void onBackPressed() {
        // Same rule as the home button: unsaved changes show the dialog instead of leaving.
        if (checkListChanged(mFoodList)) {
            checkListSquChange();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Called by the adapter so the select-all checkbox follows the adapter's state.
     */
    @Override
    public void setSelectAll(boolean selectAll) {
        cbFoodCheckAll.setChecked(selectAll);
    }

    @OnClick(R.id.tv_delete)
    public void deleteFood() {
        // Only products whose checked flag is set in the adapter's list are collected.
        final ArrayList<WmProductSpuVo> list = FoodUtil.filterChecked(mFoodEditAdapter.products);
        if (checkSelectListItem(list)) {
            return;
        }
        // 会调用删除的接口，提供弹出对话框提示
        showDeleteDialog(list);

    }

    /**
     * Returns true, meaning the caller should stop, after showing a toast when nothing is
     * selected; a null list is treated the same way.
     */
    private boolean checkSelectListItem(ArrayList<WmProductSpuVo> list) {

        if (list == null || list.size() == 0) {
            showToast(getString(R.string.toast_unselected));
            return true;
        }
        return false;
    }


    private void showDeleteDialog(final ArrayList<WmProductSpuVo> list) {
        final AlertDialog alertDialog = DialogUtil.createDialog(this);
        alertDialog.setCancelable(false);
        alertDialog.setTitle(getString(R.string.delete_food_title));
        // The number of selected products is formatted into the confirmation message.
        alertDialog.setMessage(String.format(getString(R.string.delete_food_content), list.size()));
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showProgress("删除商品..");
                SpuApi.deleteSpu(FoodListEditActivity.this, FoodUtil.spuIdsToJson(list), new FoodBaseListener(FoodListEditActivity.this) {
                    @Override
                    public void onError(VolleyError error) {
                        super.onError(error);
                        Logger.log("FoodListEditActivity delete selected food failed!!");
                        hideProgress();
                    }

                    @Override
                    public void onSuccess(JsonResponse response) {
                        super.onSuccess(response);
                        hideProgress();
                        // The saved selection is cleared before the code is checked, so it is gone
                        // even when the server reports a non-zero code.
                        mSelectList.clear();
                        if (response.code == 0) {
                            FoodListEditActivity.this.showToast("删除商品成功.");
                            Logger.log("FoodListEditActivity delete selected food success!!");
                            // The quiet reload also resets originSpuIds, so the deletion never
                            // counts as an unsaved edit.
                            loadData(true);
                        }
                    }

                    @Override
                    public void onLoadData() {
                        Logger.log("FoodListEditActivity delete selected food failed, data not consistent!!");
                        loadData(true);
                    }
                });
            }
        });
        // Only closes the dialog; the selection stays as it was.
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "不删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    @OnClick(R.id.ll_food_select_all)
    public void selectAll() {
        // Toggles from the adapter's own flag. For example, false becomes true, so every row and
        // the checkbox are checked.
        boolean allChecked = !mFoodEditAdapter.allChecked;
        mFoodEditAdapter.setAllChecked(allChecked);
        cbFoodCheckAll.setChecked(allChecked);
    }


    @OnClick(R.id.tv_no_sale)
    public void setNoSale() {
        final ArrayList<WmProductSpuVo> list = FoodUtil.filterChecked(mFoodEditAdapter.products);
        if (checkSelectListItem(list)) {
            return;
        }
        showProgress("商品下架");
        // Sends 1 as the sell value for the checked products; setOnSale sends 0. A successful
        // response with code 0 leads to a quiet reload.
        SpuApi.setSpuSell(this, FoodUtil.spuIdsToJson(list), 1, new FoodBaseListener(this) {
            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                Logger.log("FoodListEditActivity noSale food  offline failed!!");
                hideProgress();
            }

            @Override
            public void onSuccess(JsonResponse response) {
                super.onSuccess(response);
                hideProgress();
                mSelectList.clear();
                if (response.code == 0) {
                    Logger.log("FoodListEditActivity noSale food  offline success!!");
                    FoodListEditActivity.this.showToast("商品下架成功");
                    loadData(true);
                }
            }

            @Override
            public void onLoadData() {
                Logger.log("FoodListEditActivity noSale food  offline failed, data not consistent!!");
                loadData(true);
            }
        });
    }

    @OnClick(R.id.tv_on_sale)
    public void setOnSale() {
        final ArrayList<WmProductSpuVo> list = FoodUtil.filterChecked(mFoodEditAdapter.products);
        if (checkSelectListItem(list)) {
            return;
        }
        showProgress("商品上架");
        // Mirrors setNoSale except that the sell value is 0.
        SpuApi.setSpuSell(this, FoodUtil.spuIdsToJson(list), 0, new FoodBaseListener(this) {
            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                Logger.log("FoodListEditActivity onSale food failed!!");
                hideProgress();
            }

            @Override
            public void onSuccess(JsonResponse response) {
                super.onSuccess(response);
                hideProgress();
                mSelectList.clear();
                if (response.code == 0) {
                    Logger.log("FoodListEditActivity onSale food success!!");
                    FoodListEditActivity.this.showToast("商品上架成功");
                    loadData(true);
                }
            }

            @Override
            public void onLoadData() {
                Logger.log("FoodListEditActivity onSale food failed, data not consistent!!");
                loadData(true);
            }
        });
    }

    /**
     * The nested bundle holds only the three values that init needs; the checked flags go into
     * mSelectList instead of outState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_food_category_name", name);
        bundle.putLong("extra_food_category_id", categoryId);
        bundle.putInt("status_product", sellStatus);
        outState.putBundle(SAVE_DATA, bundle);

        // Runs before super so the flags are captured while the list is still in memory.
        saveSelectItemList();
        super.onSaveInstanceState(outState);
    }

    /**
     * The flags are kept only when the list matches the last load, because they are restored by
     * position onto a freshly loaded list. For example, 3 unedited items with the middle one
     * checked give {0:false, 1:true, 2:false}. If there are edits, the map ends up empty.
     */
    private void saveSelectItemList() {
        mSelectList.clear();
        if (mFoodList != null && mFoodList.size() > 0 && FoodUtil.spuIdsToJson(mFoodList).equals(originSpuIds)) {
            for (int i = 0; i < mFoodList.size(); i++) {
                mSelectList.put(i, mFoodList.get(i).isChecked);
            }
        }


    }

    /**
     * Flags apply by index only while i is below the map's size. With 3 saved flags and 5 new
     * items, items 3 and 4 keep their parsed value. The map is not cleared here, so later loads
     * reapply it until an action or the next save clears it.
     */
    final void setSelectIemList() {
        if (mFoodList != null && mFoodList.size() > 0) {
            for (int i = 0; i < mFoodList.size(); i++) {
                if (i < mSelectList.size()) {
                    mFoodList.get(i).isChecked = mSelectList.get(i).booleanValue();
                }

            }
        }


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
