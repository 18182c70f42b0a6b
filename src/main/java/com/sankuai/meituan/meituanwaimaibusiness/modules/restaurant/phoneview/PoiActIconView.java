/*
 * Rebuilds the badge row on every setData call, one inflated item_poi_act_icon per named
 * promotion, in list order.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.phoneview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.model.Activity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.model.PoiInfo;

/**
 * The row of the store's promotion icons in its header: one badge per promotion, showing the
 * first character of its name, at most max of them (all when max is negative).
 */
public class PoiActIconView extends LinearLayout {
    public PoiActIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PoiInfo poiInfo, int max) {
        // Clearing first means a call with null data leaves the row empty instead of stale.
        removeAllViews();
        if (poiInfo == null || poiInfo.activities == null) {
            return;
        }
        for (Activity activity : poiInfo.activities) {
            // The limit counts badges actually added, so promotions with no name neither show nor
            // use up the limit. With max 2 and four named promotions, only the first two appear.
            // With max 0, none appear.
            if ((max >= 0 && getChildCount() >= max) || TextUtils.isEmpty(activity.getName())) {
                continue;
            }
            TextView icon = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_poi_act_icon, this, false);
            // Safe from an empty string, because empty names were skipped just above.
            icon.setText(activity.getName().substring(0, 1));
            addView(icon);
        }
    }
}
