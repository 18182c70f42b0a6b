/*
 * Keeps one gift row's name, count and price text views so AdapterGifts can fill a recycled row
 * without searching it; ButterKnife binds them in the constructor.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.commonadapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import com.sankuai.meituan.meituanwaimaibusiness.R;

class AdapterGiftsViewHolder {
    @InjectView(R.id.tv_count)
    TextView tvCount;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_price)
    TextView tvPrice;

    public AdapterGiftsViewHolder(View itemView) {
        ButterKnife.inject(this, itemView);
    }
}
