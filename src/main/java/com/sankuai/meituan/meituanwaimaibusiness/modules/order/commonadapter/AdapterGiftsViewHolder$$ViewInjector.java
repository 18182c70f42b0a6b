/*
 * Binds the gift row holder's tvName, tvCount and tvPrice fields to the ids tv_name, tv_count and
 * tv_price in the source view, with findRequiredView failing if one is missing; reset sets all
 * three fields back to null.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.commonadapter;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import com.sankuai.meituan.meituanwaimaibusiness.R;

// ButterKnife finds this class by the holder's name followed by "$$ViewInjector".
public class AdapterGiftsViewHolder$$ViewInjector {
    public static void inject(Finder finder, AdapterGiftsViewHolder target, Object source) {
        target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvCount = (TextView) finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
        target.tvPrice = (TextView) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    }

    public static void reset(AdapterGiftsViewHolder target) {
        target.tvName = null;
        target.tvCount = null;
        target.tvPrice = null;
    }
}
