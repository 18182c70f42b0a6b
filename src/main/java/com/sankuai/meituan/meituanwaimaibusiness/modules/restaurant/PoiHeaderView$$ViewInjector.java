/*
 * Binds the eight PoiHeaderView fields to their views by id through ButterKnife's Finder, each
 * lookup naming its field for error messages.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.phoneview.PoiActIconView;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.customview.RoundImageView;

public class PoiHeaderView$$ViewInjector {
    /**
     * Every lookup fails when its view is missing, so the layout PoiHeaderView inflates must
     * contain all of these ids.
     */
    public static void inject(Finder finder, final PoiHeaderView target, Object source) {
        target.mIvLogo = (RoundImageView) finder.findRequiredView(source, R.id.iv_logo, "field 'mIvLogo'");
        target.mTvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        // The ll_act view must actually be a PoiActIconView, or this cast fails.
        target.mLlAct = (PoiActIconView) finder.findRequiredView(source, R.id.ll_act, "field 'mLlAct'");
        target.mRlRestaurant = (RelativeLayout) finder.findRequiredView(source, R.id.rl_restaurant, "field 'mRlRestaurant'");
        target.mTvPoiQr = (TextView) finder.findRequiredView(source, R.id.tv_poi_qr, "field 'mTvPoiQr'");
        target.mLLPoiQr = (LinearLayout) finder.findRequiredView(source, R.id.ll_poi_qr, "field 'mLLPoiQr'");
        target.mTvStatus = (TextView) finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
        target.mLlStatus = (LinearLayout) finder.findRequiredView(source, R.id.ll_status, "field 'mLlStatus'");
    }

    /**
     * Sets all eight fields to null, so the target holds no view references; the fields need a new
     * inject before further use.
     */
    public static void reset(PoiHeaderView target) {
        target.mIvLogo = null;
        target.mTvName = null;
        target.mLlAct = null;
        target.mRlRestaurant = null;
        target.mTvPoiQr = null;
        target.mLLPoiQr = null;
        target.mTvStatus = null;
        target.mLlStatus = null;
    }
}
