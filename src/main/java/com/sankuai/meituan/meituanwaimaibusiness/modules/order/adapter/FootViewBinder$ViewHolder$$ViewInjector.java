/*
 * Binds the two text views of an order-foot row holder by id, and reset clears them again.
 * ButterKnife's findRequiredView fails with the given field description when a view is missing
 * from the layout.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter;

import android.view.View;
import android.widget.TextView;

import com.sankuai.meituan.meituanwaimaibusiness.R;

import butterknife.ButterKnife.Finder;

public class FootViewBinder$ViewHolder$$ViewInjector {
    public static void inject(Finder finder, final FootViewBinder$ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_order_time, "field 'mTvOrderTime'");
        target.mTvOrderTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_order_number, "field 'mTvOrderNumber'");
        target.mTvOrderNumber = (TextView) view;
    }

    public static void reset(FootViewBinder$ViewHolder target) {
        target.mTvOrderTime = null;
        target.mTvOrderNumber = null;
    }
}
