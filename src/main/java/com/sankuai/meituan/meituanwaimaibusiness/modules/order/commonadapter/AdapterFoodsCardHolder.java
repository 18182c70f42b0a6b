/*
 * Holds the text view of a cart header row in the food list; ButterKnife binds it when the holder
 * is constructed.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.commonadapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import com.sankuai.meituan.meituanwaimaibusiness.R;

class AdapterFoodsCardHolder {
    @InjectView(R.id.card)
    TextView card;

    public AdapterFoodsCardHolder(View itemView) {
        ButterKnife.inject(this, itemView);
    }
}
