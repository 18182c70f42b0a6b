package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.phoneview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.model.PoiInfo;

/**
 * The row of the store's activity icons in its header; the store part gives it the icons.
 */
public class PoiActIconView extends LinearLayout {
    public PoiActIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PoiInfo poiInfo, int max) {
        removeAllViews();
    }
}
