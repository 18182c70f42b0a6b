package com.sankuai.meituan.meituanwaimaibusiness.modules.order.commonadapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

/**
 * Name, count and price views of one gift row, filled by ButterKnife when the holder is built.
 */
class AdapterGiftsViewHolder {
    @InjectView(2131493955)
    TextView tvCount;
    @InjectView(2131493954)
    TextView tvName;
    @InjectView(2131493956)
    TextView tvPrice;

    public AdapterGiftsViewHolder(View itemView) {
        ButterKnife.inject(this, itemView);
    }
}
