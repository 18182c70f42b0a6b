/*
 * Binds the category dialog's views with ButterKnife. inject looks up the list and both buttons by
 * id, stores them in the dialog's fields and sends both buttons' clicks to the dialog's onClick
 * through forwarding listeners. inject must run before the dialog touches those fields. reset only
 * nulls the fields and leaves the listeners on the views.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.recyclerview.MaxHightRecyclerView;

public class ExFoodCategoryChoseDialog$$ViewInjector {
    public static void inject(Finder finder, ExFoodCategoryChoseDialog target, Object source) {
        // findRequiredView raises an error naming the quoted field when the id is not in the
        // layout.
        target.rlCategory = ((MaxHightRecyclerView) finder.findRequiredView(source, R.id.rl_category, "field \'rlCategory\'"));
        View view = finder.findRequiredView(source, R.id.tv_positive, "field \'tvPositive\' and method \'onClick\'");
        target.tvPositive = ((TextView) view);
        view.setOnClickListener(new PositiveClickListener(target));
        view = finder.findRequiredView(source, R.id.tv_negative, "field \'tvNegative\' and method \'onClick\'");
        target.tvNegative = ((TextView) view);
        view.setOnClickListener(new NegativeClickListener(target));
    }

    public static void reset(ExFoodCategoryChoseDialog target) {
        target.rlCategory = null;
        target.tvPositive = null;
        target.tvNegative = null;
    }
}
