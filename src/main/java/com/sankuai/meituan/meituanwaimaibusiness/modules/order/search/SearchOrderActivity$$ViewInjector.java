/*
 * Binds the activity's six annotated views and clears them again. inject looks up each id with
 * findRequiredView, whose last argument names the field in the error raised if the view is absent,
 * then casts the view to the field's type. reset sets the same six fields back to null. The search
 * box, clear icon and count header are not bound here, because the activity assigns them itself.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.pulltorefresh.PullToRefreshView;

// Generated code from Butter Knife. Do not modify!
public class SearchOrderActivity$$ViewInjector {
  public static void inject(Finder finder, final com.sankuai.meituan.meituanwaimaibusiness.modules.order.search.SearchOrderActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_order_list, "field 'mListView'");
    target.mListView = (ListView) view;
    view = finder.findRequiredView(source, R.id.prv_order_list, "field 'mRefreshView'");
    target.mRefreshView = (PullToRefreshView) view;
    view = finder.findRequiredView(source, R.id.ll_keyword_layout, "field 'mLlKeywordLayout'");
    target.mLlKeywordLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_keyword_pre, "field 'mTvKeywordPre'");
    target.mTvKeywordPre = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_keyword_delivery, "field 'mTvKeywordDelivery'");
    target.mTvKeywordDelivery = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_keyword_payoffline, "field 'mTvKeywordPayOffline'");
    target.mTvKeywordPayOffline = (TextView) view;
  }

  /**
   * After reset, any listener that still touches these fields will throw a NullPointerException.
   */
  public static void reset(com.sankuai.meituan.meituanwaimaibusiness.modules.order.search.SearchOrderActivity target) {
    target.mListView = null;
    target.mRefreshView = null;
    target.mLlKeywordLayout = null;
    target.mTvKeywordPre = null;
    target.mTvKeywordDelivery = null;
    target.mTvKeywordPayOffline = null;
  }
}
