/*
 * Shows a delivery fee screen in one of two modes picked from the passed order: starting a
 * delivery (mViewFee -1) or viewing the fee of one already sent (mViewFee 1). onCreate reads the
 * order, then queries the predicted fee when starting, or the order's logistics state when
 * viewing. Replies arrive in listener classes that write back into this activity's fields and
 * views. mTipFee holds the tip the server last reported and mTipFeeTmp the tier picked in the tip
 * dialog (-1 for none); both feed the fee text, the tip label and the confirm request, whose reply
 * SelectLogisticsListener handles.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.dispatch;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.BaseBackActionBarActivity;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.OrderLogistics;
import com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.model.Delivery;
import com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.model.LogisticsFee;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.PoiDeliveryUtils;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.ApiHost;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.LogisticsApi;
import com.sankuai.meituan.meituanwaimaibusiness.net.request.UserStatsPostRequest;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.RequestManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import unnamed.Analytics;
import unnamed.DisplayUtils;
import unnamed.Logger;
import unnamed.StringUtils;

/**
 * 配送费用预览页
 */
public class LogisticsFeeActivity extends BaseBackActionBarActivity {

    /**
     * Value 1 marks the fee-viewing mode in mViewFee; starting a delivery is marked by -1.
     */
    private static final int TYPE_SELECT_CROWD_PRE = 0;
    private static final int TYPE_SELECT_CROWD_CONFIRM = 1;

    @InjectView(R.id.txt_logistics_status) TextView txtLogisticsStatus;// 费用名称
    @InjectView(R.id.txt_logistics_desc) TextView txtLogisticsDesc;// 费用描述
    @InjectView(R.id.txt_logistics_fee) TextView txtLogisticsFee;// 费用
    @InjectView(R.id.txt_logistics_tip) TextView txtLogisticsTip;// 小费
    @InjectView(R.id.txt_add_tips) TextView txtAddTips;
    @InjectView(R.id.txt_shipping_tips_desc) TextView txtShippingTipsDesc;// 小费描述
    @InjectView(R.id.text_logistics_fail_desc) TextView textLogisticsFailDesc;// 失败描述
    @InjectView(R.id.txt_logistics_cancel) TextView txtLogisticsCancel;
    @InjectView(R.id.txt_logistics_confirm) TextView txtLogisticsConfirm;
    @InjectView(R.id.layout_delivery_bottom_btn) LinearLayout layoutDeliveryBottomBtn;
    @InjectView(R.id.txt_shipping_distance_desc) TextView txtShippingDistanceDesc;//配送距离

    /**
     * Index of the tip tier checked in the dialog; showTipFeeListDialog presets it to the
     * initially checked item.
     */
    int mTipFeeSelection;//n 档小费的选中项
    /**
     * Tiers at or below this value are dropped from the tip list, and setTipsText shows it when
     * positive.
     */
    float mTipFee = 0;//之前服务端传过来的小费记录
    /**
     * -1 means no tier picked; logisticsConfirm sends 0 in that case, and UpdateTipFeeListener
     * resets it to -1 after a successful update.
     */
    float mTipFeeTmp = -1;//临时记录获取小费列表选中的小费
    /**
     * -1 表示发起配送，也就是无配送信息
     * 1 表示查看配送费用
     */
    int mViewFee = -1;
    /**
     * Sizes in dp for the 元 glyph in the fee text: the larger one for whole amounts, the smaller
     * one when two decimals are shown.
     */
    public static final int TIP_UNIT_SIZE = 16;
    public static final int TIP_UNIT_SMALL_SIZE = 12;
    Order mOrder;
    /**
     * 服务器预获取配送费用
     */
    LogisticsFee mLogisticsPreFee;

    /**
     * Read by SelectLogisticsListener after it restarts the countdown, to decide whether to toast
     * a long-wait warning.
     */
    public boolean waitTimeTooLong = false;//等待时间过长时提示
    /**
     * Timer and handler behind the fee validity countdown; startEffectiverTimeCountDown creates
     * the timer once but a new handler on every call.
     */
    Timer mCrowdLogisticsTimer;
    Handler mCrowdLogisticsHandler;
    /**
     * Set to 1 by SelectLogisticsListener when the server answers code 2; logisticsConfirm then
     * sends type 1 instead of 0.
     */
    public int isDupliateDelivery = 0;//记录当前发起的配送是否是重复发起

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_fee);
        // Injection must come before processIntentExtra, which hides layoutDeliveryBottomBtn in
        // view mode, and before initView, which sets texts on bound views.
        ButterKnife.inject(this);

        processIntentExtra();
        // Without an order every request below would dereference null, so the screen closes at
        // once.
        if (mOrder == null) {
            finish();
            return;
        }

        initView();
        // Both calls choose by mode: the predicted fee is queried only when starting a delivery,
        // the logistics state only when viewing.
        getLogisticsPreFee();
        getOrderLogistics();
    }

    /**
     * @param activity  上下文
     * @param crowdFee  支干费用
     * @param toView    渲染费用字段的view
     * @param autoScale 是否播放缩放动画
     */
    public void setFeeUIType(Context activity, double crowdFee, TextView toView, boolean autoScale) {
        // Whole amounts keep the larger unit size; the else branch switches to the smaller one.
        int size = TIP_UNIT_SIZE;
        int intValue = (int) crowdFee;
        Double db = null;
        try {
            db = new Double(crowdFee * 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String getFeeText;
        // Decides whether the fee is whole by comparing hundredths: 5.0 gives 500 against 5*100
        // and prints "5元"; 5.5 gives 550 against 500 and prints "5.50元". Rounding error also lands
        // in the else branch, e.g. 0.29*100 truncates to 28, so "0.29元".
        if ((db != null) && (db.intValue() == intValue * 100)) {
            getFeeText = intValue + "元";
        } else {
            getFeeText = String.format("%.2f", crowdFee) + "元";
            size = TIP_UNIT_SMALL_SIZE;
            // setTextSize takes pixels here, so the 35dp size is converted first.
            toView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.dip2px(activity, 35));
        }

        // Only the 元 character gets the absolute size span, leaving the digits at the view's own
        // text size.
        int yuanPosition = getFeeText.indexOf("元");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(getFeeText);
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(DisplayUtils.dip2px(activity, size)),
                yuanPosition, yuanPosition + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        toView.setText(spannableStringBuilder);

        // 如果不需要动画则直接返回
        if (!autoScale) {
            return;
        }

        // The alpha and scale animations from resources run together and keep their end state
        // through setFillAfter.
        AnimationSet animationSet = new AnimationSet(true);
        Animation alphaAnimation = AnimationUtils.loadAnimation(activity, R.anim.zoom_view_alpha);
        alphaAnimation.setFillAfter(true);
        Animation scaleAnimation = AnimationUtils.loadAnimation(activity, R.anim.zoom_view_scale);
        scaleAnimation.setFillAfter(true);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        toView.setAnimation(animationSet);
        animationSet.startNow();
    }

    /**
     * 开始配送费用有效时间的倒计时
     */
    public void startEffectiverTimeCountDown() {
        // 设置有效时间的倒计时
        if (mCrowdLogisticsTimer == null) {
            // The timer is kept across calls, so each call adds another PreFeeCountdownTask to the
            // same timer.
            mCrowdLogisticsTimer = new Timer();
        }
        mCrowdLogisticsHandler = new WaitTimeoutHandler(this);

        PreFeeCountdownTask crowdSendTask = new PreFeeCountdownTask(this);
        // First tick after one second, then one every second.
        mCrowdLogisticsTimer.schedule(crowdSendTask, 1000, 1000);
    }

    /**
     * 获取预配送费用
     */
    final void getLogisticsPreFee() {
        // In view mode the fee comes from the order's own logistics, so no prediction is
        // requested.
        if (mViewFee == TYPE_SELECT_CROWD_CONFIRM) {
            return;
        }

        // PreFeeQueryListener hides this progress on both success and error.
        showProgress(getString(R.string.data_loading));
        PreFeeQueryListener crowdQueryListener = new PreFeeQueryListener(this);
        long orderViewId = mOrder.view_id;
        Map<String, String> table = new HashMap<String, String>();
        table.put("orderViewId", String.valueOf(orderViewId));
        UserStatsPostRequest postRequest = new UserStatsPostRequest<Object>(
                ApiHost.buildUrl("api/logistics/shippingfee/predict/query/v2"), table,
                crowdQueryListener);
        postRequest.setTag("api/logistics/shippingfee/predict/query/v2");
        RequestManager.getInstance().sendRequest(postRequest);
    }

    /**
     * 查看配送费用且运单状态为 0 时查询运单信息，否则直接刷新界面。
     */
    private void getOrderLogistics() {
        // Only status 0 triggers a fresh query through LogisticsApi; any other status, or start
        // mode, goes straight to initData, which in start mode only shows the add-tips button.
        if (mViewFee == TYPE_SELECT_CROWD_CONFIRM && mOrder.orderLogistics != null
                && mOrder.orderLogistics.status == 0) {
            // 获取运单信息
            showProgress(getString(R.string.data_loading));
            LogisticsApi.getLogisticsStatus(new OrderLoadCallback(this), mOrder);
        } else {
            // 刷新UI显示
            initData();
        }
    }

    /**
     * 确认发单 或者   服务器获取成功之后刷新Order信息
     */
    final void initData() {
        // Made visible in both modes; only the fee-viewing branch below can hide it again.
        txtAddTips.setVisibility(View.VISIBLE);
        if (mViewFee == TYPE_SELECT_CROWD_CONFIRM && mOrder != null) {// 查看配送费用 跟着数据走
            OrderLogistics logistics = mOrder.orderLogistics;

            // The displayed fee includes the tip, e.g. shipping 6 plus tip 2 shows "8元" without
            // animation.
            double crowdFee = logistics.shippingFee + logistics.tipFee;
            setFeeUIType(this, crowdFee, txtLogisticsFee, false);

            // A positive tip switches the button to its modify label and shows the tip line
            // instead of the tip description.
            if (logistics.tipFee > 0) {
                txtAddTips.setText(getString(R.string.label_order_logistics_modify_tips_fee));
                txtLogisticsTip.setVisibility(View.VISIBLE);
                txtLogisticsTip.setText("含小费" + logistics.tipFee + "元");
                txtShippingTipsDesc.setVisibility(View.GONE);
            } else {
                txtAddTips.setText(getString(R.string.label_order_logistics_add_tips_fee));
                txtLogisticsTip.setVisibility(View.GONE);
                txtShippingTipsDesc.setVisibility(View.VISIBLE);
            }

            if (!StringUtils.isEmpty(logistics.shippingTips)) {
                txtShippingDistanceDesc.setVisibility(View.VISIBLE);
                txtShippingDistanceDesc.setText(logistics.shippingTips);
            } else {
                txtShippingDistanceDesc.setVisibility(View.GONE);
            }

            //这些配送状态下不允许修改小费
            if (logistics.status == 40
                    || logistics.status == 10
                    || logistics.status == 20) {
                // Statuses 40, 10 and 20 hide both the tip button and its description, overriding
                // the choice made above.
                txtAddTips.setVisibility(View.GONE);
                txtShippingTipsDesc.setVisibility(View.GONE);
            }
        }
    }

    private void initView() {
        // Third-party delivery shows only the tip wording and hides the description while keeping
        // its space (INVISIBLE rather than GONE).
        if (PoiDeliveryUtils.isThirdPartyDelivery()) {
            txtLogisticsStatus.setText("此订单当前小费为");
            txtLogisticsDesc.setVisibility(View.INVISIBLE);
        } else {
            txtLogisticsStatus.setText("此订单当前众包配送费为");
            txtLogisticsDesc.setVisibility(View.VISIBLE);
        }
    }

    private void processIntentExtra() {
        Bundle args = getIntent().getExtras();
        // Missing extras are treated like a missing order, leaving mOrder null so onCreate
        // finishes.
        mOrder = args == null ? null : (Order) args.getSerializable("order");
        if (mOrder != null) {
            // 如果之前已经发送过物流，则是查看配送费用。
            int status = mOrder.orderLogistics == null ? -1 : mOrder.orderLogistics.status;
            // No logistics yet (-1) or status 100 means a delivery is being started; any other
            // status views an existing one.
            if (status == -1 || status == 100) {// 发起配送
                mViewFee = -1;
                getSupportActionBar().setTitle("发起配送");
            } else {// 查看配送费用
                mViewFee = TYPE_SELECT_CROWD_CONFIRM;
                // The server's tip is kept so the tip list filter and the tip label start from it.
                mTipFee = (float) mOrder.orderLogistics.tipFee.doubleValue();
                getSupportActionBar().setTitle("查看费用");
                // View mode hides the bottom button bar.
                layoutDeliveryBottomBtn.setVisibility(View.GONE);
            }
        } else {
            Logger.error("Show logistics fee without an order, finish!");
        }
    }

    /**
     * 展示小费金额列表对话框
     */
    final void showTipFeeListDialog(ArrayList<Float> tip_fee_dialog_list) {
        // A null list comes from TipFeeListListener when the response held no tier array; an empty
        // one when every tier is at or below mTipFee and no tier was picked.
        if ((tip_fee_dialog_list == null) || (tip_fee_dialog_list.size() <= 0)) {
            Toast.makeText(this, "小费金额已最大", Toast.LENGTH_SHORT).show();
            return;
        }

        int selectedPos = 0;
        final int dialogListSize = tip_fee_dialog_list.size();
        String[] dialogMenuItems = new String[dialogListSize];
        for (int i = 0; i < dialogListSize; i++) {
            // Each tier is shown with two decimals, e.g. 3.0 as "3.00元".
            dialogMenuItems[i] = String.format("%.2f", tip_fee_dialog_list.get(i)) + "元";
        }

        // Looks up the picked tier by Float equality; not found, or no pick (-1), gives -1, which
        // is clamped to the first item. For [2, 3, 4] with mTipFeeTmp 3 the dialog opens on item
        // 1.
        selectedPos = tip_fee_dialog_list.indexOf(mTipFeeTmp);
        // Confirming without a tap applies the preselected tier.
        mTipFeeSelection = selectedPos <= 0 ? 0 : selectedPos;

        // setCancelable(false) keeps back presses from closing the dialog; the choice and the
        // confirmation go to two listeners that hold this activity, and the confirm one also gets
        // the list and its size.
        new AlertDialog.Builder(this).setCancelable(false)
                .setTitle(mViewFee == TYPE_SELECT_CROWD_CONFIRM ? "修改小费" : "添加小费")
                .setSingleChoiceItems(dialogMenuItems, selectedPos <= 0 ? 0 : selectedPos,
                        new TipFeeSelectClickListener(this))
                .setPositiveButton("确定",
                        new TipFeeConfirmClickListener(this, dialogListSize, tip_fee_dialog_list))
                .setNegativeButton("取消", null)
                .create()
                .show();
    }

    /**
     * 点击添加小费按钮
     */
    @OnClick(R.id.txt_add_tips)
    public void addTips() {
        txtAddTips.setEnabled(false);// 防止重复点击
        showProgress("正在获取小费...");
        // The button stays disabled until TipFeeListListener re-enables it on error or after
        // showing the dialog.
        TipFeeListListener tipFeeListListener = new TipFeeListListener(this);
        // The tip list request carries no parameters.
        UserStatsPostRequest tipFeePostRequest = new UserStatsPostRequest<Object>(
                ApiHost.buildUrl("api/logistics/tipfee/get"), null, tipFeeListListener);
        tipFeePostRequest.setTag("api/logistics/tipfee/get");
        RequestManager.getInstance().sendRequest(tipFeePostRequest);
    }

    /**
     * 取消配送 finish this activity
     */
    @OnClick(R.id.txt_logistics_cancel)
    public void logisticsCancel() {
        finish();
    }

    /**
     * 点击确认发单按钮
     */
    @OnClick(R.id.txt_logistics_confirm)
    public void logisticsConfirm() {
        if (mOrder == null) {
            return;
        }

        Delivery delivery = PoiDeliveryUtils.getDelivery();
        // Only platform delivery sends the request; otherwise the tap does nothing and no progress
        // is shown.
        if (!PoiDeliveryUtils.isPlatformDelivery()) {
            return;
        }

        showProgress("请稍后");
        // Type 1 marks a re-send after the server answered code 2.
        int selectCrowdType = isDupliateDelivery == 1 ? 1 : 0;
        OrderLogistics logistics = mOrder.orderLogistics;
        // The event label joins the view id and the logistics status, e.g. "123_-1" when the order
        // has no logistics.
        Analytics.logEvent(this, "30000094", "click_manu_logistics", "submit", String.valueOf(mOrder.view_id + "_" + (logistics == null ? -1 : logistics.status)));
        SelectLogisticsListener selectLogisticsListener = new SelectLogisticsListener(this);
        Map<String, String> table = new HashMap<String, String>();
        table.put("orderViewId", mOrder == null ? "" : String.valueOf(mOrder.view_id));
        // Fallbacks: logisticsId -1 without a delivery, shippingFee -1 before the prediction
        // arrives, tipFee 0 while no tier is picked.
        table.put("logisticsId", delivery == null ? "-1" : String.valueOf(delivery.id));
        table.put("shippingFee",
                mLogisticsPreFee == null ? "-1" : String.valueOf(mLogisticsPreFee.shippingFee));
        table.put("type", String.valueOf(selectCrowdType));
        table.put("tipFee", String.valueOf(mTipFeeTmp < 0 ? 0 : mTipFeeTmp));
        UserStatsPostRequest postRequest = new UserStatsPostRequest<Object>(
                ApiHost.buildUrl("api/logistics/select/zb"), table, selectLogisticsListener);
        postRequest.setTag("api/logistics/select/zb");
        RequestManager.getInstance().sendRequest(postRequest);
    }

    /**
     * Refreshes the tip line and button from mTipFee only, so a tier picked but not yet accepted
     * by the server is not shown; SelectLogisticsListener and UpdateTipFeeListener call it after
     * their replies.
     */
    public void setTipsText() {
        if (mTipFee > 0) {
            txtLogisticsTip.setVisibility(View.VISIBLE);
            txtLogisticsTip.setText("含小费" + mTipFee + "元");
            txtAddTips.setText("修改小费");
            txtShippingTipsDesc.setVisibility(View.GONE);
        } else {
            txtLogisticsTip.setVisibility(View.GONE);
            txtAddTips.setText("加小费");
            txtShippingTipsDesc.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 将商家添加的小费费用信息发送给服务端
     */
    public void updateTipFee(float tipFeeTmp) {
        // UpdateTipFeeListener hides this progress and redraws the fee from the server's answer.
        showProgress(getString(R.string.data_loading));
        UpdateTipFeeListener updateTipFeeListener = new UpdateTipFeeListener(this);
        long orderViewId = mOrder.view_id;
        Map<String, String> table = new HashMap<String, String>();
        table.put("orderViewId", String.valueOf(orderViewId));
        // Sent as the float's string form, e.g. 3.0 becomes "3.0".
        table.put("tipFee", String.valueOf(tipFeeTmp));
        UserStatsPostRequest postRequest = new UserStatsPostRequest<Object>(
                ApiHost.buildUrl("api/logistics/update/tipfee"), table, updateTipFeeListener);
        postRequest.setTag("api/logistics/update/tipfee");
        RequestManager.getInstance().sendRequest(postRequest);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
