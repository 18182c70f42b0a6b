/*
 * Holds direct references to the views of one order food-info row, so the binder can set text,
 * images, adapters and visibility without repeated lookups. Each field carries the resource id of
 * its view. The constructor hands the holder and the inflated view to ButterKnife, which fills all
 * fields before the binder reads them.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.expandlistview.ExpandListView;

import unnamed.BaseViewHolder;

/**
 * Fields are package-private and read directly by OrderFoodInfoViewBinder, so their types must
 * support the calls the binder makes on them.
 */
class ViewHolder extends BaseViewHolder {

    @InjectView(R.id.rl_food_info)
    RelativeLayout rlFoodInfo;

    @InjectView(R.id.list_food)
    ExpandListView listFood;

    @InjectView(R.id.iv_price_pay_info)
    ImageView ivPricePayInfo;

    @InjectView(R.id.ll_customer_message)
    LinearLayout llCustomerMessage;

    @InjectView(R.id.tv_customer_message)
    TextView tvCustomerMessage;

    @InjectView(R.id.ll_customer_invoice)
    LinearLayout llCustomerInvoice;

    @InjectView(R.id.tv_customer_invoice)
    TextView tvCustomerInvoice;

    @InjectView(R.id.tv_gift_title)
    TextView tvGiftTitle;
    
    @InjectView(R.id.rl_customer_addition)
    LinearLayout rlCustomerAddition;

    @InjectView(R.id.list_gift)
    ExpandListView listGift;

    @InjectView(R.id.list_other_fee)
    ExpandListView listOtherFee;

    @InjectView(R.id.tv_box_price)
    TextView tvBoxPrice;

    @InjectView(R.id.tv_box_price_label)
    TextView tvBoxPriceLabel;

    @InjectView(R.id.rl_box_price)
    RelativeLayout rlBoxPrice;

    @InjectView(R.id.ll_other_fee)
    LinearLayout llOtherFee;

    @InjectView(R.id.view_divider_price_total)
    ImageView dividerPriceTotal;

    @InjectView(R.id.tv_price_total)
    TextView tvPriceTotal;

    @InjectView(R.id.img_folder)
    ImageView imgFolder;

    @InjectView(R.id.ll_food_and_fee)
    LinearLayout llFoodAndFee;

    @InjectView(R.id.layout_fee_detail)
    LinearLayout llFeeDetail;

    @InjectView(R.id.tv_activity_amount)
    TextView tvActivityAmount;

    @InjectView(R.id.tv_commision_amount)
    TextView tvCommisionAmount;

    @InjectView(R.id.iv_activity_detail)
    ImageView ivActivityDetail;

    @InjectView(R.id.layout_activity_item)
    LinearLayout llActivityItem;

    @InjectView(R.id.iv_commision_detail)
    ImageView ivCommisionDetail;

    @InjectView(R.id.rl_revenue_item)
    RelativeLayout rlRevenueItem;

    @InjectView(R.id.tv_revenue_type)
    TextView tvRevenueType;

    @InjectView(R.id.tv_revenue_amount)
    TextView tvRevenueAmount;

    @InjectView(R.id.rl_platform_item)
    RelativeLayout rlPlatformItem;

    @InjectView(R.id.tv_platform_amount)
    TextView tvPlatformAmount;

    @InjectView(R.id.tv_platform_type)
    TextView tvPlatformType;

    @InjectView(R.id.layout_user_pay_item)
    LinearLayout llUserPayItem;

    @InjectView(R.id.tv_userpay_amount)
    TextView tvUserPayAmount;

    @InjectView(R.id.layout_commision_item)
    LinearLayout llCommisionItem;

    /**
     * Declared as a plain View, so the layout may use any widget for this divider.
     */
    @InjectView(R.id.view_divider_other_fee)
    View dividerOtherFee;

    /**
     * Shown or hidden together with llFoodAndFee by updateFoldState.
     */
    @InjectView(R.id.rl_settle_info)
    RelativeLayout rlSettleLayout;

    /**
     * Fields stay null until ButterKnife.inject returns. An id missing from the layout makes
     * construction fail.
     */
    ViewHolder(View view) {
        ButterKnife.inject(this, view);
    }
}
