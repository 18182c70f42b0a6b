/*
 * Binds each view field of FoodCategoryTreeAdapter.ViewHolder to its view id inside a row's
 * layout, and clears all of them again.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.meituan.meituanwaimaibusiness.R;

import butterknife.ButterKnife.Finder;

public class FoodCategoryTreeAdapter$ViewHolder$$ViewInjector {
    /**
     * ButterKnife's findRequiredView fails when an id is missing from the layout; the quoted field
     * name goes into the error message.
     */
    public static void inject(Finder finder, final FoodCategoryTreeAdapter.ViewHolder target, Object source) {
        // The holder declares its own itemView field, which hides
        // RecyclerView.ViewHolder.itemView. So backgrounds and clicks go to the item_layout child,
        // not to the inflated root.
        target.itemView = finder.findRequiredView(source, R.id.item_layout, "field 'itemView'");
        target.imgArrow = (ImageView) finder.findRequiredView(source, R.id.img_arrow, "field 'imgArrow'");
        target.parent_name = (TextView) finder.findRequiredView(source, R.id.parent_name, "field 'parent_name'");
        target.categoryParent = finder.findRequiredView(source, R.id.category_parent, "field 'categoryParent'");
        target.categoryChild = finder.findRequiredView(source, R.id.category_child, "field 'categoryChild'");
        target.child_name = (TextView) finder.findRequiredView(source, R.id.child_name, "field 'child_name'");
        target.viewSeletedFlag = finder.findRequiredView(source, R.id.viewSeletedFlag, "field 'viewSeletedFlag'");
        target.categoryLine = finder.findRequiredView(source, R.id.category_line, "field 'categoryLine'");
        target.categoryChildLine = finder.findRequiredView(source, R.id.category_child_line, "field 'categoryChildLine'");
    }

    /**
     * Clears every bound field so the holder no longer refers to its row's views.
     */
    public static void reset(FoodCategoryTreeAdapter.ViewHolder target) {
        target.itemView = null;
        target.imgArrow = null;
        target.parent_name = null;
        target.categoryParent = null;
        target.categoryChild = null;
        target.child_name = null;
        target.viewSeletedFlag = null;
        target.categoryLine = null;
        target.categoryChildLine = null;
    }
}
