/*
 * Binds the food, fee and revenue part of an order card in a list. bindViewHolder fills the
 * customer note and invoice rows and the food list, then calls bindOtherFee, bindFeeDetail and
 * bindRevenue, sets the payment icon, attaches a header click listener and applies the fold state
 * last. Whether each row shows depends on the order's orderChargeBusiness fields, and amounts that
 * fail to parse count as zero. Fold state comes from isExpanded, which first checks for a
 * per-order entry in expandStates and otherwise uses the order status and a stored switch;
 * expandTipCount is static and shared by all instances.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;
import com.sankuai.meituan.meituanwaimaibusiness.modules.order.commonadapter.AdapterFavorables;
import com.sankuai.meituan.meituanwaimaibusiness.modules.order.commonadapter.AdapterFoods;
import com.sankuai.meituan.meituanwaimaibusiness.modules.order.commonadapter.AdapterGifts;
import com.sankuai.meituan.meituanwaimaibusiness.modules.order.controller.OrderController;
import com.sankuai.meituan.meituanwaimaibusiness.modules.print.PrintConnectionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BaseItem;
import unnamed.BaseItemBinder;
import unnamed.BaseViewHolder;
import unnamed.DialogUtil;
import unnamed.DisplayUtils;
import unnamed.PhoneValidator;
import unnamed.PreferenceStore;
import unnamed.Logger;
import unnamed.ResourceFormatter;

public final class OrderFoodInfoViewBinder extends BaseItemBinder {

    /**
     * Static, so one count is shared by every binder instance. showExpandTip raises it and sets it
     * back to 0 each time it reaches 3 and the dialog is shown.
     */
    public static int expandTipCount = 0;
    /**
     * Per-order fold choices keyed by order.view_id. An entry here overrides the status-based
     * default in isExpanded.
     */
    Map<Long, Boolean> expandStates = new HashMap<Long, Boolean>();

    /**
     * Passes true as the default to get and unboxes the returned value as a Boolean.
     */
    static boolean isExpandSwitchOn() {
        return (Boolean) PreferenceStore.getInstance().get("pref_expand_switch", true);
    }

    /**
     * Shows the list only when it holds at least one entry. Null and empty lists both hide it with
     * GONE, so the row takes no space.
     */
    private static void setListVisibility(ListView view, List<?> list) {
        boolean valid = false;
        if (list != null && list.size() > 0) {
            valid = true;
        }

        view.setVisibility(valid ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns a recorded choice when one exists. Otherwise it returns true only for status 2, 8 or
     * 9 while the switch is on: status 8 with the switch off gives false, and status 4 gives false
     * either way. The final return is reached only in the true case, because expanded is never
     * reassigned.
     */
    boolean isExpanded(Order order) {
        boolean expanded = true;

        // 有状态记录，按照原来的走
        if (expandStates.containsKey(order.view_id)) {
            return expandStates.get(order.view_id);
        }

        // 无记录时：仅状态为 2、8、9 且展开开关打开时返回 true
        if ((order.order_status != 2
                && order.order_status != 8
                && order.order_status != 9)
                || !isExpandSwitchOn()) {
            return false;
        }

        return expanded;
    }

    /**
     * A true result from isExpanded shows the fold-down icon and hides both the food/fee block and
     * the settlement block. A false result shows both blocks with the fold-up icon. These two
     * blocks are set nowhere else in this class.
     */
    void updateFoldState(ViewHolder holder, Order order) {

        if (isExpanded(order)) {
            holder.imgFolder.setImageResource(R.drawable.ic_order_fold_down);
            holder.llFoodAndFee.setVisibility(View.GONE);
            holder.rlSettleLayout.setVisibility(View.GONE);
        } else {
            holder.imgFolder.setImageResource(R.drawable.ic_order_fold_up);
            holder.llFoodAndFee.setVisibility(View.VISIBLE);
            holder.rlSettleLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the other-fee block when the box price is positive or gift details exist. Inside the
     * block, the box price row and its divider appear only for a positive price, and the gift list
     * and title only for a non-empty gift list. For example, box price "0" with two gifts shows
     * the block with only the gift part.
     */
    private void bindOtherFee(ViewHolder holder, Order order, Context context) {

        float boxPrice = 0;
        try {
            // A null or non-numeric total throws, is logged, and leaves boxPrice at 0, which hides
            // the box price row.
            boxPrice = Float.valueOf(order.price_box_price_total);
        } catch (Exception e) {
            Logger.error("Catch Exception: " + e);
        }

        if (boxPrice <= 0 && (order.orderChargeBusiness == null || order.orderChargeBusiness.giftDetails == null
                || order.orderChargeBusiness.giftDetails.size() <= 0)) {
            holder.llOtherFee.setVisibility(View.GONE);
            return;
        }

        holder.llOtherFee.setVisibility(View.VISIBLE);

        if (boxPrice <= 0) {
            holder.rlBoxPrice.setVisibility(View.GONE);

            holder.dividerOtherFee.setVisibility(View.GONE);
        } else {
            holder.rlBoxPrice.setVisibility(View.VISIBLE);

            holder.dividerOtherFee.setVisibility(View.VISIBLE);
            holder.tvBoxPrice.setText(PhoneValidator.formatAmount(boxPrice));
            holder.tvBoxPriceLabel.setText(ResourceFormatter.format("%1$s\u8d39", 3));
        }

        if (order.orderChargeBusiness != null && order.orderChargeBusiness.giftDetails != null
                && order.orderChargeBusiness.giftDetails.size() > 0) {
            // The list view is reused across binds, so an existing AdapterGifts is refilled and
            // notified in place. Any other adapter, including none, is replaced with a new one.
            ListAdapter adapter = holder.listGift.getAdapter();
            if (adapter instanceof AdapterGifts) {
                ((AdapterGifts) adapter).setGifts(order.orderChargeBusiness.giftDetails);
                ((AdapterGifts) adapter).notifyDataSetChanged();
            } else {
                adapter = new AdapterGifts(context);
                ((AdapterGifts) adapter).setGifts(order.orderChargeBusiness.giftDetails);
                holder.listGift.setAdapter((AdapterGifts) adapter);
            }
            setListVisibility(holder.listGift, order.orderChargeBusiness.giftDetails);
            // Inside this branch the size check always passes, so the title shows whenever gifts
            // exist.
            holder.tvGiftTitle.setVisibility(order.orderChargeBusiness.giftDetails.size() > 0 ? View.VISIBLE
                    : View.GONE);
        } else {
            holder.listGift.setVisibility(View.GONE);
            holder.tvGiftTitle.setVisibility(View.GONE);
        }
    }

    // 在打印状态为 3、开关打开且当前未收起时计数，每满 3 次弹出一次前往设置的提示
    void showExpandTip(Context context, Order order) {
        // The counter advances only when all three conditions hold. If they hold on every call,
        // the third call shows the dialog and resets the counter, so the next dialog needs three
        // more calls. The context is cast to Activity, so callers must pass an Activity.
        if (PrintConnectionManager.getInstance().getState() == 3 && isExpandSwitchOn() && !isExpanded(order)) {
            expandTipCount++;
            if (expandTipCount >= 3) {
                DialogUtil.showDialog((Activity) context, null,
                        "\u5728\"\u8bbe\u7f6e\"\u9875\u9762\u53ef\u4fee\u6539\u5546\u54c1\u4fe1\u606f\u7edf\u4e00\u5c55\u5f00",
                        "\u524d\u5f80\u8bbe\u7f6e", new OpenMainPageListener(this, context), "\u6211\u77e5\u9053\u4e86", null);
                expandTipCount = 0;
            }
        }
    }

    /**
     * Builds a dialog whose title and second message line are drawn at size 20 in the black text
     * color, and whose first line is drawn at size 18 in the light color. All sizes go through
     * DisplayUtils.toPixelSize.
     */
    void showChargeDialog(String title, Context context, String firstLine, String secondLine) {
        SpannableString titleText = new SpannableString(title);
        titleText.setSpan(new AbsoluteSizeSpan(DisplayUtils.toPixelSize(context, 20.0F)), 0, title.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        titleText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.food_text_black)), 0, title.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // The second-line span starts at message.length() - secondLine.length(). With firstLine
        // "ab" and secondLine "xyz", message has 6 chars, the first span covers 0–2 and the second
        // 3–6, and the joining newline at index 2 stays unstyled.
        String message = firstLine + "\n" + secondLine;
        SpannableString messageText = new SpannableString(message);
        messageText.setSpan(new AbsoluteSizeSpan(DisplayUtils.toPixelSize(context, 18.0F)), 0, firstLine.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        messageText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.food_text_light)), 0,
                firstLine.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        messageText.setSpan(new AbsoluteSizeSpan(DisplayUtils.toPixelSize(context, 20.0F)),
                message.length() - secondLine.length(), message.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        messageText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.food_text_black)),
                message.length() - secondLine.length(), message.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        String buttonLabel = "\u77e5\u9053\u4e86";
        SpannableString buttonText = new SpannableString(buttonLabel);
        buttonText.setSpan(new AbsoluteSizeSpan(DisplayUtils.toPixelSize(context, 20.0F)), 0, buttonLabel.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        buttonText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.order_dialog_button)), 0,
                buttonLabel.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // The positive button text carries its own size and color spans, and its click goes to
        // EmptyDialogListener.
        new AlertDialog.Builder(context).setTitle(titleText).setMessage(messageText)
                .setPositiveButton(buttonText, new EmptyDialogListener(this)).create().show();
    }

    /**
     * Without orderChargeBusiness the defaults apply: isDowngrade true, an empty food amount and a
     * shipping fee of 0. In that case only the downgrade path runs, the discount list's visibility
     * is left as it was, and the user-pay row is hidden. In the downgrade path discounts are
     * listed and the fee detail block is hidden; otherwise the activity, commission and shipping
     * rows are each decided on their own.
     */
    private void bindFeeDetail(ViewHolder holder, Order order, Context context) {

        List activityDetails = new ArrayList();
        List commisionDetails = new ArrayList();

        boolean isDowngrade = true;
        String foodAmount = "";
        float shippingfee = 0;
        if (order.orderChargeBusiness != null) {
            isDowngrade = order.orderChargeBusiness.isDowngrade;
            activityDetails = order.orderChargeBusiness.activityDetails;
            commisionDetails = order.orderChargeBusiness.commisionDetails;
            foodAmount = order.orderChargeBusiness.foodAmount;
            try {
                // A null or unparsable fee is printed and leaves shippingfee at 0, which hides the
                // user-pay row in both paths.
                shippingfee = Float.parseFloat(order.orderChargeBusiness.shippingFee);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        holder.tvPriceTotal.setText(PhoneValidator.formatAmount(foodAmount));
        if (isDowngrade) {
            if (order.orderChargeBusiness != null) {
                ListAdapter adapter = holder.listOtherFee.getAdapter();
                if (adapter instanceof AdapterFavorables) {
                    ((AdapterFavorables) adapter).setFavorables(order.orderChargeBusiness.discounts);
                } else {
                    holder.listOtherFee.setAdapter(new AdapterFavorables(order.orderChargeBusiness.discounts, context));
                }
                setListVisibility(holder.listOtherFee, order.orderChargeBusiness.discounts);
            }
            holder.llFeeDetail.setVisibility(View.GONE);
            // shippingfee can only be above 0 when orderChargeBusiness is non-null, so the else
            // branch reads shippingFee only when that object exists.
            if (shippingfee <= 0) {
                holder.llUserPayItem.setVisibility(View.GONE);
            } else {
                holder.llUserPayItem.setVisibility(View.VISIBLE);
                holder.tvUserPayAmount.setText(PhoneValidator.formatAmount(order.orderChargeBusiness.shippingFee));
            }
        } else {
            holder.listOtherFee.setVisibility(View.GONE);
            holder.llFeeDetail.setVisibility(View.VISIBLE);

            if (order.orderChargeBusiness != null) {
                float activityAmount = 0;
                // An unparsable activity or commission amount is left at 0 without logging, which
                // hides its row.
                try {
                    activityAmount = Float.parseFloat(order.orderChargeBusiness.activityAmount);
                } catch (Exception e) {
                }
                
                float commisionAmount = 0;
                try {
                    commisionAmount = Float.parseFloat(order.orderChargeBusiness.commisionAmount);
                } catch (Exception e) {
                }
                
                if (activityAmount == 0) {
                    holder.llActivityItem.setVisibility(View.GONE);
                } else {
                    holder.llActivityItem.setVisibility(View.VISIBLE);
                    holder.tvActivityAmount.setText(PhoneValidator.formatSignedAmount(order.orderChargeBusiness.activityAmount));
                    // The detail icon's listener is set on every bind, so it carries the order and
                    // detail list now shown. The commission icon below works the same way.
                    holder.ivActivityDetail.setOnClickListener(new ActivityChargeClickListener(this, context, order, activityDetails));

                }
                if (commisionAmount == 0) {
                    holder.llCommisionItem.setVisibility(View.GONE);
                } else {
                    holder.llCommisionItem.setVisibility(View.VISIBLE);
                    holder.tvCommisionAmount.setText(PhoneValidator.formatSignedAmount(order.orderChargeBusiness.commisionAmount));

                    holder.ivCommisionDetail.setOnClickListener(new CommissionChargeClickListener(this, context, order, commisionDetails));
                }

                // 骑手付款或在线支付的订单不显示配送费，配送类型为 1003、0000 的除外
                if ((order.orderChargeBusiness.isRiderPay || OrderController.isOnlinePay(order))
                        && !"1003".equals(order.orderChargeBusiness.shippingType)
                        && !"0000".equals(order.orderChargeBusiness.shippingType)
                        || shippingfee <= 0) {

                    holder.llUserPayItem.setVisibility(View.GONE);
                } else {
                    holder.llUserPayItem.setVisibility(View.VISIBLE);

                    holder.tvUserPayAmount.setText(PhoneValidator.formatAmount(order.orderChargeBusiness.shippingFee));
                }

            }
        }


    }

    /**
     * Picks the revenue label, color and amount by payment kind. Rider pay shows riderPayment and
     * returns early with the platform row hidden. Online uses userOnlinePayAfter when downgraded
     * and settleAmount otherwise, and offline shows userPayAmount. The platform row then shows
     * only for offline, non-downgraded orders with a positive collected amount.
     */
    private void bindRevenue(ViewHolder holder, Order order, Context context) {
        if (order.orderChargeBusiness == null) {
            holder.rlRevenueItem.setVisibility(View.GONE);
            holder.rlPlatformItem.setVisibility(View.GONE);
            return;
        }

        holder.rlRevenueItem.setVisibility(View.VISIBLE);

        boolean isRiderPay = order.orderChargeBusiness.isRiderPay;
        boolean isDowngrade = order.orderChargeBusiness.isDowngrade;

        if (isRiderPay) {
            holder.tvRevenueType.setText(context.getResources().getString(R.string.order_revenue_rider_pay));
            holder.tvRevenueAmount.setTextColor(context.getResources().getColor(R.color.order_revenue_offline));
            holder.tvRevenueAmount.setText(PhoneValidator.formatAmount(order.orderChargeBusiness.riderPayment));

            holder.rlPlatformItem.setVisibility(View.GONE);
            return;
        }


        if (OrderController.isOnlinePay(order)) {

            holder.tvRevenueAmount.setTextColor(context.getResources().getColor(R.color.order_revenue_online));
            if (isDowngrade) {
                holder.tvRevenueType.setText(context.getResources().getString(R.string.order_revenue_downgrade));
                holder.tvRevenueAmount.setText(PhoneValidator.formatAmount(order.orderChargeBusiness.userOnlinePayAfter));
            } else {
                holder.tvRevenueType.setText(context.getResources().getString(R.string.order_revenue_expected));
                holder.tvRevenueAmount.setText(PhoneValidator.formatAmount(order.orderChargeBusiness.settleAmount));
            }

        } else {
            holder.tvRevenueType.setText(context.getResources().getString(R.string.order_revenue_offline));
            holder.tvRevenueAmount.setTextColor(context.getResources().getColor(R.color.order_revenue_offline));
            holder.tvRevenueAmount.setText(PhoneValidator.formatAmount(order.orderChargeBusiness.userPayAmount));

        }

        if (OrderController.isOnlinePay(order)) {
            holder.rlPlatformItem.setVisibility(View.GONE);
        } else {
            float offlineOrderSkPayAmount = 0;
            try {
                // A parse failure leaves 0. The !(x > 0) test below also hides the row for NaN:
                // parsing "NaN" yields NaN, and NaN > 0 is false.
                offlineOrderSkPayAmount = Float.parseFloat(order.orderChargeBusiness.offlineOrderSkPayAmount);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (isDowngrade || !(offlineOrderSkPayAmount > 0)) {
                holder.rlPlatformItem.setVisibility(View.GONE);
            } else {
                holder.rlPlatformItem.setVisibility(View.VISIBLE);
                holder.tvPlatformType.setText(context.getResources().getString(R.string.order_platform_collect));
                holder.tvPlatformAmount.setText(PhoneValidator.formatAmount(order.orderChargeBusiness.offlineOrderSkPayAmount));
            }
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.view_order_food_info;
    }

    @Override
    public final BaseViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public final void bindViewHolder(BaseViewHolder baseViewHolder, BaseItem item) {
        ViewHolder holder = (ViewHolder) baseViewHolder;
        Context context = item.context;
        Order order = (Order) item.data;

        if (!TextUtils.isEmpty(order.customer_message) || !TextUtils.isEmpty(order.invoice_title)) {
            holder.rlCustomerAddition.setVisibility(View.VISIBLE);

            if (TextUtils.isEmpty(order.customer_message)) {
                holder.llCustomerMessage.setVisibility(View.GONE);
            } else {
                holder.tvCustomerMessage.setText(order.customer_message);
                holder.llCustomerMessage.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(order.invoice_title)) {
                holder.llCustomerInvoice.setVisibility(View.GONE);
            } else {
                holder.tvCustomerInvoice.setText(order.invoice_title);
                holder.llCustomerInvoice.setVisibility(View.VISIBLE);
            }
        } else {
            holder.rlCustomerAddition.setVisibility(View.GONE);
        }

        // Same reuse rule as the gift list: a recycled holder keeps its AdapterFoods, which is
        // refilled and notified in place.
        ListAdapter adapter = holder.listFood.getAdapter();

        if (adapter instanceof AdapterFoods) {
            ((AdapterFoods) adapter).setFoods(order.foodList);
            ((AdapterFoods) adapter).notifyDataSetChanged();
        } else {
            adapter = new AdapterFoods(order.foodList, context);
            holder.listFood.setAdapter((AdapterFoods) adapter);
        }
        setListVisibility(holder.listFood, order.foodList);

        bindOtherFee(holder, order, context);

        bindFeeDetail(holder, order, context);

        bindRevenue(holder, order, context);

        // Online orders show an icon only when the order is large. Offline orders always show one,
        // either the large or the normal offline icon.
        if (OrderController.isOnlinePay(order)) {
            if (order.isLargeAmountOrder) {
                holder.ivPricePayInfo.setVisibility(View.VISIBLE);
                holder.ivPricePayInfo.setImageResource(R.drawable.ic_order_pay_online_large);
            } else {
                holder.ivPricePayInfo.setVisibility(View.GONE);
            }
        } else {
            holder.ivPricePayInfo.setVisibility(View.VISIBLE);

            if (order.isLargeAmountOrder) {

                holder.ivPricePayInfo.setImageResource(R.drawable.ic_order_pay_offline_large);
            } else {

                holder.ivPricePayInfo.setImageResource(R.drawable.ic_order_pay_offline);
            }
        }

        // A new listener is attached on every bind and replaces the one from the previously bound
        // order, so a recycled row toggles the order it now shows.
        holder.rlFoodInfo.setOnClickListener(new FoodFoldClickListener(this, order, context, holder));

        // Runs after all content is bound. None of the fee helpers touches llFoodAndFee or
        // rlSettleLayout, so they cannot override the fold state set here.
        updateFoldState(holder, order);
    }
}
