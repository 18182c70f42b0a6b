/*
 * Binds the logistics part of an order row. bindViewHolder first decides whether the section is
 * shown at all, then resets its texts and action views, and branches on the logistics status code
 * to fill the status line, the time line and the visible buttons. It stores the row's context and
 * action callback in binder fields. getDispatcherLabel, the background colouring and the action
 * methods sendLogistics, cancelLogistics, showLogisticsFee and showMoreActions read those fields,
 * so the action methods rely on a prior bind. Store-level flags come from PoiDeliveryUtils and
 * from the PoiInfo held in PreferenceStore.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Request;
import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.OrderLogistics;
import com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.dispatch.LogisticsCodes;
import com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.dispatch.LogisticsFeeActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.model.Delivery;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.PoiDeliveryUtils;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.model.PoiInfo;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.ApiHost;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.LogisticsApi;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonRequest;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.RequestManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

import unnamed.Analytics;
import unnamed.BaseItem;
import unnamed.BaseItemBinder;
import unnamed.BaseViewHolder;
import unnamed.Logger;
import unnamed.PreferenceStore;
import unnamed.ResourceFormatter;
import unnamed.StringUtils;

/**
 * One binder instance serves every holder it creates, since createViewHolder passes this to each
 * ViewHolder.
 */
public final class OrderLogisticsViewBinder extends BaseItemBinder
{
    /**
     * Set from the bound item near the end of bindViewHolder and read by cancelLogistics. It holds
     * the callback of whichever row was bound last, and stays null if no bind has got that far.
     */
    OrderActionCallback actionCallback;
    /**
     * Set from the bound item once the section is shown. getDispatcherLabel, the background
     * colouring, the pick-up wording, cancelLogistics, showLogisticsFee and showMoreActions all
     * read it.
     */
    public Context context;

    /**
     * Turns on icons for a logistics code that already involves a rider. Checks run in order, so
     * pending dispatch wins over cancelled and cancelled wins over active. Cancelled also relabels
     * and shows the fee view. A code matching none of the three leaves every view as it was.
     */
    private void updateDispatchViews(ViewHolder holder, OrderLogistics logistics)
    {
        if (LogisticsCodes.isPendingDispatch(logistics))
        {
            showRiderPosition(holder);
            holder.contactImg.setVisibility(View.VISIBLE);
            holder.moreImg.setVisibility(View.VISIBLE);
        }
        else
        {
            if (LogisticsCodes.isCancelled(logistics))
            {
                holder.logisticsFeeView.setText("查看小费");
                holder.logisticsFeeView.setVisibility(View.VISIBLE);
                showRiderPosition(holder);
                holder.contactImg.setVisibility(View.VISIBLE);
            }
            else
            {
                if (LogisticsCodes.isActive(logistics))
                {
                    showRiderPosition(holder);
                    holder.contactImg.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Zero-pads one unit of a duration: 5 with "分" gives "05分" and 12 gives "12分". 0 gives an
     * empty string, so that unit is left out entirely.
     */
    private static String formatTimeUnit(int time, String unit)
    {
        if (time != 0)
        {
            if (time < 10)
            {
                return "0" + time + unit;
            }
            else
            {
                return time + unit;
            }
        }
        else
        {
            return "";
        }
    }

    /**
     * Timestamps arrive in seconds and are scaled by 1000 to milliseconds for Date. The result is
     * hour and minute in the device's default time zone.
     */
    private static String formatClockTime(Long timestamp, boolean showDate)
    {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(new Date(timestamp * 1000));
    }


    /**
     * For hybrid-logistics stores the label is the dispatcher's type name, or null when the
     * logistics or the dispatcher is missing. Otherwise it is a fixed string resource read through
     * the context field.
     */
    private String getDispatcherLabel(OrderLogistics ogstcs)
    {
        PoiInfo poiInfo = PreferenceStore.getInstance().get(PoiInfo.class);
        if (poiInfo.isHybridLogistic() )
        {
            if (ogstcs == null || ogstcs.dispatcher == null)
                return null;
            return ogstcs.dispatcher.typeName;
        } else
        {
            return context.getResources().getString(R.string.order_siji);
        }
    }


    /**
     * Shows the map icon only when the store's PoiInfo allows rider position. It never sets the
     * icon back to hidden.
     */
    private static void showRiderPosition(com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter.OrderLogisticsViewBinder.ViewHolder holder)
    {
        PoiInfo poiInfo = PreferenceStore.getInstance().get(PoiInfo.class);
        if (poiInfo.showRiderPosition)
        {
            holder.locationImg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void bindViewHolder(BaseViewHolder holder, BaseItem item)
    {
        // Each flag becomes 1 when its reason to hide the section applies. The initial values are
        // always overwritten just below.
        int self_delivery = 1;
        int service_can_use = 1;
        OrderItem orderItem = (OrderItem)item;
        com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter.OrderLogisticsViewBinder.ViewHolder orderLogisticsHolder = (com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter.OrderLogisticsViewBinder.ViewHolder)holder;
        Order order = (Order)orderItem.data;
        if (!PoiDeliveryUtils.hasDelivery())
        {
            self_delivery = 1;
        }
        else
        {
            self_delivery = 0;
        }

        // The service flag is 1 while order_status is below 4 and no pre-dispatch is needed. For
        // example, status 3 with isNeedPre false hides the section.
        if (order.order_status < 4 && !PoiDeliveryUtils.isNeedPre())
        {
            service_can_use = 1;
        }
        else
        {
            service_can_use = 0;
        }
        // The section shows only when the store has delivery and the order is at status 4 or later
        // or needs pre-dispatch. Otherwise it is hidden and nothing else is bound, including click
        // listeners.
        if (self_delivery != 0 || service_can_use != 0)
        {
            orderLogisticsHolder.llOrderLogistics.setVisibility(View.GONE);
            return;
        }
         orderLogisticsHolder.llOrderLogistics.setVisibility(View.VISIBLE);
        // Stored before any branch that formats labels or picks colours, because
        // getDispatcherLabel and the background colouring read this field.
        context = orderItem.context;

        Context orderLogisticsContext = orderItem.context;
        OrderLogistics ogstcs = order.orderLogistics;
        // Without logistics data the section stays visible, but the method returns before texts,
        // action visibility and listeners are set.
        if (ogstcs == null)
        {
            return;
        }
        // Holders are reused, so the texts here, and every action view below, are reset before the
        // status branch turns back on what applies.
        orderLogisticsHolder.txtLogisitcsStatusDesc.setText(""); 
        orderLogisticsHolder.txtOrderLogisticsTime.setText("");
        if (order.logistics_status == 0)
        {
            orderLogisticsHolder.logisticsFeeView.setText("修改小费");
        }
        else
        {
            orderLogisticsHolder.logisticsFeeView.setText("查看小费");
        }
        orderLogisticsHolder.logisticsCancelView.setText("取消配送");
        String orderStatusSelfDeliverTip = ResourceFormatter.getString(orderLogisticsContext, R.string.tip_order_status_not_self_deliver, 5);

        orderLogisticsHolder.selfView.setText(orderStatusSelfDeliverTip);
        if (order.orderLogistics.status == 100)
        {
            orderLogisticsHolder.deliveryView.setText("重发配送");
        }
        else
        {
            orderLogisticsHolder.deliveryView.setText("发起配送");
        }
        // Hides every child of the action container. Each status branch below then makes visible
        // only the views it needs.
        int j = 0;
        while (j < orderLogisticsHolder.flOrderLogisticsActions.getChildCount())
        {
            View actionView = orderLogisticsHolder.flOrderLogisticsActions.getChildAt(j);
             actionView.setVisibility(View.GONE);
            j++;
        }
        int status = ogstcs.status;
        // Default time colour. Only the waiting-for-rider branch switches it to red.
        orderLogisticsHolder.txtOrderLogisticsTime.setTextColor(orderLogisticsContext.getResources().getColor(R.color.text_black_light));
        // Explicit cases are -1, 20, 0, 10, 15, 40 and 100. On any status other than -1 and 20, a
        // code that LogisticsCodes counts as success only logs a warning. A status matching no
        // case keeps the reset views.
        if (status != -1)
        {
            if (status != 20)
            {
                if (!LogisticsCodes.isSuccess(ogstcs))
                {
                    if (status != 0)
                    {
                        if (status != 10)
                        {
                            if (status != 15)
                            {
                                if (status != 40)
                                {
                                    if (status == 100)
                                    {
                                        // -1 means no time is recorded, so the time line stays
                                        // empty. The same test guards the confirm, completed, send
                                        // and fetch times.
                                        if (ogstcs.cancelTime != -1L)
                                        {
                                            orderLogisticsHolder.txtOrderLogisticsTime.setText("于" + formatClockTime(ogstcs.cancelTime, false) + "取消配送");
                                        }
                                        // A named dispatcher takes precedence over the
                                        // cancellation text. Without one, order_status 9 gives the
                                        // order-cancelled wording and any other status the plain
                                        // cancelled wording.
                                        if (ogstcs.dispatcher != null && !TextUtils.isEmpty(ogstcs.dispatcher.name))
                                        {
                                            orderLogisticsHolder.txtLogisitcsStatusDesc.setText(getDispatcherLabel(ogstcs) + ": " + ogstcs.dispatcher.name);
                                            if (!StringUtils.isEmpty(ogstcs.dispatcher.mobile))
                                            {
                                                orderLogisticsHolder.contactImg.setVisibility(View.VISIBLE);
                                                orderLogisticsHolder.commentImg.setVisibility(View.VISIBLE);
                                            }
                                        }
                                        else if (order.order_status == 9)
                                        {
                                            orderLogisticsHolder.txtLogisitcsStatusDesc.setText("由于订单取消，配送取消");
                                        }
                                        else
                                        {
                                            orderLogisticsHolder.txtLogisitcsStatusDesc.setText("已取消配送");
                                        }
                                        // Resending is offered unless order_status is 9.
                                        if (order.order_status != 9)
                                        {
                                            orderLogisticsHolder.deliveryView.setText("重发配送");
                                            orderLogisticsHolder.deliveryView.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                                else
                                {
                                    // Status 40 shows the dispatcher label if a dispatcher is
                                    // known, else a plain delivered text.
                                    if (ogstcs.dispatcher != null)
                                    {
                                        orderLogisticsHolder.txtLogisitcsStatusDesc.setText(getDispatcherLabel(ogstcs) + ": " + ogstcs.dispatcher.name);
                                    }
                                    else
                                    {
                                        orderLogisticsHolder.txtLogisitcsStatusDesc.setText("已送达");
                                    }
                                    if (ogstcs.completedTime != -1L)
                                    {
                                        orderLogisticsHolder.txtOrderLogisticsTime.setText("于" + formatClockTime(ogstcs.completedTime, false) + "送达");
                                    }
                                    // Pending-dispatch and cancelled codes relabel and show the
                                    // fee view. Cancelled is checked second, so its label wins if
                                    // both match.
                                    if (!LogisticsCodes.isPendingDispatch(ogstcs) && !LogisticsCodes.isCancelled(ogstcs))
                                    {
                                        if (LogisticsCodes.isActive(ogstcs))
                                        {
                                            orderLogisticsHolder.contactImg.setVisibility(View.VISIBLE);
                                            orderLogisticsHolder.commentImg.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    else
                                    {
                                        if (LogisticsCodes.isPendingDispatch(ogstcs))
                                        {
                                            orderLogisticsHolder.logisticsFeeView.setText("查看费用");
                                        }
                                        if (LogisticsCodes.isCancelled(ogstcs))
                                        {
                                            orderLogisticsHolder.logisticsFeeView.setText("查看小费");
                                        }
                                        orderLogisticsHolder.logisticsFeeView.setVisibility(View.VISIBLE);
                                        orderLogisticsHolder.contactImg.setVisibility(View.VISIBLE);
                                        orderLogisticsHolder.commentImg.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                            else
                            {
                                // For status 15 the arrival time line is set only when a
                                // dispatcher is present.
                                if (ogstcs.dispatcher != null)
                                {
                                    orderLogisticsHolder.txtLogisitcsStatusDesc.setText(getDispatcherLabel(ogstcs) + ": " + ogstcs.dispatcher.name);
                                    orderLogisticsHolder.txtOrderLogisticsTime.setText("于" + formatClockTime(ogstcs.arrivePoiTime, false) + "到店");
                                }
                                updateDispatchViews(orderLogisticsHolder, ogstcs);
                            }
                        }
                        else
                        {
                            // Status 10 shows the confirmation time and the dispatcher label, then
                            // applies the shared icon rules.
                            if (ogstcs.confirmTime != -1L)
                            {
                                orderLogisticsHolder.txtOrderLogisticsTime.setText("于" + formatClockTime(ogstcs.confirmTime, false) + "接单");
                            }
                            if (ogstcs.dispatcher != null)
                            {
                                orderLogisticsHolder.txtLogisitcsStatusDesc.setText(getDispatcherLabel(ogstcs) + ": " + ogstcs.dispatcher.name);
                            }
                            updateDispatchViews(orderLogisticsHolder, ogstcs);
                        }
                    }
                    else
                    {
                        // Status 0 means waiting for a rider. Pre-orders under dispatch or
                        // third-party delivery show the pre-order info, or a fallback string,
                        // instead of a timer. "1".equals treats a null is_pre_order as not a
                        // pre-order.
                        orderLogisticsHolder.txtLogisitcsStatusDesc.setText("等待配送员接单");
                        if ((PoiDeliveryUtils.isDispatchDelivery() || PoiDeliveryUtils.isThirdPartyDelivery()) && "1".equals(order.is_pre_order))
                        {
                            if (!StringUtils.isEmpty(order.pre_order_delivery_info))
                            {
                                orderLogisticsHolder.txtOrderLogisticsTime.setText(order.pre_order_delivery_info);
                            }
                            else
                            {
                                orderLogisticsHolder.txtOrderLogisticsTime.setText(orderLogisticsContext.getString(R.string.order_wait_contact_seller));
                            }
                        }
                        else
                        {
                            if (ogstcs.sendTime != -1L)
                            {
                                // seconds passed since the request was sent; negative if sendTime lies ahead
                                long waitSeconds = System.currentTimeMillis() / 1000 - ogstcs.sendTime;
                                // Splits the absolute wait into hours, minutes and seconds and
                                // adds back a leading minus. For example, 3725 seconds gives 1, 2
                                // and 5, shown as "01时02分05秒", and 125 seconds gives "02分05秒".
                                boolean positive = true;
                                long absSeconds = waitSeconds;
                                if (waitSeconds < 0)
                                {
                                    absSeconds = Math.abs(waitSeconds);
                                    positive = false;
                                }
                                int hours = (int) (absSeconds / 3600);
                                int minutes = (int) (absSeconds % 3600 / 60);
                                int seconds = (int) (absSeconds % 3600 % 60);
                                // A zero wait gives an empty string, so the line reads just "已等待
                                // ".
                                String waitTime = formatTimeUnit(hours, "时") + formatTimeUnit(minutes, "分") + formatTimeUnit(seconds, "秒");
                                if (!positive)
                                {
                                    waitTime = "-" + waitTime;
                                }
                                orderLogisticsHolder.txtOrderLogisticsTime.setText("已等待 " + waitTime);
                                orderLogisticsHolder.txtOrderLogisticsTime.setTextColor(orderLogisticsContext.getResources().getColor(R.color.text_red_primary));
                            }
                        }
                        // Only platform delivery offers changing the tip. Cancel is offered for
                        // every waiting order.
                        if (PoiDeliveryUtils.isPlatformDelivery())
                        {
                            orderLogisticsHolder.logisticsFeeView.setText("修改小费");
                            orderLogisticsHolder.logisticsFeeView.setVisibility(View.VISIBLE);
                        }
                        orderLogisticsHolder.logisticsCancelView.setVisibility(View.VISIBLE);
                    }
                }
                else
                {
                    Logger.warn("Logistics code and status not match!!!");
                }

            }
            else
            {
                // For status 20 the dispatcher label is set first, then replaced with the
                // merchant-shipped text when the code counts as success.
                if (ogstcs.dispatcher != null)
                {
                    orderLogisticsHolder.txtLogisitcsStatusDesc.setText(getDispatcherLabel(ogstcs) + ": " + ogstcs.dispatcher.name);
                }
                if (LogisticsCodes.isSuccess(ogstcs))
                {
                    orderLogisticsHolder.txtOrderLogisticsTime.setText("于" + formatClockTime(ogstcs.selfDeliveryTime, false) + "发货");
                    orderLogisticsHolder.txtLogisitcsStatusDesc.setText("商家已发货");
                }
                else
                {
                    if (ogstcs.fetchTime != -1L)
                    {
                        // Uses the context field, set earlier in this method, to format the
                        // pick-up wording.
                        String takeAwayStr = ResourceFormatter.getString(this.context, R.string.delivery_take_away, 2);
                        orderLogisticsHolder.txtOrderLogisticsTime.setText("于" + formatClockTime(ogstcs.fetchTime, false) + takeAwayStr);
                    }
                    updateDispatchViews(orderLogisticsHolder, ogstcs);
                }
            }
        }
        else
        {
            // For status -1 the self view is offered unless order_status is 9 or 8 or dispatch is
            // available.
            if (order.order_status != 9 && order.order_status != 8 && !PoiDeliveryUtils.isDispatchAvailable())
            {
                orderLogisticsHolder.selfView.setVisibility(View.VISIBLE);
            }

            // The start-delivery button shows unless the order is at status 9 or
            // PoiDeliveryUtils.isNeedPre() is true.
            boolean isPreOrder = PoiDeliveryUtils.isNeedPre();
            if (order.order_status != 9 && !isPreOrder)
            {
                orderLogisticsHolder.deliveryView.setText("发起配送");
                orderLogisticsHolder.deliveryView.setVisibility(View.VISIBLE);
            }
            if ((order.order_status == 9))
            {
                orderLogisticsHolder.txtOrderLogisticsTime.setText("");
                orderLogisticsHolder.txtLogisitcsStatusDesc.setText("由于订单取消，配送取消");

                // For a cancelled order whose logistics id is negative, the whole section is
                // hidden again.
                if (ogstcs.id < 0)
                {
                    orderLogisticsHolder.llOrderLogistics.setVisibility(View.GONE);
                }
            }
            else
            {
                // Otherwise shows the order's own confirm time, with a crowd or platform delivery
                // label.
                orderLogisticsHolder.txtOrderLogisticsTime.setText("于" + formatClockTime(order.confirmOrderTime, false) + "接单");
                if (PoiDeliveryUtils.isCrowdDelivery())
                {
                    orderLogisticsHolder.txtLogisitcsStatusDesc.setText(orderLogisticsContext.getString(R.string.delivery_crowd));
                }
                else
                {
                    orderLogisticsHolder.txtLogisitcsStatusDesc.setText(orderLogisticsContext.getString(R.string.delivery_platform));
                }
            }
        }
        if (orderLogisticsHolder.deliveryView != null)
        {
            // Despite its name, the flag is true whenever the delivery button ended up visible,
            // which tints the section orange. Every other case gets the plain background.
            boolean isPreOrder = orderLogisticsHolder.deliveryView.getVisibility() == View.VISIBLE;
            if (isPreOrder)
            {
                 orderLogisticsHolder.llOrderLogistics.setBackgroundColor(context.getResources().getColor(R.color.orange_line));
            }
            else
            {
                orderLogisticsHolder.llOrderLogistics.setBackgroundColor(context.getResources().getColor(R.color.backgroud));
            }
        }
        else
        {
            orderLogisticsHolder.llOrderLogistics.setBackgroundColor(context.getResources().getColor(R.color.backgroud));
        }
        // The callback and all listeners are replaced on every bind, so each click carries the
        // order of the row currently shown.
        this.actionCallback = orderItem.callback;
        Context context = orderItem.context;
        OrderLogistics orderLogistics = order.orderLogistics;
        // 配送电话
        orderLogisticsHolder.contactImg.setOnClickListener(new LogisticsDispatchClickListener(this, order, context));
        // 发起配送
        orderLogisticsHolder.deliveryView.setOnClickListener(new LogisticsFeeClickListener(this, context, order));
        // 配送评价
        orderLogisticsHolder.commentImg.setOnClickListener(new LogisticsCommentClickListener(this, order, orderLogistics, context));
        // 取消配送
        orderLogisticsHolder.logisticsCancelView.setOnClickListener(new ToggleRefundClickListener(this, order));
        orderLogisticsHolder.selfView.setOnClickListener(new UrgeClickListener(this, order, context));
        // 查看费用
        orderLogisticsHolder.logisticsFeeView.setOnClickListener(new OrderActionClickListener(this, order));
        // more
        orderLogisticsHolder.moreImg.setOnClickListener(new OrderDetailClickListener(this, order));

        orderLogisticsHolder.locationImg.setOnClickListener(new LogisticsMapClickListener(this, order));

    }

    /**
     * Each holder keeps a reference to this binder. Its views are injected in the ViewHolder
     * constructor.
     */
    @Override
    public final BaseViewHolder createViewHolder(View view)
    {
        return new ViewHolder(this, view);
    }

    @Override
    public final int getLayoutId()
    {
        return R.layout.view_order_logistics;
    }

    // hands the order to the current delivery service
    void sendLogistics(Context context, Order order, OrderActionCallback callback)
    {
        // Does nothing when order or context is null or there is no current delivery. deliveryIds
        // is a one-element array string: delivery id 7 gives "[7]". onCancel(1) is signalled
        // before the request is sent.
        if (order != null && context != null)
        {
            Delivery delivery = PoiDeliveryUtils.getDelivery();
            if (delivery == null)
            {
                return;
            }
            OrderLogistics orderLogistics = order.orderLogistics;
            String deliveryIds = "[" + String.valueOf(delivery.id) + "]";
            // Signals 1 to the callback before the request starts. LogisticsRequestCallback
            // receives the same callback for the result.
            callback.onCancel(1);
            // The extra joins view id, logistics status and code, so 12, -1 and 3 give "12_-1_3".
            Analytics.logEvent(context, "30000094", "click_manu_logistics", "submit",
                    order.view_id + "_" + orderLogistics.status + "_" + orderLogistics.code);
            LogisticsApi.selectNotZbLogistics(context, order, deliveryIds, new LogisticsRequestCallback(this, callback));
        }
    }

    // platform delivery asks the server for cancel reasons, others confirm in a dialog
    void cancelLogistics(Order order)
    {
        if (PoiDeliveryUtils.isPlatformDelivery())
        {
            // Uses the callback stored by the last bind and signals 1 before the request.
            // CancelReasonRequestListener later signals 2 or 3 on the same callback.
            OrderActionCallback callback = this.actionCallback;
            callback.onConfirm(1);
            CancelReasonRequestListener listener = new CancelReasonRequestListener(this, this.context, callback, order);
            HashMap<String, String> params = new HashMap<>();
            // Sends the client's current logistics status and the order view id as parameters. The
            // request is tagged with the context's string form.
            params.put("clientLogisticsStatus", String.valueOf(order.orderLogistics.status));
            params.put("wmOrderViewId", String.valueOf(order.view_id));
            Request request = new JsonRequest(ApiHost.getBaseUrl()
                    + "api/logistics/cancel/zb/reasonlist", JSONObject.class).addParam(params).setListener(listener)
                    .setTag(this.context.toString());
            RequestManager.getInstance().sendRequest(request);
            return;
        }
        // Other delivery types ask for confirmation first. The positive button hands the order to
        // CancelLogisticsListener, and the negative one to DismissDialogListener.
        new AlertDialog.Builder(this.context).setMessage(this.context.getString(R.string.confirm_cancel_logistics))
                .setPositiveButton(this.context.getString(R.string.confirm), new CancelLogisticsListener(this, order))
                .setNegativeButton(R.string.cancel, new DismissDialogListener(this)).create().show();
    }

    /**
     * Logs a view-fee event, then opens LogisticsFeeActivity with the order put in a Bundle as a
     * Serializable. It relies on the context field from a prior bind.
     */
    void showLogisticsFee(Order order)
    {
        Context context = this.context;
        OrderLogistics orderLogistics = order.orderLogistics;
        Analytics.logEvent(context, "30000096", "click_view_logistics_fee", "submit", order.view_id + "_" + orderLogistics.status);
        Intent intent = new Intent(context, LogisticsFeeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("order", order);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Offers cancel and view-fee in that order. The item listener is told the tapped position in
     * this array, so positions 0 and 1 correspond to these two labels.
     */
    void showMoreActions(Order order)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        OrderActionDialogListener itemListener = new OrderActionDialogListener(this, order);
        builder.setItems(new String[]{"取消配送", "查看费用"}, itemListener)
                .setNegativeButton("取消", new DialogDismissListener(this)).setCancelable(true).create().show();
    }

    /**
     * The annotated fields are filled by id when ButterKnife.inject runs in the constructor,
     * through the generated injector for this class.
     */
    public static class ViewHolder extends BaseViewHolder {

        @InjectView(R.id.id_logistics_status_desc)
        TextView txtLogisitcsStatusDesc;
        @InjectView(R.id.id_logistics_time)
        TextView txtOrderLogisticsTime;
        @InjectView(R.id.id_logistics_actions)
        LinearLayout flOrderLogisticsActions;
        @InjectView(R.id.id_order_logistics)
        LinearLayout llOrderLogistics;

        @InjectView(R.id.id_order_logistics_self)
        TextView selfView;
        @InjectView(R.id.id_order_logistics_delivery)
        TextView deliveryView;
        @InjectView(R.id.id_order_logistics_cancel)
        TextView logisticsCancelView;
        @InjectView(R.id.id_order_logistics_fee)
        TextView logisticsFeeView;

        @InjectView(R.id.id_logistics_location)
        ImageView locationImg;

        @InjectView(R.id.id_logistics_contact)
        ImageView contactImg;

        @InjectView(R.id.id_logistics_comment)
        ImageView commentImg;

        @InjectView(R.id.id_logistics_more)
        ImageView moreImg;

        final OrderLogisticsViewBinder binder;
        ViewHolder(OrderLogisticsViewBinder binder, View view)
        {
            super();
            this.binder = binder;
            ButterKnife.inject(this, view);
        }
    }

}
