/*
 * Fills the basic section of one order row: tip labels split across two flow layouts, order
 * number, shortened customer name, delivery time, phone with a changed-number icon, status,
 * address with distance or warning, cancel reason and a marker. bindViewHolder unpacks an
 * OrderItem into its context and Order. On each call it writes every widget and resets any state a
 * recycled holder may carry. Click listeners for the phone and the map icon are rebuilt on each
 * bind with the current order.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.TipLabel;
import com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordercenter.OrderSyncManager;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.flowlayout.FlowItemBuilder;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.flowlayout.FlowLayoutHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseItem;
import unnamed.BaseItemBinder;
import unnamed.BaseViewHolder;
import unnamed.DisplayUtils;
import unnamed.NumberFormatter;
import unnamed.StringUtils;

/**
 * 订单的基本信息、订单状态、地址、时间
 */
public final class OrderBasicViewBinder
        extends BaseItemBinder {
    @Override
    public int getLayoutId() {
        return R.layout.view_order_basic_info;
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new OrderBasicViewBinder$ViewHolder(this, view);
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, BaseItem item) {
        // The item must be an OrderItem whose data is an Order, and the holder must come from
        // createViewHolder; any other type fails these casts.
        OrderItem orderItem = (OrderItem) item;
        Context context = orderItem.context;
        Order order = (Order) orderItem.data;
        OrderBasicViewBinder$ViewHolder viewHolder = (OrderBasicViewBinder$ViewHolder) holder;
        // Both flow layouts are emptied first, so a recycled row keeps no labels from the previous
        // order; with a null userTipsList they stay empty.
        viewHolder.flOrderCustomerAttrs.removeAllViews();
        viewHolder.flOrderCustomerAttrsMore.removeAllViews();
        if (order.userTipsList != null) {
            ArrayList userTipsList = order.userTipsList;
            List row = new ArrayList();

            for (TipLabel tipLabel : (ArrayList<TipLabel>) userTipsList) {
                // The dp values are converted to pixels with the current display metrics, and the
                // int cast truncates. At density 2.0, the 4dp margin becomes 8px and the 2dp unit
                // becomes 4px, which is doubled into 8px of horizontal padding.
                int labelMarginLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        4.0F,
                        context.getResources().getDisplayMetrics());
                int horizontalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        2.0F,
                        context.getResources().getDisplayMetrics());
                int verticalPadding = context.getResources().getDimensionPixelSize(R.dimen.order_basic_padding_vertical);
                FlowItemBuilder flowBuilder = new FlowItemBuilder(context);
                flowBuilder.textColor = Color.parseColor("#ff909090");
                flowBuilder.tagType = tipLabel.type;
                // The label text size is taken in pixels from the dimension resource
                // order_basic_padding_vertical.
                flowBuilder.textSize = verticalPadding;
                flowBuilder.text = tipLabel.info;
                flowBuilder.paddingHorizontal = 2 * horizontalPadding;
                flowBuilder.paddingVertical = 0;
                flowBuilder.marginV = 0;
                flowBuilder.marginH = labelMarginLeft;
                row.add(flowBuilder.build());
            }

            // With three or more labels, the first two go to flOrderCustomerAttrs and the rest to
            // flOrderCustomerAttrsMore, so five labels split 2 and 3. With fewer labels, all go
            // into the first layout and the second stays empty.
            if (row.size() >= 3) {
                FlowLayoutHelper.populate(viewHolder.flOrderCustomerAttrsMore,
                        row.subList(2, row.size()), context);
                FlowLayoutHelper.populate(viewHolder.flOrderCustomerAttrs,
                        row.subList(0, 2), context);
            } else {
                FlowLayoutHelper.populate(viewHolder.flOrderCustomerAttrs, row, context);
            }
        }

        // Concatenating an empty string turns order_num into text before it is set.
        viewHolder.txtOrderNum.setText(order.order_num + "");
        if (order.customer_name != null) {
            // A name longer than four characters keeps its first three plus an ellipsis, so ABCDE
            // shows as ABC...; four characters or fewer are shown whole, and a null name clears
            // the field.
            if (order.customer_name.length() > 4) {
                String customerName = order.customer_name.substring(0, 3);
                customerName = customerName + "...";
                viewHolder.txtOrderCustomerName.setText(customerName);
            } else {
                viewHolder.txtOrderCustomerName.setText(order.customer_name);
            }
        } else {
            viewHolder.txtOrderCustomerName.setText("");
        }

        // The colour is set in both branches, so a recycled view never keeps the previous order's
        // colour.
        if (order.isLargeAmountOrder) {
            viewHolder.txtOrderLogisitcsComplete.setTextColor(context.getResources()
                    .getColor(R.color.order_delivery_time_large));
        } else {
            viewHolder.txtOrderLogisitcsComplete.setTextColor(context.getResources()
                    .getColor(R.color.order_delivery_time));
        }

        // A delivery_btime of 0 shows the fixed text 立即 unless the order is large-amount;
        // large-amount orders always show delivery_btime_fmt, even when the time is 0.
        if (0L == order.delivery_btime && !order.isLargeAmountOrder) {
            viewHolder.txtOrderLogisitcsComplete.setText("立即");
        } else {
            viewHolder.txtOrderLogisitcsComplete.setText(order.delivery_btime_fmt);
        }

        String customPhone = order.customer_phone;
        String bindedPhone = order.bindedPhone;
        viewHolder.mTxtOrderCustomerPhone.setText(order.customer_phone);
        // Drawables are cleared before the check, so only the current order decides whether the
        // phone-changed icon appears.
        viewHolder.mTxtOrderCustomerPhone.setCompoundDrawables(null, null, null, null);
        // The icon and its 2dp padding appear only when both numbers are non-empty and differ; an
        // empty bindedPhone means no icon.
        if ((!TextUtils.isEmpty(customPhone)) && (!TextUtils.isEmpty(bindedPhone)) && (!customPhone.equals(
                bindedPhone))) {
            StringUtils.setTextDrawable(viewHolder.mTxtOrderCustomerPhone,
                    R.drawable.ic_order_phone_changed,
                    3);
            viewHolder.mTxtOrderCustomerPhone.setCompoundDrawablePadding(
                    DisplayUtils.dip2px(context, 2.0F));
        }

        // A new listener on each bind carries this order's two numbers, so a tap on a recycled row
        // acts on the current order.
        viewHolder.mTxtOrderCustomerPhone.setOnClickListener(new PhoneCallClickListener(this,
                customPhone,
                bindedPhone,
                context,
                order));

        viewHolder.txtOrderLogisitcsStatus.setText(order.status_desc);
        StringBuilder builder;
        // A position of 0.0, 0.0 is treated as unknown coordinates, and the address is marked in red.
        if (order.addressLatitude == 0.0D && order.addressLongitude == 0.0D) {
            builder = new StringBuilder();
            builder.append(order.customer_address + "  无法判定距离");
            viewHolder.txtOrderCustomerAddress.setText(builder.toString());
            viewHolder.txtOrderCustomerAddress.setTextColor(Color.RED);
        } else if (order.inArea == 0) {
            viewHolder.txtOrderCustomerAddress.setText(order.customer_address + "  " +
                    "超出配送范围");
            viewHolder.txtOrderCustomerAddress.setTextColor(Color.RED);
        } else {
            // Black is restored here because the two warning branches leave the address red on a
            // recycled view.
            viewHolder.txtOrderCustomerAddress.setTextColor(ContextCompat.getColor(context,
                    R.color.food_text_black));
            // orderDistance is treated as metres. For example, 2500 becomes 2.5 before
            // NumberFormatter formats it and km is appended, while anything under 1000, including
            // 0, reads <1km.
            if (order.orderDistance >= 1000L) {
                StringBuilder builder3 = new StringBuilder();
                builder3.append(order.customer_address + "  ");
                builder3.append(NumberFormatter.format(order.orderDistance / 1000.0D) + "km");
                viewHolder.txtOrderCustomerAddress.setText(builder3.toString());
            } else {
                StringBuilder builder4 = new StringBuilder();
                builder4.append(order.customer_address + "  ");
                builder4.append("<1km");
                viewHolder.txtOrderCustomerAddress.setText(builder4.toString());
            }
        }

        // Like the phone listener, the map listener is rebuilt on each bind so that it refers to
        // this order.
        viewHolder.mImgOrderShopLocation.setOnClickListener(new OrderMapClickListener(this,
                context,
                order));
        // The cancel reason shows only for order_status 9 with a non-empty reason; every other
        // case hides it with GONE, so it takes no space.
        if ((order.order_status == 9) && (!TextUtils.isEmpty(order.cancel_reason))) {
            viewHolder.mTvCancelReason.setVisibility(View.VISIBLE);
            viewHolder.mTvCancelReason.setText("取消原因：" + order.cancel_reason);
        } else {
            viewHolder.mTvCancelReason.setVisibility(View.GONE);
        }

        // The marker's visibility follows OrderSyncManager.hasDeliveryStarted for this order and
        // is set in both directions for recycled rows.
        if (OrderSyncManager.hasDeliveryStarted(order)) {
            viewHolder.mImgPreMarker.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mImgPreMarker.setVisibility(View.GONE);
        }
    }
}
