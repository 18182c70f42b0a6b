/*
 * Holder for one open-hours row; the constructor injects the start and end text views and the
 * delete image from the already inflated row view.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.openhours;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sankuai.meituan.meituanwaimaibusiness.R;

class AdapterOpenHours$ViewHolder {
    public AdapterOpenHours$ViewHolder(View view) {
        ButterKnife.inject(this, view);
    }

    @InjectView(R.id.txt_start)
    TextView start;
    @InjectView(R.id.txt_end)
    TextView end;
    @InjectView(R.id.btn_delete)
    ImageView delete;
}
