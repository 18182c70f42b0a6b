/*
 * Binds SettingFragment's views from a layout root and wires each click target to a listener
 * object that wraps the fragment. inject looks up every id as a required view. It stores ten of
 * the views in fragment fields, keeps eight others only as locals, then attaches twelve click
 * listeners. reset nulls the ten stored fields so the fragment stops referring to released views.
 * The text passed with each lookup names the field or method to report when the view is absent
 * from the layout.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.PoiHeaderView;

import org.jraf.android.backport.switchwidget.Switch;

public class SettingFragment$$ViewInjector
{
    /**
     * The source is the root view that the fragment inflated; every lookup below is required, so a
     * layout missing any of these ids makes inject fail instead of leaving a field null.
     */
    public static void inject(ButterKnife.Finder finder, SettingFragment fragment, Object source)
    {
        fragment.mTvCurrentVersion = ((TextView)finder.findRequiredView(source, R.id.tv_current_version, "field 'mTvCurrentVersion'"));
        fragment.mTvNotifyState = ((TextView)finder.findRequiredView(source, R.id.tv_notify_state, "field 'mTvNotifyState'"));
        // The cast is to the backport Switch, not android.widget.Switch, so the layout must use
        // the same widget class or this line throws ClassCastException.
        fragment.mSwitchExpandFoodInfo = ((Switch)finder.findRequiredView(source, R.id.switch_expand_food_info, "field 'mSwitchExpandFoodInfo' and method 'setExpandFoodInfo'"));
        fragment.mExpandInfoView = finder.findRequiredView(source, R.id.expand_info, "field 'mExpandInfoView'");
        // Stored as well as clicked, because refreshVisibility shows or hides this row depending
        // on how many stores are saved.
        fragment.llExchangeRestaurant = ((LinearLayout)finder.findRequiredView(source, R.id.ll_exchange_restaurant, "field 'llExchangeRestaurant' and method 'changeRestaurant'"));
        fragment.mDividerExpandFoodinfo = finder.findRequiredView(source, R.id.divider_expand_foodinfo, "field 'mDividerExpandFoodinfo'");
        fragment.mSelfIn = finder.findRequiredView(source, R.id.ll_self_in, "field 'mSelfIn' and method 'goToSelfIn'");
        // PoiHeaderView is filled by the fragment's onStart through bind when stored store info
        // exists.
        fragment.mRlPoiInfo = ((PoiHeaderView)finder.findRequiredView(source, R.id.rl_poi_info, "field 'mRlPoiInfo'"));
        fragment.mLlCenterService = ((LinearLayout)finder.findRequiredView(source, R.id.ll_center_service, "field 'mLlCenterService' and method 'goToService'"));
        fragment.mDividerService = finder.findRequiredView(source, R.id.divider_service, "field 'mDividerService'");
        // The eight views from here on are bound only to a click method. They are never stored on
        // the fragment, so reset has nothing to clear for them.
        View restaurantView = finder.findRequiredView(source, R.id.rl_restaurant_info, "method 'goToRestaurant'");
        View noticeSettingView = finder.findRequiredView(source, R.id.rl_notify_setting, "method 'goToNoticeSetting'");
        View printSettingView = finder.findRequiredView(source, R.id.rl_print_setting, "method 'goToPrintSetting'");
        View checkUpdateView = finder.findRequiredView(source, R.id.ll_checkout, "method 'checkUpdate'");
        View feedbackView = finder.findRequiredView(source, R.id.rl_feedback, "method 'goToFeedback'");
        View contactBdView = finder.findRequiredView(source, R.id.ll_shang_hu_yun_ying, "method 'onClickContactBd'");
        View currentAccountView = finder.findRequiredView(source, R.id.rl_cureent_account, "method 'goToCurrentAccount'");
        View logoutView = finder.findRequiredView(source, R.id.tv_logout, "method 'logout'");
        // Listeners are attached only after every lookup has succeeded, so a missing view aborts
        // inject before any click handler is set.
        fragment.mSwitchExpandFoodInfo.setOnClickListener(new ExpandFoodInfoClickListener(fragment));
        fragment.llExchangeRestaurant.setOnClickListener(new ChangeRestaurantClickListener(fragment));
        fragment.mSelfIn.setOnClickListener(new SelfInClickListener(fragment));
        fragment.mLlCenterService.setOnClickListener(new ServiceClickListener(fragment));
        restaurantView.setOnClickListener(new RestaurantClickListener(fragment));
        noticeSettingView.setOnClickListener(new NoticeSettingClickListener(fragment));
        printSettingView.setOnClickListener(new PrintSettingClickListener(fragment));
        checkUpdateView.setOnClickListener(new CheckUpdateClickListener(fragment));
        feedbackView.setOnClickListener(new FeedbackClickListener(fragment));
        contactBdView.setOnClickListener(new ContactBdClickListener(fragment));
        currentAccountView.setOnClickListener(new CurrentAccountClickListener(fragment));
        logoutView.setOnClickListener(new LogoutClickListener(fragment));
    }

    /**
     * Clears only the ten stored fields. The click listeners stay on the views themselves and go
     * away with the view hierarchy.
     */
    public static void reset(SettingFragment fragment)
    {
        fragment.mTvCurrentVersion = null;
        fragment.mTvNotifyState = null;
        fragment.mSwitchExpandFoodInfo = null;
        fragment.mExpandInfoView = null;
        fragment.llExchangeRestaurant = null;
        fragment.mDividerExpandFoodinfo = null;
        fragment.mSelfIn = null;
        fragment.mRlPoiInfo = null;
        fragment.mLlCenterService = null;
        fragment.mDividerService = null;
    }
}
