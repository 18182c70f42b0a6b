/*
 * Top-level screen of the food-category list. It shows the categories in a RecyclerView, reloads
 * them from TagApi every time the screen starts, and opens other screens from its buttons and list
 * items. A tapped category with sub-categories goes to ExFoodCategorySecondListActivity. The add
 * popup sends manual, scan and second-category actions back through the listener methods here.
 * Leaving by back or by a menu item always reports RESULT_OK.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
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
import com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.adapter.ExFoodCategoryCallback;
import com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.adapter.ExFoodCategoryFirstAdapter;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.FoodUtil;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVo;
import com.sankuai.meituan.meituanwaimaibusiness.modules.guide.GuideHelper;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.TagApi;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonResponse;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.BaseListener;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.emptyview.EmptyView;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.poupwindow.AddFoodActionListener;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.poupwindow.AddFoodPopupWindow;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.poupwindow.AddSecondCategoryListener;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.recyclerview.EmptyRecyclerView;

import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.Logger;

public class ExFoodCategoryFirstActivity extends BaseBackActionBarActivity implements ExFoodCategoryCallback, AddFoodActionListener, AddSecondCategoryListener {
    public static final String TAG = "ExFoodCategoryFirstActivity";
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


    /**
     * Filled first from the launch extras and then replaced by each successful load. The adapter
     * reads its own tags list, not this field.
     */
    ArrayList<WmProductTagVo> mFoodCategories;
    ExFoodCategoryFirstAdapter mCategoryAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_activity_category_edit);
        // Must follow setContentView, because the injector looks the views up in the content that
        // call just set.
        ButterKnife.inject(this);
        processIntentExtra();
        // Built with null data. The rows appear only after the first successful load sets the
        // adapter's tags, so a list passed in the extras is never shown directly.
        mCategoryAdapter = new ExFoodCategoryFirstAdapter(this, null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        listFoodCategoryEdit.setLayoutManager(linearLayoutManager);

        listFoodCategoryEdit.addItemDecoration(new com.sankuai.meituan.meituanwaimaibusiness.util.widget.recyclerview.DividerItemDecoration(this, LinearLayoutManager.VERTICAL, 0, getResources().getColor(R.color.greyable_d)));
        listFoodCategoryEdit.setAdapter(mCategoryAdapter);
        listFoodCategoryEdit.setEmptyView(foodEmptyCategoryEdit);
        // Gives the empty view the same arguments loadCategorayData uses before a request, so the
        // generic empty message does not show before data has been asked for.
        foodEmptyCategoryEdit.setEmptyTextImage(-1, "");
        mCategoryAdapter.setListener(this);
        GuideHelper.showGuide(this, 5);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads on every onStart, so returning from the new, sort or sub-category screens shows
        // fresh data. The progress dialog shows each time.
        loadCategorayData(false);
    }

    /**
     * With isSilent true the request runs without the progress message. The empty view is still
     * reset before the request, and set to the generic message once the request ends in error or
     * success.
     */
    private void loadCategorayData(boolean isSilent) {
        if (!isSilent) {
            showProgress("正在加载数据...");
        }
        foodEmptyCategoryEdit.setEmptyTextImage(-1, "");
        TagApi.getAllTag(this, -1, 0, new BaseListener<ArrayList<WmProductTagVo>>(this) {
            // Carries the parsed list from onParse to onSuccess. If parsing never stored a list,
            // it stays null and onSuccess falls back to an empty list.
            ArrayList<WmProductTagVo> foodCategories;

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                ExFoodCategoryFirstActivity.this.hideProgress();
                Logger.log(TAG, "load foodcategory in FoodActivity fail! error");
                ExFoodCategoryFirstActivity.this.foodEmptyCategoryEdit.setEmptyTextImage(R.drawable.ic_empty_generic, getString(R.string.list_empty_default));
            }

            @Override
            public boolean onParse(JSONObject obj, JsonResponse<ArrayList<WmProductTagVo>> response) {
                // Reads the "data" array of the raw JSON with FoodUtil instead of using
                // response.data, and only after the base parse accepts the response.
                if (super.onParse(obj, response)) {
                    foodCategories = FoodUtil.parseTagList(obj.optJSONArray("data"));
                    return true;
                } else {
                    return false;
                }

            }

            @Override
            public void onSuccess(JsonResponse<ArrayList<WmProductTagVo>> response) {
                super.onSuccess(response);
                hideProgress();
                Logger.log(TAG, "load foodcategory in FoodActivity, success");
                mFoodCategories = foodCategories;
                // The adapter never receives null. A missing list becomes a new empty ArrayList,
                // so the empty view appears instead of a crash.
                mCategoryAdapter.tags = mFoodCategories == null ? new ArrayList<WmProductTagVo>() : mFoodCategories;
                mCategoryAdapter.notifyDataSetChanged();
                foodEmptyCategoryEdit.setEmptyTextImage(R.drawable.ic_empty_generic, getString(R.string.list_empty_default));
            }
        });
    }

    private void processIntentExtra() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null && bundle.containsKey("extra_food_category_list")) {
                // Accepts the list only when the key is present. Otherwise mFoodCategories stays
                // null until a load succeeds.
                mFoodCategories = bundle.getParcelableArrayList("extra_food_category_list");
            }
        }
    }


    @OnClick(R.id.tv_food_category_new)
    public void newFoodCategory() {
        // New top-level category: the editor gets no parent, unlike onAddSecondCategory, which
        // passes the parent's id and name.
        FoodUtil.openCategoryEdit(this, null, "", true);
    }

    @OnClick(R.id.tv_food_category_sort)
    public void editFoodCategory() {
        Intent intent = new Intent();
        intent.setClass(this, FoodCategoryListEditActivity.class);
        startActivity(intent);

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
        // Both branches set RESULT_OK, so the caller sees OK for any menu item, whether or not the
        // list is empty.
        if(item.getItemId() == android.R.id.home && (mFoodCategories == null || mFoodCategories.size() <=0)){
            setResult(RESULT_OK);
        }else {
            setResult(RESULT_OK);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setOnItemviewClick(WmProductTagVo category) {
        // Rows without sub-categories do nothing on tap. The list and the category travel under
        // the two keys that the second-level screen's processIntentExtra reads.
        if(category.subWmProductTagVos != null && category.subWmProductTagVos.size() >0) {
            Intent intent = new Intent();
            intent.setClass(this, ExFoodCategorySecondListActivity.class);
            Bundle bundle = new Bundle();
            // The cast needs subWmProductTagVos to actually be an ArrayList, or it throws
            // ClassCastException.
            bundle.putParcelableArrayList("extra_food_category_list", (ArrayList<? extends Parcelable>) category.subWmProductTagVos);
            bundle.putParcelable("extra_food_category", category);
            intent.putExtras(bundle);
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void showAddFoodPoupwindow(WmProductTagVo tag, int position) {
        // The popup's action listener and second-category listener are both this activity, so its
        // choices come back through onManuAddFood, onScanAddFood and onAddSecondCategory.
        AddFoodPopupWindow popupWindow = new AddFoodPopupWindow(this, tag, position);
        popupWindow.show(viewParent);
        popupWindow.actionListener = this;
        popupWindow.secondCategoryListener = this;
    }

    @Override
    public void onBackPressed() {
        // Set before super, because super.onBackPressed finishes the activity, and a result set
        // after finishing does not reach the caller.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void onAddSecondCategory(WmProductTagVo category) {
        // Opens the category editor under the chosen category, passing its id and name as the
        // parent.
        FoodUtil.openExCategoryEdit(this, null, category.id, category.name, true);
    }
}
