/*
 * Looks up PoiStatActivity's calendar and eight statistic and link text views in the source by
 * resource id and assigns them to its fields; reset sets the same fields back to null.
 * findRequiredView fails with the given field description when the layout lacks one of these ids,
 * so every id listed must exist in the inflated layout.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.account.statistical;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.calendarcard.CalendarCard;

public class PoiStatActivity$$ViewInjector {
  public static void inject(Finder finder, final PoiStatActivity target, Object source) {
    target.mCalendar = (CalendarCard) finder.findRequiredView(source, R.id.calendar, "field 'mCalendar'");
    target.mTvTotalCount = (TextView) finder.findRequiredView(source, R.id.tv_total_order_count, "field 'mTvTotalCount'");
    target.mTvTotalAmount = (TextView) finder.findRequiredView(source, R.id.tv_total_order_amount, "field 'mTvTotalAmount'");
    target.mTvOnlineCount = (TextView) finder.findRequiredView(source, R.id.tv_online_order_count, "field 'mTvOnlineCount'");
    target.mTvOnlineAmount = (TextView) finder.findRequiredView(source, R.id.tv_online_order_amount, "field 'mTvOnlineAmount'");
    target.mTvOfflineCount = (TextView) finder.findRequiredView(source, R.id.tv_offline_order_count, "field 'mTvOfflineCount'");
    target.mTvOfflineAmount = (TextView) finder.findRequiredView(source, R.id.tv_offline_order_amount, "field 'mTvOfflineAmount'");
    // The order-list view is looked up once and used twice: as the mTvOrderList field and as the
    // target of the click listener that calls goOrderList.
    View view = finder.findRequiredView(source, R.id.tv_order_list, "field 'mTvOrderList' and method 'goOrderList'");
    target.mTvOrderList = (TextView) view;
    view.setOnClickListener(new OrderListClickListener(target));
  }

  /**
   * Clears exactly the fields inject assigned, so the activity keeps no references to the old
   * views.
   */
  public static void reset(PoiStatActivity target) {
    target.mCalendar = null;
    target.mTvTotalCount = null;
    target.mTvTotalAmount = null;
    target.mTvOnlineCount = null;
    target.mTvOnlineAmount = null;
    target.mTvOfflineCount = null;
    target.mTvOfflineAmount = null;
    target.mTvOrderList = null;
  }
}
