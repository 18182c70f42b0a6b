/*
 * Keeps one food row's name, count and total price text views so AdapterFoods can update a
 * recycled row directly; ButterKnife binds all three in the constructor.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.commonadapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import com.sankuai.meituan.meituanwaimaibusiness.R;

class AdapterFoodsViewHolder {
    @InjectView(R.id.food_count)
    TextView foodCount;
    @InjectView(R.id.name)
    TextView name;
    @InjectView(R.id.price_total)
    TextView price_total;

    public AdapterFoodsViewHolder(View itemView) {
        ButterKnife.inject(this, itemView);
    }
}
