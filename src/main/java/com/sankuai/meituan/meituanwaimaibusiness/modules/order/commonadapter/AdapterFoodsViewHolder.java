package com.sankuai.meituan.meituanwaimaibusiness.modules.order.commonadapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

/**
 * Name, count and total-price views of one food row, filled by ButterKnife when the holder is
 * built.
 */
class AdapterFoodsViewHolder {
    @InjectView(2131493951)
    TextView foodCount;
    @InjectView(2131493950)
    TextView name;
    @InjectView(2131493952)
    TextView price_total;

    public AdapterFoodsViewHolder(View itemView) {
        ButterKnife.inject(this, itemView);
    }
}
