/*
 * Keeps LogisticsCommentActivity.mSelectList in step with the reason labels picked in the flow
 * layout, and toggles the low-rating prompt as the selection becomes non-empty or empty.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.dispatch;

import android.view.View;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.flowlayout.FlowSelectListener;

final class FlowChooseListener implements FlowSelectListener {
   final LogisticsCommentActivity activity;

   FlowChooseListener(LogisticsCommentActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void clear() {
      this.activity.mSelectList.clear();
   }

   @Override
   public final void addSelected(int position) {
      this.activity.mSelectList.add(Integer.valueOf(position));
      // After an add the list can't be empty, so this always hides the prompt.
      if(this.activity.mSelectList.size() > 0) {
         this.activity.mTxtCommentPromot.setVisibility(View.GONE);
      }

   }

   @Override
   public final void removeSelected(int position) {
      // Boxing picks List.remove(Object), which deletes the first equal value; remove(int) would
      // delete by index instead.
      this.activity.mSelectList.remove(new Integer(position));
      if(this.activity.mSelectList.size() == 0) {
         this.activity.mTxtCommentPromot.setVisibility(View.VISIBLE);
      }

   }
}
