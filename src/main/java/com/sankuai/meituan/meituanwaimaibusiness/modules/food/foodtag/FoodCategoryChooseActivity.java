/*
 * Screen for choosing a food's category. onCreate sets up the first-level list, plus a
 * second-level list for retail stores or stores with two-level categories, and then requests all
 * categories. When the answer holds any categories, the first one is selected by running a
 * CategoryItemClickListener for position 0 by hand. selectTag records a category's index and
 * scrolls the list to it. The second-level list draws whatever subTagList holds and marks the row
 * at selectedSubTagPosition.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodtag;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.BaseBackActionBarActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.FoodUtil;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVo;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.PoiDeliveryUtils;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.TagApi;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonResponse;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.BaseListener;

import org.json.JSONArray;

import java.util.List;

/**
 * Picks the category a food goes to (is_recycle 1: restoring from the recycle bin) and hands it
 * back as food_tag; retail stores and stores with two-level categories pick a second-level
 * category under it.
 */
public class FoodCategoryChooseActivity extends BaseBackActionBarActivity {
    /**
     * Raw list filled from FoodUtil.parseTagList; it is null until the request answers, so
     * anything reading it earlier must handle null.
     */
    List tagList;
    /**
     * -1 means nothing is selected; selectTag sets it from tagList.indexOf, which also gives -1
     * for a tag that is not in the list.
     */
    int selectedTagPosition = -1;
    int selectedSubTagPosition = -1;
    int selectedIndex = -1;
    List<WmProductTagVo> subTagList;
    RecyclerView.Adapter subTagAdapter = new SubTagAdapter();
    RecyclerView mListTag;
    CategoryChooseAdapter mTagAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_category_choose);
        // is_recycle 1 gives the restore title; any other or missing value gives the plain choose
        // title.
        getSupportActionBar().setTitle(getIntent().getIntExtra("is_recycle", 0) == 1 ? "恢复到分类" : "选择分类");
        mListTag = (RecyclerView) findViewById(R.id.rv_category);
        mListTag.setLayoutManager(new LinearLayoutManager(this));
        mTagAdapter = new CategoryChooseAdapter(this);
        mListTag.setAdapter(mTagAdapter);
        RecyclerView subList = (RecyclerView) findViewById(R.id.rv_sub_category);
        subList.setLayoutManager(new LinearLayoutManager(this));
        subList.setAdapter(subTagAdapter);
        // For other stores the second-level list is hidden, so only a first-level choice is
        // possible.
        subList.setVisibility(PoiDeliveryUtils.isRetail() || PoiDeliveryUtils.isFirstTagSet() ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_cancel).setOnClickListener(new ConfirmClickListener(this));
        findViewById(R.id.tv_confirm).setOnClickListener(new ConfirmClickListener(this));
        TagApi.getAllTag(this, -1, 0, new BaseListener<Object>(this) {
            @Override
            public void onSuccess(JsonResponse<Object> response) {
                tagList = FoodUtil.parseTagList((JSONArray) response.data);
                // With an empty list nothing is selected, and the adapter just redraws with no
                // rows.
                if (!tagList.isEmpty()) {
                    // Acts as a click on the first category, so a selection exists from the start;
                    // mListTag is passed as the clicked view.
                    new CategoryItemClickListener(mTagAdapter, 0).onClick(mListTag);
                }
                mTagAdapter.notifyDataSetChanged();
            }
        });
    }

    final void selectTag(WmProductTagVo tag) {
        selectedTagPosition = tagList.indexOf(tag);
        // Posted, so the scroll runs after the list's pending layout, for example right after new
        // data arrives.
        mListTag.post(new ScrollToPositionRunnable(this, mListTag, selectedTagPosition));
    }

    final class SubTagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            // 0 while subTagList is still null.
            return subTagList == null ? 0 : subTagList.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(getLayoutInflater().inflate(R.layout.food_category_choose_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView.findViewById(R.id.category_choose_item_name)).setText(subTagList.get(position).name);
            // Only the row at selectedSubTagPosition shows the check icon; INVISIBLE rather than
            // GONE keeps its space, so rows don't shift.
            holder.itemView.findViewById(R.id.category_choose_item_check_icon)
                    .setVisibility(position == selectedSubTagPosition ? View.VISIBLE : View.INVISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads getAdapterPosition at click time, not the position bound earlier, so
                    // the choice stays right if rows moved; notifyDataSetChanged then moves the
                    // check icon.
                    selectedSubTagPosition = holder.getAdapterPosition();
                    notifyDataSetChanged();
                }
            });
        }
    }
}
