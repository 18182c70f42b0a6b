/*
 * Shows category names and highlights the one whose id matches selectedTag with a different text
 * colour, background and a visible flag view. Selection is matched by id rather than by object, so
 * it survives a reloaded list. setCategories and setSelectedTag both change it and redraw
 * everything, and each row's click listener carries its own tag.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVo;

import java.util.ArrayList;

/**
 * The categories of a one-level menu, one of them selected; a click goes to categoryClickListener.
 */
public class FoodCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final Context context;
    private ArrayList<WmProductTagVo> categories;
    /**
     * Public and assignable directly, but that alone redraws nothing; setSelectedTag redraws.
     */
    public WmProductTagVo selectedTag;
    public TagClickListener categoryClickListener;

    public FoodCategoryAdapter(Context context, ArrayList<WmProductTagVo> categories) {
        this.context = context;
        this.categories = categories;
    }

    public final ArrayList<WmProductTagVo> getCategories() {
        return categories;
    }

    /**
     * Keeps the selected category when the new list still holds its id, else selects the first.
     */
    public final void setCategories(ArrayList<WmProductTagVo> categories) {
        this.categories = categories;
        // Expects a non-null list. With selected id 7 and a new list of ids 3 and 7, the id-7
        // object from the new list becomes selected; if 7 is gone, id 3 is; an empty list leaves
        // nothing selected.
        WmProductTagVo selected = categories.isEmpty() ? null : categories.get(0);
        for (WmProductTagVo tag : categories) {
            if (selectedTag != null && tag.id == selectedTag.id) {
                selected = tag;
            }
        }
        selectedTag = selected;
        notifyDataSetChanged();
    }

    public final void setSelectedTag(WmProductTagVo tag) {
        selectedTag = tag;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return categories == null ? 0 : categories.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; views are
        // looked up on each bind instead of being cached.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_food_category, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WmProductTagVo tag = categories.get(position);
        boolean selected = selectedTag != null && selectedTag.id == tag.id;
        TextView name = (TextView) holder.itemView.findViewById(R.id.wmp_tagname);
        name.setText(tag.name);
        name.setTextColor(context.getResources().getColor(selected ? R.color.main_color : R.color.food_text_black));
        holder.itemView.setBackgroundColor(context.getResources().getColor(selected ? R.color.food_category_selected_bg : R.color.food_category_normal_bg));
        holder.itemView.findViewById(R.id.view_select_flag).setVisibility(selected ? View.VISIBLE : View.GONE);
        // Rebound on every bind so a recycled row reports the tag it now shows.
        holder.itemView.setOnClickListener(new CategoryTagClickListener(this, tag));
    }
}
