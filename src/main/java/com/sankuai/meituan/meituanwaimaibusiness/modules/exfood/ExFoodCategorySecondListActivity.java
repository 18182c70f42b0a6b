/*
 * Second-level screen that lists the sub-categories of one parent category. It starts from the
 * parent and list passed in the launch extras, then refreshes both from TagApi.getTag on every
 * start. The sort button hands the current list and parent to
 * ExFoodCategorySecondListEditActivity. New creates a sub-category under the parent, and the add
 * popup routes manual and scan additions back here. Leaving by back or by a menu item always
 * reports RESULT_OK.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.BaseBackActionBarActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.adapter.AddFoodPopupCallback;
import com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.adapter.ExFoodCategorySecondAdapter;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.FoodUtil;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVo;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.TagApi;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonResponse;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.BaseListener;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.emptyview.EmptyView;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.poupwindow.AddFoodActionListener;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.poupwindow.AddFoodPopupWindow;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.recyclerview.DividerItemDecoration;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.recyclerview.EmptyRecyclerView;

import java.util.ArrayList;

public class ExFoodCategorySecondListActivity extends BaseBackActionBarActivity implements AddFoodPopupCallback ,AddFoodActionListener {
    public static final String TAG = "FoodCategoryEditActivity";
    @InjectView(R.id.ll_view_parent)
    LinearLayout viewParent;
    @InjectView(R.id.list_food_category_edit)
    EmptyRecyclerView listFoodCategoryEdit;
    @InjectView(R.id.food_empty_category_edit)
    EmptyView foodEmptyCategoryEdit;
    @InjectView(R.id.fl_food_category_edit)
    FrameLayout flFoodCategoryEdit;
    @InjectView(R.id.tv_food_category_sort)
    TextView tvFoodCategorySort;
    @InjectView(R.id.tv_food_category_new)
    TextView tvFoodCategoryNew;
    @InjectView(R.id.ll_btn_bottom_edit_foodcategory)
    LinearLayout llBtnBottomEditFoodcategory;


    ArrayList<WmProductTagVo> mFoodCategories;
    /**
     * Comes from the extras and is then replaced by the fetched tag on each successful load. Its
     * id drives reloads, and its name sets the title.
     */
    WmProductTagVo mParentCategory;
    ExFoodCategorySecondAdapter mCategoryAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_activity_category_second_list);
        ButterKnife.inject(this);
        processIntentExtra();
        // Dereferences mParentCategory right after processIntentExtra, so the launch intent must
        // carry the category list key together with the parent under "extra_food_category".
        mCategoryAdapter = new ExFoodCategorySecondAdapter(this, null, mParentCategory.name);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        listFoodCategoryEdit.setLayoutManager(linearLayoutManager);

        listFoodCategoryEdit.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, 0, getResources().getColor(R.color.greyable_d)));
        listFoodCategoryEdit.setAdapter(mCategoryAdapter);
        listFoodCategoryEdit.setEmptyView(foodEmptyCategoryEdit);
        mCategoryAdapter.setPopupCallback(this);
        // Shows the passed-in list immediately, before the network refresh in onStart replaces it.
        mCategoryAdapter.setItems(mFoodCategories);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Skipped when no parent is known. Otherwise the sub-categories are fetched again each
        // time the screen becomes visible, for example after returning from the editor.
        if(mParentCategory != null){
            getDetailData(mParentCategory.id);
        }
    }

    /**
     * On success both the parent and its children are replaced from the response. On error the old
     * list stays, and only the empty view gets its message.
     */
    private void getDetailData(long id) {
        showProgress("数据加载中...");
        foodEmptyCategoryEdit.setEmptyTextImage(-1, "");
        TagApi.getTag(this, id, new BaseListener<WmProductTagVo>(this) {
            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                hideProgress();
                foodEmptyCategoryEdit.setEmptyTextImage(R.drawable.ic_empty_generic, getString(R.string.category_second_default));
            }

            @Override
            public void onSuccess(JsonResponse<WmProductTagVo> response) {
                super.onSuccess(response);
                hideProgress();
                mParentCategory = response.data;
                // The cast requires the response's sub-tag list to be an ArrayList, or null.
                mFoodCategories = (ArrayList<WmProductTagVo>) mParentCategory.subWmProductTagVos;
                mCategoryAdapter.setItems(mFoodCategories);
                // The title is refreshed too, so a rename made in the editor shows once the reload
                // finishes.
                getSupportActionBar().setTitle(mParentCategory.name);
                foodEmptyCategoryEdit.setEmptyTextImage(R.drawable.ic_empty_generic, getString(R.string.category_second_default));
            }
        });
    }

    private void processIntentExtra() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            // The list key decides whether the parent is read as well. Extras holding only the
            // parent leave both fields null.
            if (bundle != null && bundle.containsKey("extra_food_category_list")) {
                mFoodCategories = bundle.getParcelableArrayList("extra_food_category_list");
                mParentCategory = bundle.getParcelable("extra_food_category");
                // Called during onCreate, so it relies on the action bar already existing after
                // super.onCreate.
                getSupportActionBar().setTitle(mParentCategory.name);
            }
        }
    }

    @OnClick(R.id.tv_food_category_new)
    public void newFoodCategory() {
        // New sub-categories go to the current parent's id and name, which after a reload come
        // from the server copy.
        FoodUtil.openExCategoryEdit(this, null, mParentCategory.id, mParentCategory.name, true);
    }

    @OnClick(R.id.tv_food_category_sort)
    public void editFoodCategory() {
        Intent intent = new Intent();
        intent.setClass(this, ExFoodCategorySecondListEditActivity.class);
        Bundle bundle = new Bundle();
        // Passes the same two keys this screen reads, so the edit screen gets the current list and
        // parent.
        bundle.putParcelableArrayList("extra_food_category_list", mFoodCategories);
        bundle.putParcelable("extra_food_category", mParentCategory);
        intent.putExtras(bundle);

        startActivityForResult(intent, 1);
    }


    @Override
    public void onManuAddFood(WmProductTagVo category) {
        FoodUtil.openEditFood(this, category);
    }


    @Override
    public void onScanAddFood(WmProductTagVo category) {
        FoodUtil.openScanFood(this, category);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Either branch sets RESULT_OK, so any menu item reports OK to the caller.
        if(item.getItemId() == android.R.id.home && (mFoodCategories == null || mFoodCategories.size() <=0)){
            setResult(RESULT_OK);
        }else {
            setResult(RESULT_OK);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Refreshes all rows only while the list is idle and not in a layout pass. RecyclerView throws
     * if notified during layout computation, so the call is skipped in that case, not deferred.
     */
    public void onItemViewClear() {
        if (listFoodCategoryEdit.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                && !listFoodCategoryEdit.isComputingLayout()) {
            mCategoryAdapter.notifyItemRangeChanged(0, mCategoryAdapter.getItemCount());
        }
    }

    @Override
    public void showAddFoodPoupwindow(WmProductTagVo tag) {
        // Fixed position 2 is passed to the popup here, in place of a row position. Only the
        // add-food action listener is attached.
        AddFoodPopupWindow popupWindow = new AddFoodPopupWindow(this, tag, 2);
        popupWindow.show(viewParent);
        popupWindow.actionListener = this;
    }

    @Override
    public void onBackPressed() {
        // Set ahead of super, which finishes the activity, so the caller receives RESULT_OK.
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}
