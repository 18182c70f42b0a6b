/*
 * Caches a share-list row's icon and title; the constructor binds them from the inflated row so
 * getView can reuse them through the view tag.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.dispatch;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sankuai.meituan.meituanwaimaibusiness.R;

class AdapterShare$ViewHolder {

        @InjectView(R.id.icon)
        ImageView icon;
        @InjectView(R.id.title)
        TextView title;

        public AdapterShare$ViewHolder(View itemView) {
            ButterKnife.inject(this, itemView);
        }
    }
