package com.sankuai.meituan.meituanwaimaibusiness.modules.order.commonadapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

/**
 * Text views of one favorable row, filled by ButterKnife when the holder is built.
 */
class AdapterFavorablesViewHolder {
    @InjectView(2131493949)
    TextView info;
    @InjectView(2131493948)
    TextView type;

    public AdapterFavorablesViewHolder(View itemView) {
        ButterKnife.inject(this, itemView);
    }
}
