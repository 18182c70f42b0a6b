/*
 * Binds OrderTodayFragment's six view fields to views found by id under a source, and clears them
 * again. ButterKnife.inject in onCreateView runs inject and ButterKnife.reset in onDestroyView
 * runs reset. The fields are therefore non-null only between those two calls.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordertoday;

import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.modules.order.view.TopTipView;
import com.sankuai.meituan.meituanwaimaibusiness.modules.reminder.view.PageTab;

public class OrderTodayFragment$$ViewInjector {
    public static void inject(Finder finder, final OrderTodayFragment target, Object source) {
        // Each view is required, and the quoted field name labels ButterKnife's error when an id
        // is absent; each cast must match the view's real class.
        target.mImgGit = (ImageView)finder.findRequiredView(source, R.id.img_wm_git, "field \'mImgGit\'");
        target.mLlTip = (TopTipView)finder.findRequiredView(source, R.id.fl_server_msg, "field \'mLlTip\'");
        target.mFrameImgMessage = (FrameLayout)finder.findRequiredView(source, R.id.frame_message, "field \'mFrameImgMessage\'");
        target.imgMessageNewRemind = (ImageView)finder.findRequiredView(source, R.id.room_view, "field \'imgMessageNewRemind\'");
        target.mViewPager = (ViewPager)finder.findRequiredView(source, R.id.viewpager, "field \'mViewPager\'");
        target.mPageTab = (PageTab)finder.findRequiredView(source, R.id.tabs, "field \'mPageTab\'");
    }

    public static void reset(OrderTodayFragment target) {
        // Nulling the fields lets the destroyed view hierarchy be collected while the fragment
        // instance lives on.
        target.mImgGit = null;
        target.mLlTip = null;
        target.mFrameImgMessage = null;
        target.imgMessageNewRemind = null;
        target.mViewPager = null;
        target.mPageTab = null;
    }
}
