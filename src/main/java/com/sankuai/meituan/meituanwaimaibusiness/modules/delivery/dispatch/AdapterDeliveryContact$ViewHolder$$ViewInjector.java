/*
 * Assigns a delivery-contact row's name text, delivery-type text and phone icon into an
 * AdapterDeliveryContact$ViewHolder from the source view, and nulls all three in reset.
 * findRequiredView fails with the given field description when the row layout lacks any of these
 * ids.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.dispatch;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.sankuai.meituan.meituanwaimaibusiness.R;

public class AdapterDeliveryContact$ViewHolder$$ViewInjector {
  public static void inject(Finder finder, final AdapterDeliveryContact$ViewHolder target, Object source) {
    target.textNameDeliveryPerson = (TextView) finder.findRequiredView(source, R.id.text_name_delivery_person, "field 'textNameDeliveryPerson'");
    target.textPersonDeliveryType = (TextView) finder.findRequiredView(source, R.id.text_person_delivery_type, "field 'textPersonDeliveryType'");
    target.imagePhone = (ImageView) finder.findRequiredView(source, R.id.image_phone, "field 'imagePhone'");
  }

  public static void reset(AdapterDeliveryContact$ViewHolder target) {
    target.textNameDeliveryPerson = null;
    target.textPersonDeliveryType = null;
    target.imagePhone = null;
  }
}
