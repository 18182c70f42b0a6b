package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordertoday;

import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;

import com.sankuai.meituan.meituanwaimaibusiness.modules.order.view.TopTipView;
import com.sankuai.meituan.meituanwaimaibusiness.modules.reminder.view.PageTab;

public class OrderTodayFragment$$ViewInjector {
    /**
     * findRequiredView throws if the view is missing from the source, naming the field in the
     * message.
     */
    public static void inject(Finder finder, final OrderTodayFragment target, Object source) {
        target.mImgGit = (ImageView)finder.findRequiredView(source, 2131493665, "field \'mImgGit\'");
        target.mLlTip = (TopTipView)finder.findRequiredView(source, 2131493663, "field \'mLlTip\'");
        target.mFrameImgMessage = (FrameLayout)finder.findRequiredView(source, 2131493666, "field \'mFrameImgMessage\'");
        target.imgMessageNewRemind = (ImageView)finder.findRequiredView(source, 2131493668, "field \'imgMessageNewRemind\'");
        target.mViewPager = (ViewPager)finder.findRequiredView(source, 2131493662, "field \'mViewPager\'");
        target.mPageTab = (PageTab)finder.findRequiredView(source, 2131493004, "field \'mPageTab\'");
    }

    /**
     * Nulls every injected view. Code running after this must check views for null.
     */
    public static void reset(OrderTodayFragment target) {
        target.mImgGit = null;
        target.mLlTip = null;
        target.mFrameImgMessage = null;
        target.imgMessageNewRemind = null;
        target.mViewPager = null;
        target.mPageTab = null;
    }
}
