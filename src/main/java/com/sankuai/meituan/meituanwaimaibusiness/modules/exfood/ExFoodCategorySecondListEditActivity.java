/*
 * Shows the sub-categories of one parent category in a list where rows can be dragged into a new
 * order, and saves that order to the server. The parent, and optionally a starting list, come from
 * the intent extras. onStart then loads the parent's current sub-categories through TagApi.getTag
 * and records their id order as a JSON snapshot. Saving compares the adapter's current id order
 * with that snapshot and sends it through TagApi.saveTagSeq only when it differs. The up and back
 * actions go through a non-cancelable save-or-exit dialog. mParentCategory, mFoodCategories and
 * mOriginCategoryIds are the state shared by loading, saving and the exit checks.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.BaseBackActionBarActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.adapter.CategoryListCallback;
import com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.adapter.ExFoodCategoryListEditAdapter;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.api.FoodBaseListener;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVo;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.TagApi;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonResponse;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.BaseListener;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.emptyview.EmptyView;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.recyclerview.DividerItemDecoration;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.recyclerview.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DialogUtil;
import unnamed.DragItemTouchHelper;
import unnamed.ItemTouchCallbackListener;
import unnamed.Logger;

public class ExFoodCategorySecondListEditActivity extends BaseBackActionBarActivity implements CategoryListCallback{

    public static final String TAG = "ExFoodCategorySecondListEditActivity";
    @InjectView(R.id.list_food_category_edit)
    EmptyRecyclerView listFoodCategoryEdit;
    @InjectView(R.id.food_empty_category_edit)
    EmptyView foodEmptyCategoryEdit;
    @InjectView(R.id.fl_food_category_edit)
    FrameLayout flFoodCategoryEdit;

    /**
     * Starts as the list from the extras and is replaced by the server's sub-category list after
     * each load; that same reference is handed to the adapter with setItems.
     */
    ArrayList<WmProductTagVo> mFoodCategories;
    ExFoodCategoryListEditAdapter mCategoryAdapter;
    DragItemTouchHelper itemTouchHelper;
    /**
     * JSON id-order snapshot from the last successful load, for example ["3","7"]; it stays the
     * empty string until a load succeeds, so onStart keeps reloading until then.
     */
    private String mOriginCategoryIds = "";
    private ItemTouchCallbackListener onItemTouchCallbackListener = new CategoryDragSwipeCallback(this);
    /**
     * Its id is the key for both loading and saving; each successful load replaces it with the
     * server copy.
     */
    WmProductTagVo mParentCategory;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_exfood_category_second_list_edit);
        ButterKnife.inject(this);
        // Must run before onStart, which reads mParentCategory to decide whether to load.
        processIntentExtra();
        // The adapter starts with no items and is filled by getDetailData.
        mCategoryAdapter = new ExFoodCategoryListEditAdapter(this, null);
        LinearLayoutManager materialLayoutManager = new LinearLayoutManager(this);
        listFoodCategoryEdit.setLayoutManager(materialLayoutManager);
        listFoodCategoryEdit.addItemDecoration(new DividerItemDecoration(this, 1, 0, getResources().getColor(R.color.divider_background)));
        listFoodCategoryEdit.setAdapter(mCategoryAdapter);
        listFoodCategoryEdit.setEmptyView(foodEmptyCategoryEdit);
        foodEmptyCategoryEdit.setEmptyTextImage(-1, "");
        // The helper is attached to the list and also given to the adapter, so rows can start
        // drags through it.
        itemTouchHelper = new DragItemTouchHelper(onItemTouchCallbackListener);
        itemTouchHelper.attachToRecyclerView(listFoodCategoryEdit);
        mCategoryAdapter.setTouchHelper(itemTouchHelper);
        // Lets the adapter call back into onItemViewClear and loadFoodCategoryList.
        mCategoryAdapter.setCallback(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This reloads on every start unless the list holds an unsaved order. Without a parent
        // category from the extras, nothing loads and the list stays empty.
        if(null != mParentCategory && (mOriginCategoryIds.isEmpty() || !checkListChanged(createCategoryIdsStr(mFoodCategories)))){
            getDetailData(mParentCategory.id);
        }
    }

    private void processIntentExtra() {
        Intent intent = getIntent();
        if (null == intent) {
            return;
        }
        Bundle extras = intent.getExtras();
        // When the list key is missing, the parent is not read either; both stay null and nothing
        // ever loads.
        if (null == extras || !extras.containsKey("extra_food_category_list")) {
            return;
        }
        mFoodCategories = extras.getParcelableArrayList("extra_food_category_list");
        mParentCategory = extras.getParcelable("extra_food_category");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_category_edit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_upload:
                // After saving starts, control falls through to setResult and the default
                // handling.
                saveData();
                break;
            case android.R.id.home:
                // Up prompts only when the order of mFoodCategories differs from the snapshot;
                // returning false skips setResult and the default handling, so the screen stays
                // open behind the dialog.
                if(null != mFoodCategories && mFoodCategories.size() > 0) {
                    String categoryIds = createCategoryIdsStr(mFoodCategories);
                    if(checkListChanged(categoryIds)) {
                        showListSquChange();
                        return false;
                    }
                }
                break;
        }
        setResult(Activity.RESULT_OK);
        return super.onOptionsItemSelected(item);
    }

    /**
     * On success the response replaces the parent, the list and the snapshot, then refills the
     * adapter; a null sub-category list gives an empty snapshot. On error only the progress is
     * hidden, and the earlier state is kept.
     */
    final void getDetailData(final long tagId) {
        showProgress("数据加载中...");
        TagApi.getTag(this, tagId, new BaseListener<WmProductTagVo>(this) {
            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                hideProgress();
            }

            @Override
            public void onSuccess(JsonResponse<WmProductTagVo> response) {
                super.onSuccess(response);
                hideProgress();
                mParentCategory = response.data;
                mFoodCategories = (ArrayList<WmProductTagVo>) mParentCategory.subWmProductTagVos;
                mOriginCategoryIds = null == mFoodCategories ? "" : createCategoryIdsStr(mFoodCategories);
                mCategoryAdapter.setItems(mFoodCategories);
            }
        });
    }

    /**
     * True only for 0 <= position < size; with 3 items, 2 is in the list and 3 is not.
     */
    final boolean isInList(int position, List list) {
        return (position < 0 || position >= list.size()) ? false : true;
    }

    private boolean checkListChanged(final String currentIds) {
        // Example: snapshot ["3","7"] and current ["7","3"] give true, because the order itself is
        // compared.
        return !currentIds.equals(mOriginCategoryIds)?true:false;
    }

    // Serializes the category ids in list order as a JSON string array
    private String createCategoryIdsStr(List<WmProductTagVo> mDatas) {
        ArrayList categoryIds = new ArrayList();

        for(WmProductTagVo wmLocalTagInfo : mDatas) {
            // Ids are stored as strings, so ids 12 and 5 serialize as ["12","5"]; an empty list
            // gives [].
            categoryIds.add(String.valueOf(wmLocalTagInfo.id));
        }

        Gson gson = new Gson();
        return gson.toJson(categoryIds);
    }

    final void saveData() {
        // Reads the adapter's items, the order as dragged, rather than mFoodCategories.
        String categoryIds = createCategoryIdsStr(mCategoryAdapter.items);
        if(!checkListChanged(categoryIds)) {
            showToast("分类列表没有变动,无需保存");
            return;
        }

        showProgress("正在保存数据");

        // The request carries the parent id and the JSON order. Only response code 0 shows the
        // success toast and closes the screen. On error the progress is hidden and the edited
        // order stays for another try. onLoadData reloads the parent from the server.
        TagApi.saveTagSeq(this, mParentCategory.id, categoryIds, new FoodBaseListener(this) {
            @Override
            public void onLoadData() {
                getDetailData(mParentCategory.id);
            }

            @Override
            public void onSuccess(JsonResponse response) {
                super.onSuccess(response);
                if(response.code == 0) {
                    Logger.error(TAG, "save food category success!");
                    Toast.makeText(ExFoodCategorySecondListEditActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                Logger.error(TAG, "save food category fail, error!");
                hideProgress();
            }

        });
    }

    @Override
    public void onBackPressed() {
        // Back shows the dialog whenever the list is non-empty, without comparing it to the
        // snapshot; only a null or empty list sets the result and leaves at once.
        if(null != mFoodCategories && mFoodCategories.size() > 0) {
            showListSquChange();
            return;
        }

        setResult(Activity.RESULT_OK);
        super.onBackPressed();
    }

    private void showListSquChange() {
        AlertDialog alertDialog = DialogUtil.createDialog(this);
        // With cancel turned off, the user must choose either save or exit; both listeners receive
        // this activity.
        alertDialog.setCancelable(false);
        alertDialog.setMessage(this.getString(R.string.food_category_list_squ_changed));
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "保存" ,new SaveDataConfirmListener(this));
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "退出" , new ExitDialogListener(this));
        alertDialog.show();
    }

    @Override
    public void onItemViewClear() {
        // Refresh items only when the list is idle and not in a layout pass
        if (listFoodCategoryEdit.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            if (listFoodCategoryEdit.isComputingLayout()) {
                return;
            }
            // Rebinds every row, from position 0 up to the item count.
            mCategoryAdapter.notifyItemRangeChanged(0, mCategoryAdapter.getItemCount());
        }
    }

    @Override
    public void loadFoodCategoryList() {
        // Reloads only when a parent is known; otherwise the call does nothing.
        if(null != mParentCategory){
            getDetailData(mParentCategory.id);
        }
    }
}
