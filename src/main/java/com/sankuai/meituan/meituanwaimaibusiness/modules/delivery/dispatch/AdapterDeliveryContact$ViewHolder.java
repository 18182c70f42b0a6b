/*
 * Caches the three views of one delivery-contact row so getView can take them from the row's tag
 * instead of looking them up again; the constructor binds them from the inflated row view.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.dispatch;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sankuai.meituan.meituanwaimaibusiness.R;

class AdapterDeliveryContact$ViewHolder {
        @InjectView(R.id.text_name_delivery_person)
        TextView textNameDeliveryPerson;
        @InjectView(R.id.text_person_delivery_type)
        TextView textPersonDeliveryType;
        @InjectView(R.id.image_phone)
        ImageView imagePhone;

        AdapterDeliveryContact$ViewHolder(View itemView) {
            ButterKnife.inject(this, itemView);
        }
    }
