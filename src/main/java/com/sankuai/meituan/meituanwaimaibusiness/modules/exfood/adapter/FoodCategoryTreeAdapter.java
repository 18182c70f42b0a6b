/*
 * Shows a two-level category tree as one flat RecyclerView list. Parent tags have parentId 0; a
 * parent's sub-categories sit right after it only while it is expanded. selectTag records the
 * selection, expands the selected tag's parent, collapses the other parents, reports the new index
 * to the scroll listener and redraws. onBindViewHolder works out the expanded state, selection
 * marks and divider lines from each row's neighbours.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVo;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.InjectView;
import unnamed.StringUtils;

public final class FoodCategoryTreeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used by onParentCategoryClick. While it is null, onBindViewHolder attaches no click
     * handlers, so rows do not respond to taps.
     */
    TagSelectionCallback categorySelectListener;
    Context context;
    /**
     * Stored as given, not copied, so inserting and removing child rows changes the caller's list.
     */
    List<WmProductTagVo> tags;
    public WmProductTagVo selectedTag;
    /**
     * Id of the parent whose children are shown; 0 when the selected tag is itself a top-level
     * tag.
     */
    public long selectedParentId;
    /**
     * Called by selectTag without a null check, so it has to be set before any selection happens.
     */
    private ScrollToPositionListener scrollListener;

    /**
     * Does not set up a selection. onBindViewHolder reads selectedTag.id, so setTags or selectTag
     * must run before rows are bound.
     */
    public FoodCategoryTreeAdapter(Context context, List<WmProductTagVo> tags) {
        this.context = context;
        if (tags == null) {
            tags = new ArrayList<WmProductTagVo>();
        }
        this.tags = tags;
    }

    // 切换到另一个父分类时选中它的第一个子分类，否则重新选中当前分类
    static void onParentCategoryClick(FoodCategoryTreeAdapter adapter, WmProductTagVo tag) {
        // Uses subWmProductTagVos.get(0), so the tapped parent must have at least one
        // sub-category.
        if (adapter.selectedParentId != tag.id) {
            adapter.selectedParentId = tag.id;
            adapter.selectTag(tag.subWmProductTagVos.get(0));
            adapter.categorySelectListener.onTagSelected(tag.subWmProductTagVos.get(0));
            return;
        }
        // Tapping the parent that is already open selects the current tag again. This runs the
        // expand and collapse pass and the scroll again, and calls the listener again.
        adapter.selectTag(adapter.selectedTag);
        adapter.categorySelectListener.onTagSelected(adapter.selectedTag);
    }

    /**
     * Example: for [P1, c1 (child of P1), P2], position 0 is true and position 1 is false because
     * c1 is a child. Position 2 is false because it is the last row.
     */
    private boolean isExpandedParent(int position) {
        if (position >= tags.size() - 1) { // 最后一个节点
            return false;
        }
        //当前节点一定是parent节点
        if (tags.get(position).parentId != 0) {
            return false;
        }
        if (tags.get(position + 1).parentId == 0) { //下一个节点是父节点，未展开的父节点
            return false;
        }
        return true;
    }

    private void initSelection() {
        if (tags == null || tags.size() == 0) {
            return;
        }

        // With no earlier selection, the first tag decides. If it has children, they are inserted
        // at index 1 and the first child is selected; otherwise the tag itself is selected with
        // parent id 0.
        if (selectedTag == null) {
            WmProductTagVo tag = tags.get(0);
            if (tag.subWmProductTagVos != null && tag.subWmProductTagVos.size() > 0) {
                selectedParentId = tag.id;
                selectedTag = tag.subWmProductTagVos.get(0);
                insertTags(tag.subWmProductTagVos, 1);
            } else {
                selectedParentId = 0;
                selectedTag = tag;
            }
        } else {
            // Keeps an earlier selection by pointing selectedTag at the object with the same id in
            // the new list; if several match, the last one wins. If none match, the old object
            // stays. This branch does not insert any children.
            for (int i = 0; i < tags.size(); i++) {
                if (selectedTag.id == tags.get(i).id) {
                    selectedTag = tags.get(i);
                }

            }
        }
    }

    public final List<WmProductTagVo> getTags() {
        return tags == null ? new ArrayList<WmProductTagVo>() : tags;
    }

    /**
     * Removes at the same index each time because later rows shift down. Example: position 3 and
     * count 2 remove the rows that were at 3 and 4.
     */
    public final void removeItems(int position, int count) {
        for (int i = 0; i < count; i++) {
            tags.remove(position);
        }
        notifyDataSetChanged();
    }

    public final void setScrollListener(ScrollToPositionListener listener) {
        this.scrollListener = listener;
    }

    public final void setCategorySelectListener(TagSelectionCallback listener) {
        this.categorySelectListener = listener;
    }

    /**
     * selectedParentId becomes tag.parentId, so picking a top-level tag gives 0 and collapses
     * every expanded parent.
     */
    public final void selectTag(WmProductTagVo tag) {
        this.selectedTag = tag;
        selectedParentId = tag.parentId;
        // The bound is read again on every pass, so rows inserted or removed during the loop are
        // taken into account. Inserted children have parentId != 0 and are skipped.
        for (int i = 0; i < tags.size(); i++) {
            WmProductTagVo tt = tags.get(i);
            if (tt.parentId == 0 && tt.subWmProductTagVos != null && tt.subWmProductTagVos.size() > 0) {
                // A parent in the last row can only be collapsed, so it is expanded just when it
                // is the selected parent.
                if (i + 1 == tags.size()) {
                    if (tt.id == selectedParentId) {
                        insertTags(tt.subWmProductTagVos, i + 1);
                    }
                } else if (tags.get(i + 1).parentId == 0 && tt.id == selectedParentId) {
                    insertTags(tt.subWmProductTagVos, i + 1);
                } else if (tags.get(i + 1).parentId != 0 && tt.id != selectedParentId) {
                    removeItems(i + 1, tt.subWmProductTagVos.size());
                }
            }
        }

        //滚动到目标position
        int pos = 0;
        // If the selected id is not in the list, pos stays 0 and the list scrolls to the top.
        for (int i = 0; i < tags.size(); i++) {
            WmProductTagVo tt = tags.get(i);
            if (selectedTag.id == tt.id) {
                pos = i;
                break;
            }
        }
        scrollListener.onScrollToPosition(pos);

        notifyDataSetChanged();
    }

    /**
     * initSelection runs before the redraw, so the first bind already finds a selected tag
     * whenever the list is non-empty.
     */
    public final void setTags(List<WmProductTagVo> tags) {
        if (tags == null) {
            tags = new ArrayList<WmProductTagVo>();
        }
        this.tags = tags;
        initSelection();
        notifyDataSetChanged();
    }

    /**
     * Inserts the given sub-categories as rows starting at position, then redraws the whole list.
     */
    public final void insertTags(List<WmProductTagVo> tags, int position) {
        this.tags.addAll(position, tags);
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.tags.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder vh = (ViewHolder) viewHolder;

        if (tags == null || tags.size() == 0) {
            return;
        }
        final WmProductTagVo tag = tags.get(i);
        if (tag.parentId == 0) {
            vh.categoryChild.setVisibility(View.GONE);
            vh.categoryParent.setVisibility(View.VISIBLE);

            WmProductTagVo parent = tags.get(i);
            vh.parent_name.setText(parent.name);

            vh.viewSeletedFlag.setVisibility(View.INVISIBLE);
            // The marker shows on the selected parent and on the parent of a selected child. Only
            // the selected tag itself gets the main text colour.
            if (tag.id == selectedTag.parentId || tag.id == selectedTag.id) {
                vh.viewSeletedFlag.setVisibility(View.VISIBLE);
                if (tag.id == selectedTag.id) {
                    vh.parent_name.setTextColor(context.getResources().getColor(R.color.main_color));
                }
            } else {
                vh.viewSeletedFlag.setVisibility(View.INVISIBLE);
                vh.parent_name.setTextColor(context.getResources().getColor(R.color.food_text_normal));
            }

            if (parent.subWmProductTagVos != null && parent.subWmProductTagVos.size() > 0) {
                vh.imgArrow.setVisibility(View.VISIBLE);
            } else {
                vh.imgArrow.setVisibility(View.INVISIBLE);
            }
            // Rows of an expanded parent get the white background and the expanded arrow;
            // collapsed parents get the collapsed background and arrow.
            if (isExpandedParent(i)) {
                vh.itemView.setBackgroundResource(R.color.food_white);
                vh.imgArrow.setImageResource(R.drawable.ic_arrow_expanded);
            } else {
                vh.itemView.setBackgroundResource(R.color.food_category_collapsed_bg);
                vh.imgArrow.setImageResource(R.drawable.ic_arrow_collapsed);
            }

            // The divider under a parent row is hidden when the next row is an expanded parent.
            // For the last row, isExpandedParent(i + 1) is false, so the divider shows.
            vh.categoryLine.setVisibility(isExpandedParent(i + 1) ? View.GONE : View.VISIBLE);
        } else {
            vh.categoryParent.setVisibility(View.GONE);
            vh.categoryChild.setVisibility(View.VISIBLE);

            WmProductTagVo child = tags.get(i);
            vh.child_name.setText(child.name);
            if (tag.id == selectedTag.id) {
                vh.child_name.setTextColor(context.getResources().getColor(R.color.main_color));
                StringUtils.setTextDrawable(vh.child_name, R.drawable.ic_child_selected, 1);
            } else {
                vh.child_name.setTextColor(context.getResources().getColor(R.color.food_text_light));
                StringUtils.setTextDrawable(vh.child_name, R.drawable.ic_child_normal, 1);
            }

            vh.itemView.setBackgroundResource(R.color.food_white);

            // A child is the last in its group when it is the final row or the next row is a
            // parent; its divider line is then hidden.
            boolean isLastSubCategory = false;
            if (i >= tags.size() - 1) {    //  最后一个子节点;
                isLastSubCategory = true;
            } else {
                WmProductTagVo nextTag = tags.get(i + 1);
                if (nextTag.parentId == 0) {
                    isLastSubCategory = true;
                }
            }
            vh.categoryChildLine.setVisibility(isLastSubCategory ? View.GONE : View.VISIBLE);
        }

        if (categorySelectListener != null) {
            // A new handler is created on every bind, carrying this adapter, the holder and the
            // row's tag.
            vh.itemView.setOnClickListener(new TreeItemClickListener(this, vh, tag));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_food_category_tree, viewGroup, false));
    }

    /**
     * Holds the views of one tree row; the generated injector fills the annotated fields.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.item_layout)            View itemView;
        @InjectView(R.id.img_arrow)              ImageView imgArrow;
        @InjectView(R.id.parent_name)            TextView parent_name;
        @InjectView(R.id.category_parent)        View categoryParent;
        @InjectView(R.id.category_child)         View categoryChild;
        @InjectView(R.id.child_name)             TextView child_name;
        @InjectView(R.id.viewSeletedFlag)        View viewSeletedFlag;
        @InjectView(R.id.category_line)          View categoryLine;
        @InjectView(R.id.category_child_line)    View categoryChildLine;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

    }
}
