/*
 * Lists the top-level tags held by FoodCategoryChooseActivity. The row at the activity's
 * selectedTagPosition is marked selected, tagCheck is shown only on tags that own sub-tags, and
 * tagIcon is shown only when PoiDeliveryUtils.isRetail() is true. The adapter reads the activity's
 * tagList and selection on every bind, so the activity changes those fields and then notifies the
 * adapter. Each row's click goes to a CategoryItemClickListener, which does exactly that.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodtag;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVo;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.PoiDeliveryUtils;

final class CategoryChooseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owns the tag list and selection index that every bind reads; it is also the context used to
     * inflate rows.
     */
    final FoodCategoryChooseActivity activity;

    CategoryChooseAdapter(FoodCategoryChooseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        // A null list reports zero rows, so binding never runs before the activity has set
        // tagList.
        if (activity.tagList == null) {
            return 0;
        }
        return activity.tagList.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WmProductTagVo wmProductTagVo = (WmProductTagVo)activity.tagList.get(position);
        ((FoodTagViewHolder)holder).tagName.setText(wmProductTagVo.name);
        // Both branches set all four views explicitly because holders are recycled; without this,
        // a row that was once selected would keep that state after scrolling.
        if (position == activity.selectedTagPosition) {

            ((FoodTagViewHolder)holder).tagContainer.setSelected(true);
            ((FoodTagViewHolder)holder).tagIcon.setSelected(true);
            ((FoodTagViewHolder)holder).tagName.setSelected(true);
            ((FoodTagViewHolder)holder).tagCheck.setSelected(true);
        } else {
            ((FoodTagViewHolder)holder).tagContainer.setSelected(false);
            ((FoodTagViewHolder)holder).tagIcon.setSelected(false);
            ((FoodTagViewHolder)holder).tagName.setSelected(false);
            ((FoodTagViewHolder)holder).tagCheck.setSelected(false);
        }
        // An empty sub-tag list is treated like null, and tagCheck is hidden.
        if ((wmProductTagVo.subWmProductTagVos == null) || (wmProductTagVo.subWmProductTagVos.size() == 0)) {
            ((FoodTagViewHolder)holder).tagCheck.setVisibility(View.GONE);
        } else {
            ((FoodTagViewHolder)holder).tagCheck.setVisibility(View.VISIBLE);
        }
        if (PoiDeliveryUtils.isRetail()){
            ((FoodTagViewHolder)holder).tagIcon.setVisibility(View.VISIBLE);
        } else {
            ((FoodTagViewHolder)holder).tagIcon.setVisibility(View.GONE);
        }

        ((FoodTagViewHolder)holder).tagContainer.setOnClickListener(new CategoryItemClickListener(this, position));
    }

    /**
     * Rows are inflated with attachToRoot false because RecyclerView attaches them itself. A new
     * click listener is made on every bind, so a recycled row always reports the position it now
     * shows.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FoodTagViewHolder(this, LayoutInflater.from(activity).inflate(R.layout.listitem_food_tag, parent, false));
    }
}
