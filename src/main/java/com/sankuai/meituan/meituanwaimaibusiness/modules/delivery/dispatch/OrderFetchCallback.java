/*
 * Receives the order fetched by refreshOrder, stores it in the activity and repeats the comment
 * search and setup; errors and non-Order responses are ignored.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.dispatch;

import com.android.volley.VolleyError;
import com.sankuai.meituan.meituanwaimaibusiness.base.ResponseCallback;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;

final class OrderFetchCallback implements ResponseCallback {
   final LogisticsCommentActivity activity;

   OrderFetchCallback(LogisticsCommentActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onSuccess(Object response) {
      if(response instanceof Order) {
         Order order = (Order)response;
         this.activity.mOrder = order;
         // Both calls run, so initData runs here and again when the search succeeds.
         this.activity.getLogisticComment();
         this.activity.initData();
      }

   }

   @Override
   public final void onError(VolleyError e) {
   }
}
