/*
 * Shows the product tags (categories) from TagApi.getAllTag in a list that can be reordered by
 * dragging, and saves the new order with TagApi.saveTagSeq. Each load records the ids in their
 * current order as a JSON string in mOriginCategoryIds. CategoryTouchCallback swaps or removes
 * entries of mFoodCategories as rows are dragged or swiped. Saving and leaving both compare a
 * fresh JSON string from createCategoryIdsStr against that record. A successful save reloads the
 * list and then finishes. The buttons of the exit dialog are SaveCategoryDialogListener and
 * ExitCategoryDialogListener.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.BaseBackActionBarActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.adapter.CategoryListCallback;
import com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.adapter.ExFoodCategoryListEditAdapter;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.FoodUtil;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.api.FoodBaseListener;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVo;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.PoiDeliveryUtils;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.TagApi;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonResponse;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.BaseListener;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.emptyview.EmptyView;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.recyclerview.DividerItemDecoration;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.recyclerview.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.DialogUtil;
import unnamed.DragItemTouchHelper;
import unnamed.ItemTouchCallbackListener;
import unnamed.Logger;

public class FoodCategoryListEditActivity extends BaseBackActionBarActivity implements CategoryListCallback {


    public static final String TAG = "FoodCategoryListEditActivity";



    @InjectView(R.id.food_list_edit)
    EmptyRecyclerView listFoodCategoryEdit;

    @InjectView(R.id.food_empty_edit)
    EmptyView foodEmptyCategoryEdit;
    @InjectView(R.id.fl_food_list_edit)
    FrameLayout flFoodCategoryEdit;
    @InjectView(R.id.view_parent)
    LinearLayout viewParent;


    /**
     * Given to DragItemTouchHelper in onCreate; it changes mFoodCategories and notifies
     * mCategoryAdapter, so both must exist before gestures arrive.
     */
    private ItemTouchCallbackListener onItemTouchCallbackListener = new CategoryTouchCallback(this);
    ExFoodCategoryListEditAdapter mCategoryAdapter;
    DragItemTouchHelper itemTouchHelper;



    /**
     * JSON array of the tag ids in the order last loaded; reset in onSuccess after every
     * successful load.
     */
    String mOriginCategoryIds = "";
    /**
     * Shared with CategoryTouchCallback, which reorders or removes entries in place; null until a
     * load succeeds.
     */
    ArrayList<WmProductTagVo> mFoodCategories;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foodlist_info_view_ex);
        ButterKnife.inject(this);
        // The adapter starts with null and receives its items through setItems once a load
        // succeeds.
        mCategoryAdapter = new ExFoodCategoryListEditAdapter(this, null);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        listFoodCategoryEdit.setLayoutManager(llm);
        listFoodCategoryEdit.addItemDecoration(new DividerItemDecoration(this
            , 1
                , 2
                , getResources().getColor(R.color.gray_divider)));
        listFoodCategoryEdit.setAdapter(mCategoryAdapter);
        listFoodCategoryEdit.setEmptyView(foodEmptyCategoryEdit);
        // The empty view is blanked during loading; its image and text are set only when a load
        // ends, whether it succeeds or fails.
        foodEmptyCategoryEdit.setEmptyTextImage(-1, "");
        itemTouchHelper = new DragItemTouchHelper(onItemTouchCallbackListener);
        itemTouchHelper.attachToRecyclerView(listFoodCategoryEdit);
        mCategoryAdapter.setTouchHelper(itemTouchHelper);
        mCategoryAdapter.setCallback(this);
        if(!PoiDeliveryUtils.isRetail()){
            getSupportActionBar().setTitle("管理分类");
        }
    }

    /**
     * True when the given JSON id string differs from the one recorded at the last load; for
     * example, swapping the two entries with ids 7 and 9 turns ["7","9"] into ["9","7"], which
     * counts as changed.
     */
    private boolean checkListChanged(String categoryIdsJson){
        if(!categoryIdsJson.equals(mOriginCategoryIds)){
            return true;
        }
        return false;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Loads when the screen becomes visible, unless the list holds an unsaved order.
        if (mFoodCategories == null || !checkListChanged(createCategoryIdsStr(mFoodCategories))) {
            loadCateGorayData(false, false);
        }
    }

    //网络请求
    final void loadCateGorayData(final boolean saveDataSuccessFlag, boolean addEmptyListTip) {

        // addEmptyListTip skips the progress message, as after a save when that progress is still
        // showing; saveDataSuccessFlag makes a successful load finish the activity.
        if (!addEmptyListTip) {
            showProgress("正在加载数据...");
        }
        foodEmptyCategoryEdit.setEmptyTextImage(-1, "");
        // Parsing and applying are split: onParse keeps the parsed list in a field, and onSuccess
        // installs it.
        TagApi.getAllTag(this, -1, 0, new BaseListener(this) {
            ArrayList<WmProductTagVo> foodCategories;


            @Override
            public boolean onParse(JSONObject response, JsonResponse wmResponse) {
                // The data array is parsed only when the base listener accepts the response;
                // otherwise foodCategories stays null.
                if (super.onParse(response, wmResponse)) {
                    foodCategories = FoodUtil.parseTagList(response.optJSONArray("data"));
                    return true;
                }
                return false;
            }

            @Override
            public void onSuccess(JsonResponse response) {
                super.onSuccess(response);
                hideProgress();
                Logger.debug(TAG, "load foodcategory in FoodActivity, success");
                // The shared list, the adapter and mOriginCategoryIds are all reset from the same
                // list, so right after a load nothing counts as changed.
                mFoodCategories = foodCategories;
                mCategoryAdapter.setItems(mFoodCategories);
                mOriginCategoryIds=createCategoryIdsStr(mFoodCategories);
                foodEmptyCategoryEdit.setEmptyTextImage(R.drawable.foodmanage, getString(R.string.empty_foodlist));
                // After a save, this successful reload closes the screen. If the reload fails, the
                // screen stays open with the progress hidden.
                if (saveDataSuccessFlag) {
                    finish();
                }
            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                hideProgress();
                Logger.debug(TAG, "load foodcategory in FoodActivity fail! error");
                foodEmptyCategoryEdit.setEmptyTextImage(R.drawable.foodmanage, getString(R.string.empty_foodlist));
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_save) {
            saveData();
        } else if (id == android.R.id.home) {
            // Up navigation with a non-empty, changed list opens the save-or-exit dialog and
            // returns false without leaving. An unchanged list falls through to the common exit
            // below. An empty or missing list exits at once.
            if (mFoodCategories != null && mFoodCategories.size() > 0) {
                if(checkListChanged(createCategoryIdsStr(mFoodCategories))){
                    showListSquChange();
                    return false;
                }
            } else {
                setResult(RESULT_OK);
                return super.onOptionsItemSelected(item);
            }
        }
        setResult(RESULT_OK);
        return super.onOptionsItemSelected(item);
    }

    // 弹出数据变动提示
    private void showListSquChange() {
        // Not cancelable, so Back or a tap outside cannot dismiss the dialog; the user must pick
        // save or exit.
        AlertDialog builder = DialogUtil.createDialog(this);
        builder.setCancelable(false);
        builder.setMessage(getString(R.string.food_list_squ_editing));
        builder.setButton(DialogInterface.BUTTON_POSITIVE, "保存", new SaveCategoryDialogListener(this));
        builder.setButton(DialogInterface.BUTTON_NEGATIVE, "退出", new ExitCategoryDialogListener(this));
        builder.show();
    }
    /**
     * Builds the comparison key for order checks from each tag id as a string, in list order,
     * serialized by Gson; for example, ids 3 and 1 give ["3","1"]. Only the ids and their order
     * affect the key, so other field changes are not seen.
     */
    final String createCategoryIdsStr(List<WmProductTagVo> productTagVos) {
        ArrayList<String> ids = new ArrayList<>();
        for (WmProductTagVo tagVo : productTagVos) {
            ids.add(String.valueOf(tagVo.id));
        }
        return new Gson().toJson(ids);
    }

    //修改分类顺序
    final void saveData() {
        // The key is built from the adapter's items rather than mFoodCategories. An unchanged
        // order only shows a toast and sends no request.
        String categoryIds = createCategoryIdsStr(mCategoryAdapter.items);
        if(!checkListChanged(categoryIds)){
            showToast("分类列表没有变动,无需保存");
            return;
        }
        showProgress("正在保存数据");
        TagApi.saveTagSeq(this, 0L, categoryIds, new FoodBaseListener(this) {
            @Override
            public void onSuccess(JsonResponse response) {
                super.onSuccess(response);
                // Only code 0 triggers the reload; both flags are set, so the reload keeps the
                // save's progress message, hides it on success, and then closes the screen.
                if (response.code == 0) {
                    Logger.debug(TAG, "save food category success!");
                    loadCateGorayData(true, true);
                }
            }

            @Override
            public void onError(VolleyError error) {
                // On a network error the screen stays open, so the user can retry the save.
                super.onError(error);
                Logger.debug(TAG, "save food category fail, error!");
                hideProgress();
            }

            @Override
            public void onLoadData() {
                loadCateGorayData(true, true);
            }
        });
    }

    @Override
    public void onItemViewClear() {
        // Rows are refreshed only when the list is idle and not in a layout pass, because
        // RecyclerView rejects adapter notifications while computing layout.
        if (listFoodCategoryEdit.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                && !listFoodCategoryEdit.isComputingLayout()) {
            mCategoryAdapter.notifyItemRangeChanged(0, mCategoryAdapter.getItemCount());
        }
    }

    @Override
    public void loadFoodCategoryList() {
        loadCateGorayData(false, false);
    }

    @Override
    public void onBackPressed() {
        // Back opens the save-or-exit dialog for any non-empty list, changed or not; an empty or
        // missing list leaves at once with RESULT_OK.
        if (mFoodCategories != null && mFoodCategories.size() > 0) {
            showListSquChange();
        } else {
            setResult(RESULT_OK);
            super.onBackPressed();
        }
    }

    /**
     * Used by CategoryTouchCallback before it swaps or removes an entry; for a list of size 3,
     * positions 0 to 2 pass and -1 or 3 fail.
     */
    final boolean isInList(int position, List list) {
        return !(position < 0 || position >= list.size());
    }
}
