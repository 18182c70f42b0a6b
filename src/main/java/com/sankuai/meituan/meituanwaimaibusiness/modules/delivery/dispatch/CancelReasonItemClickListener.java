/*
 * Item-click listener for the cancel-reason list that records the tapped row in
 * CancelLogisticsReasonsActivity, keeping both the raw list position and the matching adapter
 * item.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.dispatch;

import android.view.View;
import android.widget.AdapterView;

final class CancelReasonItemClickListener implements AdapterView.OnItemClickListener {
   final CancelLogisticsReasonsActivity activity;

   CancelReasonItemClickListener(CancelLogisticsReasonsActivity activity) {
      this.activity = activity;
   }

   public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // header views are not selectable reasons
      if(position >= this.activity.mCancelReasonListView.getHeaderViewsCount()) {
         this.activity.mPosition = position;
         // Adapter indices exclude headers, so with one header a tap at position 3 stores
         // mPosition 3 but picks adapter item 2.
         this.activity.mChosedReason = this.activity.mAdapter.getItem(position - this.activity.mCancelReasonListView.getHeaderViewsCount());
      }
   }
}
