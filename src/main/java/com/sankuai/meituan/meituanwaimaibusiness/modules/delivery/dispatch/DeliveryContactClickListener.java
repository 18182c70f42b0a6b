/*
 * Click listener bound to one Dispatcher; a tap asks AdapterDeliveryContact to call that
 * dispatcher, using the adapter's own context field.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.dispatch;

import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.bean.order.OrderLogistics.Dispatcher;

final class DeliveryContactClickListener implements View.OnClickListener { final Dispatcher dispatcher;
   final AdapterDeliveryContact contact;

   DeliveryContactClickListener(AdapterDeliveryContact contact, Dispatcher dispatcher) {
      this.contact = contact;
      this.dispatcher = dispatcher;
   }

   @Override
   public final void onClick(View v) {
      // The dispatcher is fixed at construction, so each row needs its own listener instance.
      this.contact.callDispatcher(this.contact.context, this.dispatcher);
   }
}
