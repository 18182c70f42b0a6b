package com.sankuai.meituan.meituanwaimaibusiness.modules.order.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.sankuai.meituan.meituanwaimaibusiness.util.widget.pulltorefresh.PullToRefreshView;

// Generated code from Butter Knife. Do not modify!
public class SearchOrderActivity$$ViewInjector {
  /**
   * Binds the six annotated fields. findRequiredView fails when a view is missing, so the layout
   * must contain all six ids.
   */
  public static void inject(Finder finder, final com.sankuai.meituan.meituanwaimaibusiness.modules.order.search.SearchOrderActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131492965, "field 'mListView'");
    target.mListView = (ListView) view;
    view = finder.findRequiredView(source, 2131493039, "field 'mRefreshView'");
    target.mRefreshView = (PullToRefreshView) view;
    view = finder.findRequiredView(source, 2131493346, "field 'mLlKeywordLayout'");
    target.mLlKeywordLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, 2131493347, "field 'mTvKeywordPre'");
    target.mTvKeywordPre = (TextView) view;
    view = finder.findRequiredView(source, 2131493348, "field 'mTvKeywordDelivery'");
    target.mTvKeywordDelivery = (TextView) view;
    view = finder.findRequiredView(source, 2131493349, "field 'mTvKeywordPayOffline'");
    target.mTvKeywordPayOffline = (TextView) view;
  }

  /**
   * Nulls every bound field. Anything that touches these views afterwards would get null.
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
