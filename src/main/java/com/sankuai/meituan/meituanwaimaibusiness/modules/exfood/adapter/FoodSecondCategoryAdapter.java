/*
 * Shows a flat list of second-level category tags and highlights the one that equals selectedTag
 * by id. Taps go through FoodSecondCategoryTagClickListener to the public listener, which decides
 * whether to call selectTag. setTags picks the first tag by default when nothing is selected yet.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVo;

import java.util.ArrayList;

import butterknife.ButterKnife;
import butterknife.InjectView;
import unnamed.StringUtils;

public final class FoodSecondCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Never null: both the constructor and setTags replace a null argument with an empty list.
     */
    private ArrayList<WmProductTagVo> tags;
    private Context context;
    public WmProductTagVo selectedTag;
    public FoodSecondCategoryTagSelectListener listener;

    public FoodSecondCategoryAdapter(Context context, ArrayList<WmProductTagVo> tags) {
        this.context = context;
        this.tags = tags != null ? tags : new ArrayList<WmProductTagVo>();
    }

    /**
     * The selection changes only when the tag's id is in the list. The argument object is stored,
     * not the list element. The list is redrawn in every case.
     */
    public final void selectTag(WmProductTagVo tag) {
        for (WmProductTagVo tt : tags) {
            if (tt.id == tag.id) {
                this.selectedTag = tag;
                break;
            }
        }
        notifyDataSetChanged();
    }

    public final void setTags(ArrayList<WmProductTagVo> tags) {

        this.tags = tags == null ? new ArrayList<WmProductTagVo>() : tags;
        // An existing selection is kept even when the new list has no tag with its id; then no row
        // is highlighted.
        if (this.tags != null && selectedTag == null && this.tags.size() > 0) {
            selectedTag = this.tags.get(0);
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.tags.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        FoodCategoryViewHolder vh = (FoodCategoryViewHolder) viewHolder;
        WmProductTagVo tag = this.tags.get(i);

        WmProductTagVo viewTag = this.tags.get(i);
        // A null element returns early, so the row keeps whatever text, colour and click handler
        // it had when it was recycled.
        if (viewTag == null) {
            return;
        }
        // selectedTag must be set before binding. Creating the adapter with a non-empty list
        // leaves it null until setTags or selectTag runs.
        if (viewTag.id == selectedTag.id) {
            vh.txtWmProductTagVoName.setTextColor(context.getResources().getColor(R.color.main_color));
            StringUtils.setTextDrawable(vh.txtWmProductTagVoName, R.drawable.ic_second_category, 3);
        } else {
            vh.txtWmProductTagVoName.setTextColor(context.getResources().getColor(R.color.food_text_black));
            // The unselected style passes -1 as the drawable argument, while the selected style
            // passes the ic_second_category resource.
            StringUtils.setTextDrawable(vh.txtWmProductTagVoName, -1, 1);
        }

        vh.txtWmProductTagVoName.setText(tag.name);
        vh.rootView.setOnClickListener(new FoodSecondCategoryTagClickListener(this, viewTag));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_food_second_category, viewGroup, false);
        return new FoodCategoryViewHolder(view);
    }

    /**
     * Besides the injected name view, the holder keeps the inflated root in rootView so the whole
     * row can be clicked.
     */
    static class FoodCategoryViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.txtWmProductTagVoName)    TextView txtWmProductTagVoName;
        View rootView;

        FoodCategoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            this.rootView = itemView;
        }
    }

}
