/*
 * Assigns CancelLogisticsReasonsActivity's reason list and free-text reason field from the source
 * view, failing through findRequiredView if either id is missing, and nulls both in reset.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.dispatch;

import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;

import com.sankuai.meituan.meituanwaimaibusiness.R;

public class CancelLogisticsReasonsActivity$$ViewInjector {
  public static void inject(Finder finder, final CancelLogisticsReasonsActivity target, Object source) {
    target.mCancelReasonListView = (ListView) finder.findRequiredView(source, R.id.cancel_reason_list, "field 'mCancelReasonListView'");
    target.mEtOtherReason = (EditText) finder.findRequiredView(source, R.id.input_cancel_reason, "field 'mEtOtherReason'");
  }

  public static void reset(CancelLogisticsReasonsActivity target) {
    target.mCancelReasonListView = null;
    target.mEtOtherReason = null;
  }
}
