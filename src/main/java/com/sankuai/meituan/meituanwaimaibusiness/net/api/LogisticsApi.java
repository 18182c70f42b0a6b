/*
 * Static wrappers for the delivery endpoints. Each builds a form map and a URL from ApiHost, wraps
 * them in a UserStatsPostRequest with a LogisticsApi$N callback, and tags the request with its
 * bare path. It then hands the request to the RequestManager singleton. The callbacks receive the
 * arguments they need, so the response work happens there and not in these methods.
 * cancelLogistics chooses between two endpoints from the order's delivery state. dispatchOrder
 * stores a local dispatch time before anything is sent.
 */
package com.sankuai.meituan.meituanwaimaibusiness.net.api;

import android.app.Activity;
import android.content.Context;

import com.sankuai.meituan.meituanwaimaibusiness.base.ResponseCallback;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.OrderDBUtil;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.OrderLogistics;
import com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.dispatch.LogisticsCodes;
import com.sankuai.meituan.meituanwaimaibusiness.net.request.UserStatsPostRequest;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.RequestManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * 配送接口层
 */
public final class LogisticsApi {

    /**
     * 获取配送状态
     * @param callback    callback
     * @param order       订单对象
     */
    public static void getLogisticsStatus(final ResponseCallback callback, final Order order) {
        // The order must be non-null, because its view_id is read at once and sent as a string.
        final HashMap<String, String> params = new HashMap<>();
        params.put("orderViewId", String.valueOf(order.view_id));
        String url = ApiHost.buildUrl("api/logistics/status");
        UserStatsPostRequest request = new UserStatsPostRequest(url, params, new LogisticsApi$1(order, callback));
        // The tag is the bare path, not the full URL that ApiHost.buildUrl produced.
        request.setTag("api/logistics/status");
        RequestManager.getInstance().sendRequest(request);
    }

    /**
     * 取消配送
     *
     * @param cancelReasonCode 取消配送的原因编码
     * @param cancelReasonContent 取消配送的原因内容
     * @param activity 调用接口所在的Activity
     * @param order 订单对象
     * @param cancelReasonRemark 取消配送的原因备注
     * @param haveShowDebitTips 是否已展示扣款提示
     */
    public static void cancelLogistics(final String cancelReasonCode, final String cancelReasonContent, final Activity activity, final Order order, final String cancelReasonRemark, int haveShowDebitTips ) {
        final OrderLogistics orderLogistics = order.orderLogistics;
        String url;
        // A cancelled delivery state picks the ks confirm endpoint and any other state picks the
        // zb one; the same parameters go to either.
        if (LogisticsCodes.isCancelled(orderLogistics)) {
            url = "api/logistics/cancel/ks/confirm";
        } else {
            url = "api/logistics/cancel/zb/confirm";
        }

        final HashMap<String, String> pulloutparams = new HashMap<>();
        pulloutparams.put("cancelReasonCode", cancelReasonCode);
        pulloutparams.put("cancelReasonContent", cancelReasonContent);
        pulloutparams.put("wmOrderViewId", String.valueOf(order.view_id));
        // This reads order.orderLogistics again (the same object captured above), so it must be
        // non-null by this point.
        pulloutparams.put("clientLogisticsStatus", String.valueOf(order.orderLogistics.status));
        pulloutparams.put("cancelReasonRemark", cancelReasonRemark);
        // Sent as a decimal string, e.g. CancelLogisticsConfirmListener passes 1, which becomes
        // "1".
        pulloutparams.put("haveShowDebitTips", String.valueOf(haveShowDebitTips));

        // The bare path is kept before url is overwritten with the full address, so the tag below
        // stays path-only.
        final String path = url;
        url = ApiHost.buildUrl(url);
        final UserStatsPostRequest pullout = new UserStatsPostRequest(url, pulloutparams,
                new LogisticsApi$4(activity, cancelReasonCode, cancelReasonContent, order, cancelReasonRemark, orderLogistics));
        pullout.setTag(path);
        RequestManager.getInstance().sendRequest(pullout);
    }

    /**
     * 获取配送时间
     *
     * @param callback 后台请求的callback
     */
    public static void getLogisticsShippingTime(final ResponseCallback callback) {
        // No form parameters are sent; the path doubles as the tag.
        UserStatsPostRequest request = new UserStatsPostRequest(ApiHost.buildUrl("api/poi/v5/getLogisticsShippingTime"), null,
                new LogisticsApi$5(callback));
        request.setTag("api/poi/v5/getLogisticsShippingTime");
        RequestManager.getInstance().sendRequest(request);
    }

    /**
     * 获取配送信息
     *
     * @param callback 后台请求的callback
     */
    public static void getLogisticsInfo(final ResponseCallback callback) {

        UserStatsPostRequest request = new UserStatsPostRequest(ApiHost.buildUrl("api/logistics/info/v2"), null,
                new LogisticsApi$6(callback));
        request.setTag("api/logistics/info/v2");
        RequestManager.getInstance().sendRequest(request);

    }

    /**
     * 派单
     *
     * @param context  上下文
     * @param order    订单信息
     * @param callback 请求完成回调
     */
    public static void dispatchOrder(final Context context, final Order order, final ResponseCallback callback) {
        // The current time is formatted as 24-hour HH:mm in the device's default time zone, e.g.
        // 2:05 pm gives "14:05". It is written through OrderDBUtil before the request is sent, so
        // it is stored even if the request later fails.
        final String distributedTime = new SimpleDateFormat("HH:mm").format(new Date());
        OrderDBUtil.setDistributedTime(distributedTime, order);

        HashMap<String, String> params = new HashMap<>();
        params.put("orderViewId", String.valueOf(order.view_id));
        final String path = "api/order/v5/dispatch";
        // The URL is built by joining getBaseUrl() and the path directly, instead of using
        // ApiHost.buildUrl as the other methods do.
        UserStatsPostRequest request = new UserStatsPostRequest(ApiHost.getBaseUrl() + path, params,
                new LogisticsApi$3(order, context, callback));
        request.setTag(path);
        RequestManager.getInstance().sendRequest(request);

    }

    /**
     * 选择配送
     *
     * @param context    上下文
     * @param order      订单信息
     * @param selectInfo 选择的配送id
     * @param callback   请求完成回调
     */
    public static void selectNotZbLogistics(final Context context, final Order order,
                                            final String selectInfo, final ResponseCallback callback) {

        HashMap<String, String> params = new HashMap<>();
        // The key is orderId, but its value is the order's view_id.
        params.put("orderId", String.valueOf(order.view_id));
        params.put("logisticsIds", selectInfo);
        String url = ApiHost.buildUrl("api/logistics/select/notzb");
        final UserStatsPostRequest request = new UserStatsPostRequest(url, params,
                new LogisticsApi$2(order, context, callback, url, params));
        request.setTag("api/logistics/select/notzb");
        RequestManager.getInstance().sendRequest(request);
    }

}
