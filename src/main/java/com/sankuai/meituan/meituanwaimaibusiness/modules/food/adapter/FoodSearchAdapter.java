/*
 * Search result list that mixes category headings and products in one raw List. getItemViewType
 * turns each String into the tag view type and anything else into the food view type;
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder either sets the heading
 * text or casts the entry to WmProductSpuVo and binds it through the inherited bindFoodViewHolder.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductSpuVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果的adapter
 * 列表项可以是字符串，也可以是可显示的商品
 */

public class FoodSearchAdapter extends FoodAdapter {

    /**
     * Starts empty rather than null; setSearchResults may still set it to null, which getItemCount
     * treats as no rows.
     */
    private List results = new ArrayList<>();

    public FoodSearchAdapter(Activity context) {
        super(context);
    }

    public final void setSearchResults(List results) {
        this.results = results;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (results == null) return 0;
        else return results.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (results.get(position) instanceof String) {
            // Both view types subtract 1 from the SearchItemType value, and onCreateViewHolder
            // applies the same offset, so the two methods agree.
            return SearchItemType.TAG - 1;
        } else {
            return SearchItemType.FOOD - 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TagViewHolder) {
            final TagViewHolder categoryHolder = (TagViewHolder) holder;
            Object tagObject = results.get(position);
            String tag = tagObject.toString();
            categoryHolder.mSearchCategory.setText(tag);
        } else {
            // Any entry that isn't a String must be a WmProductSpuVo, otherwise this cast throws
            // ClassCastException.
            WmProductSpuVo spuVo = (WmProductSpuVo) results.get(position);
            final FoodAdapter.FoodViewHolder foodViewHolder = (FoodViewHolder) holder;
            this.bindFoodViewHolder(foodViewHolder, spuVo);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        if (position == SearchItemType.TAG - 1) {
            return new TagViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_search_category, viewGroup, false));
        } else {
            return new FoodViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_food, viewGroup, false), false);
        }

    }

    /**
     * Inner, not static, so each holder keeps a reference to its adapter.
     */
    class TagViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.search_category)
        TextView mSearchCategory;

        public TagViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }


}
