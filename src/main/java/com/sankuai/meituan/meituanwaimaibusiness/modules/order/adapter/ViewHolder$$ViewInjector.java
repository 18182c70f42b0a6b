/*
 * Connects a ViewHolder to the views of its layout through ButterKnife. inject looks up each
 * field's view by resource id with findRequiredView and casts it to the field's type; reset sets
 * every one of those fields back to null. ButterKnife.inject, called in ViewHolder's constructor,
 * reaches this class by its name, so the fields are filled before the holder is handed to the
 * binder.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.expandlistview.ExpandListView;

public class ViewHolder$$ViewInjector {
    /**
     * findRequiredView fails when an id is absent from source, and the quoted field name goes into
     * that failure's message, so every id listed here must exist in the layout. Each cast must
     * also match the layout's actual widget type, or binding throws a ClassCastException; for
     * example, the view behind rl_customer_addition must be a LinearLayout.
     */
    public static void inject(ButterKnife.Finder finder, ViewHolder target, Object source) {
        target.rlFoodInfo = (RelativeLayout) finder.findRequiredView(source, R.id.rl_food_info, "field 'rlFoodInfo'");
        target.tvCustomerMessage = (TextView) finder.findRequiredView(source, R.id.tv_customer_message, "field 'tvCustomerMessage'");
        target.tvCustomerInvoice = (TextView) finder.findRequiredView(source, R.id.tv_customer_invoice, "field 'tvCustomerInvoice'");
        target.llCustomerMessage = (LinearLayout) finder.findRequiredView(source, R.id.ll_customer_message, "field 'llCustomerMessage'");
        target.llCustomerInvoice = (LinearLayout) finder.findRequiredView(source, R.id.ll_customer_invoice, "field 'llCustomerInvoice'");
        target.rlCustomerAddition = (LinearLayout) finder.findRequiredView(source, R.id.rl_customer_addition, "field 'rlCustomerAddition'");
        target.listFood = (ExpandListView) finder.findRequiredView(source, R.id.list_food, "field 'listFood'");
        target.listGift = (ExpandListView) finder.findRequiredView(source, R.id.list_gift, "field 'listGift'");
        target.listOtherFee = (ExpandListView) finder.findRequiredView(source, R.id.list_other_fee, "field 'listOtherFee'");
        target.tvBoxPrice = (TextView) finder.findRequiredView(source, R.id.tv_box_price, "field 'tvBoxPrice'");
        target.tvBoxPriceLabel = (TextView) finder.findRequiredView(source, R.id.tv_box_price_label, "field 'tvBoxPriceLabel'");
        target.rlBoxPrice = (RelativeLayout) finder.findRequiredView(source, R.id.rl_box_price, "field 'rlBoxPrice'");
        target.llOtherFee = (LinearLayout) finder.findRequiredView(source, R.id.ll_other_fee, "field 'llOtherFee'");
        target.dividerPriceTotal = (ImageView) finder.findRequiredView(source, R.id.view_divider_price_total, "field 'dividerPriceTotal'");
        target.tvPriceTotal = (TextView) finder.findRequiredView(source, R.id.tv_price_total, "field 'tvPriceTotal'");
        target.ivPricePayInfo = (ImageView) finder.findRequiredView(source, R.id.iv_price_pay_info, "field 'ivPricePayInfo'");
        target.llFoodAndFee = (LinearLayout) finder.findRequiredView(source, R.id.ll_food_and_fee, "field 'llFoodAndFee'");
        target.imgFolder = (ImageView) finder.findRequiredView(source, R.id.img_folder, "field 'imgFolder'");
        target.tvGiftTitle = (TextView) finder.findRequiredView(source, R.id.tv_gift_title, "field 'tvGiftTitle'");
        // The field name and the id name differ here, and also for rlSettleLayout
        // (rl_settle_info). A rename must keep each pair in step across this class, ViewHolder's
        // annotations and the layout.
        target.llFeeDetail = (LinearLayout) finder.findRequiredView(source, R.id.layout_fee_detail, "field 'llFeeDetail'");
        target.tvActivityAmount = (TextView) finder.findRequiredView(source, R.id.tv_activity_amount, "field 'tvActivityAmount'");
        target.tvCommisionAmount = (TextView) finder.findRequiredView(source, R.id.tv_commision_amount, "field 'tvCommisionAmount'");
        target.ivActivityDetail = (ImageView) finder.findRequiredView(source, R.id.iv_activity_detail, "field 'ivActivityDetail'");
        target.llActivityItem = (LinearLayout) finder.findRequiredView(source, R.id.layout_activity_item, "field 'llActivityItem'");
        target.ivCommisionDetail = (ImageView) finder.findRequiredView(source, R.id.iv_commision_detail, "field 'ivCommisionDetail'");
        target.rlRevenueItem = (RelativeLayout) finder.findRequiredView(source, R.id.rl_revenue_item, "field 'rlRevenueItem'");
        target.tvRevenueType = (TextView) finder.findRequiredView(source, R.id.tv_revenue_type, "field 'tvRevenueType'");
        target.tvRevenueAmount = (TextView) finder.findRequiredView(source, R.id.tv_revenue_amount, "field 'tvRevenueAmount'");
        target.rlPlatformItem = (RelativeLayout) finder.findRequiredView(source, R.id.rl_platform_item, "field 'rlPlatformItem'");
        target.tvPlatformAmount = (TextView) finder.findRequiredView(source, R.id.tv_platform_amount, "field 'tvPlatformAmount'");
        target.tvPlatformType = (TextView) finder.findRequiredView(source, R.id.tv_platform_type, "field 'tvPlatformType'");
        target.llUserPayItem = (LinearLayout) finder.findRequiredView(source, R.id.layout_user_pay_item, "field 'llUserPayItem'");
        target.tvUserPayAmount = (TextView) finder.findRequiredView(source, R.id.tv_userpay_amount, "field 'tvUserPayAmount'");
        target.llCommisionItem = (LinearLayout) finder.findRequiredView(source, R.id.layout_commision_item, "field 'llCommisionItem'");
        // No cast is needed, because dividerOtherFee is declared as a plain View; the binder only
        // toggles its visibility.
        target.dividerOtherFee = finder.findRequiredView(source, R.id.view_divider_other_fee, "field 'dividerOtherFee'");
        target.rlSettleLayout = (RelativeLayout) finder.findRequiredView(source, R.id.rl_settle_info, "field 'rlSettleLayout'");
    }

    /**
     * Clears every field assigned in inject, in the same order, so the holder stops referencing
     * the views. A new field must be added both here and in inject.
     */
    public static void reset(ViewHolder target) {
        target.rlFoodInfo = null;
        target.tvCustomerMessage = null;
        target.tvCustomerInvoice = null;
        target.llCustomerMessage = null;
        target.llCustomerInvoice = null;
        target.rlCustomerAddition = null;
        target.listFood = null;
        target.listGift = null;
        target.listOtherFee = null;
        target.tvBoxPrice = null;
        target.tvBoxPriceLabel = null;
        target.rlBoxPrice = null;
        target.llOtherFee = null;
        target.dividerPriceTotal = null;
        target.tvPriceTotal = null;
        target.ivPricePayInfo = null;
        target.llFoodAndFee = null;
        target.imgFolder = null;
        target.tvGiftTitle = null;
        target.llFeeDetail = null;
        target.tvActivityAmount = null;
        target.tvCommisionAmount = null;
        target.ivActivityDetail = null;
        target.llActivityItem = null;
        target.ivCommisionDetail = null;
        target.rlRevenueItem = null;
        target.tvRevenueType = null;
        target.tvRevenueAmount = null;
        target.rlPlatformItem = null;
        target.tvPlatformAmount = null;
        target.tvPlatformType = null;
        target.llUserPayItem = null;
        target.tvUserPayAmount = null;
        target.llCommisionItem = null;
        target.dividerOtherFee = null;
        target.rlSettleLayout = null;
    }
}
