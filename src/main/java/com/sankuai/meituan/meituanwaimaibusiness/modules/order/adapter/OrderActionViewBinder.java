/*
 * Fills the action area of an order row and attaches click listeners to its accept, print, cancel
 * and logistics views. bindViewHolder shows the new-order group for status 2 and the accepted
 * group otherwise; in the accepted group, the print label depends on whether the order's view_id
 * is in printingOrderIds. A print goes straight to Bluetooth, or, once a GPRS printer list
 * arrives, to a single GPRS printer or to a chooser dialog. Starting a print adds the id to
 * printingOrderIds, refreshes the list and posts a delayed handler message.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;
import com.sankuai.meituan.meituanwaimaibusiness.control.stats.StatsConstants;
import com.sankuai.meituan.meituanwaimaibusiness.control.task.PrintTask;
import com.sankuai.meituan.meituanwaimaibusiness.modules.main.CaptchaActivityWhenLoggedIn;
import com.sankuai.meituan.meituanwaimaibusiness.modules.main.MainActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.order.OrderCancelOperationActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.order.TabSelectListener;
import com.sankuai.meituan.meituanwaimaibusiness.modules.print.PrintPreferences;
import com.sankuai.meituan.meituanwaimaibusiness.modules.print.PrinterDisplayName;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.PoiDeliveryUtils;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.model.PoiInfo;
import com.sankuai.meituan.meituanwaimaibusiness.modules.setting.GPRSPrinterInfo;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonResponse;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.BaseListener;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.GetNewOrderListener;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;

import butterknife.ButterKnife;
import butterknife.InjectView;

import unnamed.Analytics;
import unnamed.BaseItem;
import unnamed.BaseItemBinder;
import unnamed.BaseViewHolder;
import unnamed.Logger;
import unnamed.ResourceFormatter;

public final class OrderActionViewBinder extends BaseItemBinder
{

    /**
     * Handles the reply to the GPRS printer list request and decides where the order prints,
     * reporting 3 or 2 through onLogistics before it acts.
     */
    class GetGPRSListListener extends BaseListener
    {
        @Override
        public void onError(VolleyError volleyerror)
        {
            super.onError(volleyerror);
            mOrderActionListener.onLogistics(3);
            // When the list request fails, the order still prints, falling back to Bluetooth.
            startBluetoothPrint(OrderActionViewBinder.this, mContext, mOrderActionListener, mOrder);
        }

        @Override
        public void onSuccess(JsonResponse jsonresponse)
        {
            super.onSuccess(jsonresponse);
            mOrderActionListener.onLogistics(2);
            // A null response still reports 2, but starts no print and marks nothing.
            if (jsonresponse != null)
            {
                // Gson parses data into a list whose element type comes from
                // GprsPrinterListTypeToken; its elements are later cast to GPRSPrinterInfo.
                ArrayList printers = (ArrayList)(new Gson()).fromJson(jsonresponse.data.toString(), (new GprsPrinterListTypeToken(this)).getType());
                int printerCount = printers.size();
                BluetoothAdapter bluetoothadapter = BluetoothAdapter.getDefaultAdapter();
                int bluetoothCount;
                // A ready Bluetooth printer counts as one more choice alongside the GPRS printers.
                if (PrintPreferences.isBluetoothReady(mContext, bluetoothadapter))
                {
                    bluetoothCount = 1;
                } else
                {
                    bluetoothCount = 0;
                }
                int total = bluetoothCount + printerCount;
                // With more than one choice the user picks. For example, Bluetooth ready plus one
                // GPRS printer gives 1 + 1 = 2, so the chooser opens.
                if (total > 1)
                {
                    showPrinterChooser(OrderActionViewBinder.this, mContext, printers, bluetoothCount, mOrderActionListener, mOrder);
                    return;
                }
                // Bluetooth is used when there is no choice at all or when the only choice is
                // Bluetooth. No printers and no Bluetooth gives a total of 0; no printers with
                // Bluetooth ready gives a total of 1 with bluetoothCount 1.
                if (total != 1 || bluetoothCount == 1)
                {
                    startBluetoothPrint(OrderActionViewBinder.this, mContext, mOrderActionListener, mOrder);
                    return;
                }
                // Reaching this point means the total is 1 and comes from a single GPRS printer,
                // which receives the order by device number before the order is marked as
                // printing.
                if (printerCount == 1)
                {
                    PrintTask.printByGprs(((GPRSPrinterInfo)printers.get(0)).device_number, mOrder, mContext);
                    markOrderPrinting(OrderActionViewBinder.this, mOrder.view_id, mOrderActionListener);
                    return;
                }
            }
        }

        private Context mContext;
        private Order mOrder;
        private OrderActionCallback mOrderActionListener;

        public GetGPRSListListener(Context context, OrderActionCallback orderactioncallback, Order order)
        {
            super(context);
            mContext = context;
            mOrderActionListener = orderactioncallback;
            mOrder = order;
        }
    }

    /**
     * Listens for the reply to a GPRS print request. For code 2013 it also acts as the
     * activity-result listener that resends the print to the same device once the captcha screen
     * returns.
     */
    public static class DoGPRSPrintListener extends BaseListener
        implements PreferenceManager.OnActivityResultListener
    {

        @Override
        public boolean onActivityResult(int i, int j, Intent intent)
        {
            // Only request code 100, the code used in onSuccess, triggers the resend. The result
            // code and the intent are not checked, and the method always returns false.
            if (i == 100)
            {
                PrintTask.printByGprs(mDeviceNumber, mOrder, mContext);
            }
            return false;
        }

        @Override
        public boolean onParse(JSONObject jsonobject, JsonResponse jsonresponse)
        {
            // Code 2013 is reported as parsed without running the base parsing. Any other code,
            // including a missing one read as 1, goes to the base class.
            if (jsonobject.optInt("code", 1) == 2013)
            {
                return true;
            } else
            {
                return super.onParse(jsonobject, jsonresponse);
            }
        }

        @Override
        public void onSuccess(JsonResponse jsonresponse)
        {
            super.onSuccess(jsonresponse);
            // Code 2013 asks for captcha verification before the print is retried
            if (jsonresponse.code == 2013 && (mContext instanceof TabSelectListener))
            {
                ((TabSelectListener)mContext).setOnActivityResultListener(this);
                // The listener is registered on the activity before the captcha screen starts, so
                // the screen's result reaches onActivityResult.
                Intent intent = new Intent(mContext, CaptchaActivityWhenLoggedIn.class);
                intent.putExtra("verifyType", "2");
                ((MainActivity)mContext).startActivityForResult(intent, 100);
                Logger.log("get code Net.CODE_NEED_VERIFY when pirint Orders  now start CaptchaActivityWhenLoggedIn to verify Captcha");
            }
        }

        private Context mContext;
        private String mDeviceNumber;
        private Order mOrder;

        /**
         * s is the device number, reused when the print is resent.
         */
        public DoGPRSPrintListener(String s, Order order, Context context)
        {
            super(context);
            mDeviceNumber = s;
            mOrder = order;
            mContext = context;
        }
    }

    /**
     * Holds the row's action views; ButterKnife.inject fills every annotated field from the row
     * view inside the constructor.
     */
    static class ViewHolder extends BaseViewHolder
    {

        @InjectView(R.id.btn_accept_print)
        TextView btnAcceptPrint;
        @InjectView(R.id.btn_order_reject)
        TextView btnCancel;
        @InjectView(R.id.ll_action_accepted)
        LinearLayout llActionAccepted;
        @InjectView(R.id.ll_action_new)
        LinearLayout llActionNew;
        @InjectView(R.id.tv_cancel)
        TextView tvCancel;
        @InjectView(R.id.tv_order_logistic)
        TextView tvLogistic;
        @InjectView(R.id.tv_order_print)
        TextView tvPrint;

        ViewHolder(View view)
        {
            ButterKnife.inject(this, view);
        }
    }


    /**
     * statsTag is passed into the cancel-reason analytics event; a null or empty tag skips that
     * event.
     */
    public OrderActionViewBinder(String s)
    {
        printingOrderIds = new HashSet<>();
        viewType = 1;
        statsTag = s;
    }

    // Marks the order as printing and posts a delayed message to the handler after five seconds
    private void markAsPrinting(long l, OrderActionCallback orderactioncallback)
    {
        // Adding an id that is already present leaves the set unchanged, but a refresh (when a
        // callback is given) and a new delayed message still follow.
        printingOrderIds.add(Long.valueOf(l));
        if (orderactioncallback != null)
        {
            orderactioncallback.onRefresh();
        }
        // Each call builds a new handler that carries the binder, the id and the callback. A
        // message with what 1 arrives 5000 ms later, so two quick prints of the same order post
        // two messages.
        Handler handler = new PrintingTimeoutHandler(this, l, orderactioncallback);
        handler.sendMessageDelayed(handler.obtainMessage(1), 5000L);
    }

    /**
     * Removes the id so the next bind shows the print view enabled again, then refreshes. Removing
     * an id that is absent only triggers the refresh.
     */
    static void clearPrinting(OrderActionViewBinder binder, long l, OrderActionCallback orderactioncallback)
    {
        binder.printingOrderIds.remove(Long.valueOf(l));
        if (orderactioncallback != null)
        {
            orderactioncallback.onRefresh();
        }
    }

    /**
     * Shows a notice with s inserted into the message. The negative button continues with
     * GprsListFetchListener for this order, and the positive button closes through
     * DialogCloseListener.
     */
    static void showDeliveryDateDialog(OrderActionViewBinder binder, Context context, Order order, String s, OrderActionCallback orderactioncallback)
    {
        (new AlertDialog.Builder(context))
                .setMessage((new StringBuilder("\u8be5\u8ba2\u5355\u671f\u671b\u9001\u8fbe\u65e5\u671f\u4e3a[")).append(s)
                .append("]\uff0c\u8bf7\u52ff\u4eca\u65e5\u914d\u9001\uff01").toString())
                .setNegativeButton("\u786e\u5b9a", new GprsListFetchListener(binder, context, orderactioncallback, order))
                .setPositiveButton("\u53d6\u6d88", new DialogCloseListener(binder)).create().show();
    }

    /**
     * Sends the order over Bluetooth, marks its view_id as printing, then logs one Bluetooth
     * ticket analytics event.
     */
    static void startBluetoothPrint(OrderActionViewBinder binder, Context context, OrderActionCallback orderactioncallback, Order order)
    {
        PrintTask.printByBluetooth(context, order);
        binder.markAsPrinting(order.view_id, orderactioncallback);
        Analytics.logEvent(context, "10000001", "bluetooth_printer_ticket_count", "submit", "1", "0");
    }

    /**
     * Lists the Bluetooth entry first when bluetoothCount is 1, then one GPRS/WIFI entry per
     * printer, numbered from 1. With Bluetooth and two printers the items are Bluetooth,
     * GPRS/WIFI_1 and GPRS/WIFI_2, so item k refers to printers element k - bluetoothCount.
     */
    static void showPrinterChooser(OrderActionViewBinder binder, Context context, ArrayList printers, int bluetoothCount, OrderActionCallback orderactioncallback, Order order)
    {
        ArrayList<String> names = new ArrayList<>();
        if (bluetoothCount == 1)
        {
            names.add((new StringBuilder("\u84dd\u7259_")).append(PrinterDisplayName.getPrinterDisplayName(context)).toString());
        }
        int i = 0;
        for (int size = printers.size(); i < size; i++)
        {
            names.add((new StringBuilder("GPRS/WIFI_")).append(i + 1).toString());
        }

        String[] items = new String[names.size()];
        for (int j = 0; j < names.size(); j++)
        {
            items[j] = names.get(j);
        }

        (new AlertDialog.Builder(context)).setTitle(context.getString(R.string.select_printer)).setItems(items, new PrinterSelectListener(binder, bluetoothCount, context, orderactioncallback, order, printers)).setNegativeButton(context.getString(R.string.cancel), new DialogCloseListener(binder)).setCancelable(true).create().show();
    }

    /**
     * Opens OrderCancelOperationActivity with the order under extra_order, then logs a click event
     * only when statsTag is non-empty.
     */
    static void openCancelReason(OrderActionViewBinder binder, Order order, Context context)
    {
        Intent intent = new Intent();
        intent.setClass(context, OrderCancelOperationActivity.class);
        intent.putExtra("extra_order", order);
        context.startActivity(intent);
        if (!TextUtils.isEmpty(binder.statsTag))
        {
            Analytics.logEvent(context, "300000102", "click_cancel_reason", "click", binder.statsTag);
        }
    }

    /**
     * Static route to the private markAsPrinting, used by GetGPRSListListener after it sends a
     * GPRS print.
     */
    static void markOrderPrinting(OrderActionViewBinder binder, long l, OrderActionCallback orderactioncallback)
    {
        binder.markAsPrinting(l, orderactioncallback);
    }

    @Override
    public final BaseViewHolder createViewHolder(View view)
    {
        return new ViewHolder(view);
    }

    @Override
    public final void bindViewHolder(BaseViewHolder baseviewholder, BaseItem baseitem)
    {
        // Assumes the item is an OrderItem whose data is an Order; any other type fails the cast.
        final OrderItem item = (OrderItem)baseitem;
        final ViewHolder holder = (ViewHolder)baseviewholder;
        Context context = baseitem.context;
        Order order = (Order)baseitem.data;
        // Status 2 shows the accept/reject group and hides both the accepted group and the
        // logistics view.
        if (order.order_status == 2)
        {
            holder.llActionNew.setVisibility(View.VISIBLE);
            holder.llActionAccepted.setVisibility(View.GONE);
            // The accept button's label depends on the global autoPrint flag.
            if (StatsConstants.autoPrint)
            {
                holder.btnAcceptPrint.setText(context.getString(R.string.order_accept_print));
            } else
            {
                holder.btnAcceptPrint.setText(context.getString(R.string.order_accept));
            }
            // The button is selected only when the static sSelfService equals
            // PoiInfo.SELF_SERVICE_TYPE_GPRS.
            holder.btnAcceptPrint.setSelected(GetNewOrderListener.sSelfService == PoiInfo.SELF_SERVICE_TYPE_GPRS);
            holder.tvLogistic.setVisibility(View.GONE);
        } else
        {
            holder.llActionNew.setVisibility(View.GONE);
            holder.llActionAccepted.setVisibility(View.VISIBLE);
            // Cancel is hidden for status 8 or 9, for pay_status 5, or for a part-refund flag of
            // 1; any one of these is enough.
            if (order.order_status == 8 || order.order_status == 9 || order.pay_status == 5 || order.isPartRefundApply == 1)
            {
                holder.tvCancel.setVisibility(View.GONE);
            } else
            {
                holder.tvCancel.setVisibility(View.VISIBLE);
            }
            // Logistics is offered only when PoiDeliveryUtils reports no delivery and the status
            // is 4, and then only while logistics_status is below 20. A value of 10 shows it and
            // 20 hides it.
            if (!PoiDeliveryUtils.hasDelivery() && order.order_status == 4)
            {
                holder.tvLogistic.setVisibility(View.VISIBLE);
                if (order.logistics_status < 20)
                {
                    String s = ResourceFormatter.getString(context, R.string.order_self_delivery,
                        Integer.valueOf(5)
                    );
                    holder.tvLogistic.setText(s);
                    holder.tvLogistic.setTextColor(context.getResources().getColorStateList(R.color.text_order_logistic));
                    int paddingBottom = holder.tvLogistic.getPaddingBottom();
                    int paddingTop = holder.tvLogistic.getPaddingTop();
                    int paddingRight = holder.tvLogistic.getPaddingRight();
                    int paddingLeft = holder.tvLogistic.getPaddingLeft();
                    // Setting a background resets the padding, so it is restored afterwards
                    holder.tvLogistic.setBackgroundResource(R.drawable.bg_order_logistic_btn);
                    holder.tvLogistic.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                } else
                {
                    holder.tvLogistic.setVisibility(View.GONE);
                }
            } else
            {
                holder.tvLogistic.setVisibility(View.GONE);
            }
            long viewId = order.view_id;
            // While the id is in printingOrderIds, the print view shows the printing label and is
            // disabled, which blocks repeat taps until the id is removed.
            if (printingOrderIds.contains(Long.valueOf(viewId)))
            {
                holder.tvPrint.setText(context.getString(R.string.order_printing));
                holder.tvPrint.setEnabled(false);
            } else
            {
                holder.tvPrint.setEnabled(true);
                // A positive printTimes is appended in parentheses, so 2 gives the print label
                // followed by (2). Zero or below shows the bare label.
                if (order.printTimes > 0)
                {
                    holder.tvPrint.setText((new StringBuilder()).append(context.getString(R.string.order_print)).append("(").append(order.printTimes).append(")").toString());
                } else
                {
                    holder.tvPrint.setText(context.getString(R.string.order_print));
                }
            }
        }
        // New listeners built from the current order replace any set by an earlier bind of this
        // holder, so clicks act on the order now shown. Hidden views receive listeners too.
        OrderActionCallback callback = item.callback;
        holder.btnAcceptPrint.setOnClickListener(new AcceptOrderClickListener(this, context, callback, order));
        holder.tvPrint.setOnClickListener(new DeliveryTimeClickListener(this, order, context, callback));
        // btnCancel, bound to btn_order_reject, uses PrimaryActionClickListener, while tvCancel
        // uses SecondaryActionClickListener.
        holder.btnCancel.setOnClickListener(new PrimaryActionClickListener(this, order, context));
        holder.tvCancel.setOnClickListener(new SecondaryActionClickListener(this, order, context));
        holder.tvLogistic.setOnClickListener(new LogisticsStatusClickListener(this, order, context, callback));
    }

    @Override
    public final int getLayoutId()
    {
        return R.layout.view_order_action;
    }

    /**
     * Holds the view_ids with a print in progress, shared by every row this binder binds.
     * markAsPrinting adds ids, clearPrinting removes them, and bindViewHolder reads them.
     */
    HashSet<Long> printingOrderIds;
    String statsTag;
    private final int viewType;


}
