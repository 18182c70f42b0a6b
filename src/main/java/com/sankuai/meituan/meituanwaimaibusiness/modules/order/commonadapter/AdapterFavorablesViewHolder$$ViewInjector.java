/*
 * Fills the holder's type and info text views by looking up the ids type and info in the source
 * view; findRequiredView fails if either is absent, and reset sets both references back to null.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.commonadapter;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import com.sankuai.meituan.meituanwaimaibusiness.R;

// ButterKnife finds this class by the holder's name followed by "$$ViewInjector".
public class AdapterFavorablesViewHolder$$ViewInjector {
    public static void inject(Finder finder, AdapterFavorablesViewHolder target, Object source) {
        target.type = (TextView) finder.findRequiredView(source, R.id.type, "field 'type'");
        target.info = (TextView) finder.findRequiredView(source, R.id.info, "field 'info'");
    }

    public static void reset(AdapterFavorablesViewHolder target) {
        target.type = null;
        target.info = null;
    }
}
