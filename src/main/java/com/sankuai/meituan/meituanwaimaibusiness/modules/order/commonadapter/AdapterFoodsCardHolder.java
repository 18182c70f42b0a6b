package com.sankuai.meituan.meituanwaimaibusiness.modules.order.commonadapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

/**
 * Text view for the cart name on a header row of the food list.
 */
class AdapterFoodsCardHolder {
    @InjectView(2131493953)
    TextView card;

    public AdapterFoodsCardHolder(View itemView) {
        ButterKnife.inject(this, itemView);
    }
}
