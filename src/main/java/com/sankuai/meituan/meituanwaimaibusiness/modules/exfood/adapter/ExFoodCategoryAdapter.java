/*
 * Feeds a RecyclerView a list of product category tags and highlights one selected tag. setTags
 * swaps in the list and, if nothing is selected yet, selects the first tag. selectTag moves the
 * selection by id, reports the matching position to the selection listener, and redraws.
 * onBindViewHolder styles each row as selected or normal by comparing its id with selectedTag, and
 * gives the row a click listener built from this adapter and the row's tag. The selection listener
 * must be set before selectTag finds a match, because it is called without a null check.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVo;

import java.util.ArrayList;

import unnamed.StringUtils;

public final class ExFoodCategoryAdapter extends RecyclerView.Adapter {
    public ExFoodCategoryTagListener clickListener;
    public WmProductTagVo selectedTag;
    private Context context;
    private ArrayList<WmProductTagVo> tags;
    private PositionListener selectionListener;

    public ExFoodCategoryAdapter(Context context, ArrayList<WmProductTagVo> tags) {
        this.context = context;
        setTags(tags);
    }

    public final void setSelectionListener(PositionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * Matching is by id, not by instance, so a different object with the same id selects that row.
     * If no id matches, the selection and listener are left untouched but the list still redraws.
     * The argument must not be null, since its id is read directly.
     */
    public final void selectTag(WmProductTagVo selectedTag) {
        for (int i = 0; i < this.tags.size(); i++) {
            if (this.tags.get(i).id == selectedTag.id) {
                this.selectedTag = selectedTag;
                this.selectionListener.onPositionChanged(i);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * A null list becomes an empty one, so getItemCount and binding never see null. The first tag
     * is chosen only when nothing was selected before; an existing selection is kept even if the
     * new list lacks its id.
     */
    public final void setTags(ArrayList<WmProductTagVo> list) {
        if (list == null) {
            list = new ArrayList();
        }
        this.tags = list;
        if (this.tags != null && this.selectedTag == null && this.tags.size() > 0) {
            this.selectedTag = this.tags.get(0);
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.tags.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ExFoodCategoryAdapter$CategoryViewHolder categoryViewHolder = (ExFoodCategoryAdapter$CategoryViewHolder) viewHolder;
        WmProductTagVo wmProductTagVo = this.tags.get(i);
        WmProductTagVo wmProductTagVo2 = this.tags.get(i);
        // The same element is fetched twice; the null check guards both, because a null entry
        // leaves the recycled row exactly as it was last drawn.
        if (wmProductTagVo2 == null) {
            return;
        }
        // selectedTag must be non-null here; setTags guarantees this for any non-empty list.
        // Example: ids [5, 7] with selectedTag id 7 highlight row 1 and draw row 0 as normal.
        if (wmProductTagVo2.id == this.selectedTag.id) {
            categoryViewHolder.rootView.setBackgroundColor(this.context.getResources().getColor(R.color.food_category_selected_bg));
            categoryViewHolder.viewSelectFlag.setVisibility(View.VISIBLE);
            categoryViewHolder.txtWmProductTagVoName.setTextColor(this.context.getResources().getColor(R.color.main_color));
            StringUtils.setTextDrawable(categoryViewHolder.txtWmProductTagVoName, R.drawable.ic_category_folder_selected, 3);
        } else {
            categoryViewHolder.rootView.setBackgroundColor(this.context.getResources().getColor(R.color.food_category_normal_bg));
            categoryViewHolder.viewSelectFlag.setVisibility(View.GONE);
            categoryViewHolder.txtWmProductTagVoName.setTextColor(this.context.getResources().getColor(R.color.food_text_black));
            StringUtils.setTextDrawable(categoryViewHolder.txtWmProductTagVoName, R.drawable.ic_category_folder, 3);
        }
        categoryViewHolder.txtWmProductTagVoName.setText(wmProductTagVo.name);
        // A fresh listener is attached on each bind because holders are reused for other positions
        // and must not keep the previous tag.
        categoryViewHolder.rootView.setOnClickListener(new ExFoodCategoryTagClickListener(this, wmProductTagVo2));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row is inflated against the parent for its layout params but not attached, since
        // RecyclerView adds it itself.
        return new ExFoodCategoryAdapter$CategoryViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_food_category, viewGroup, false));
    }
}
