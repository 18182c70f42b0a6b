/*
 * Keeps one favorable row's info and type text views so getView need not search the row again;
 * ButterKnife binds them in the constructor.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.commonadapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import com.sankuai.meituan.meituanwaimaibusiness.R;

class AdapterFavorablesViewHolder {
    @InjectView(R.id.info)
    TextView info;
    @InjectView(R.id.type)
    TextView type;

    public AdapterFavorablesViewHolder(View itemView) {
        ButterKnife.inject(this, itemView);
    }
}
