/*
 * Shows the reject reasons of a string array through RejectReasonAdapter, above a free-text box
 * that starts disabled. The adapter and RejectSubmitListener are both built with this activity.
 * rejectRefund posts the order's view id and a reason to the refund reject endpoint.
 * RejectListener stores the order the server returns, reports the refund counts through
 * RefundNotifier and closes the screen.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order;

import android.os.Bundle;
import android.widget.ListView;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.BaseBackActionBarActivity;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.OrderDBUtil;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.ApiHost;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonRequest;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonResponse;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.RequestManager;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.BaseListener;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.customview.MaxInputCountEditView;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.RefundNotifier;
import unnamed.ToastUtil;

/**
 * Rejects the refund request of extra "extra_order" with one of the reasons; the last one is the
 * store's own words.
 */
public class RejectReasonActivity extends BaseBackActionBarActivity {
    List<String> mReasons;
    /**
     * Starts at -1, which no list position has.
     */
    int mSelectPosition = -1;
    MaxInputCountEditView mEtInputReason;
    Order mOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reject_reason);
        mOrder = (Order) getIntent().getSerializableExtra("extra_order");
        mReasons = Arrays.asList(getResources().getStringArray(R.array.order_refund_reject_reasons));
        mEtInputReason = (MaxInputCountEditView) findViewById(R.id.et_reject_reason);
        mEtInputReason.setHint(getString(R.string.order_reject_reason_hint));
        // The own-words box starts disabled, so nothing can be typed into it until something
        // enables it again.
        mEtInputReason.editText.setEnabled(false);
        ((ListView) findViewById(R.id.lv_reject_reasons)).setAdapter(new RejectReasonAdapter(this));
        findViewById(R.id.btn_reject_submit).setOnClickListener(new RejectSubmitListener(this));
    }

    /**
     * The request is tagged with the activity's toString. The listener closes the screen only when
     * the returned order JSON parses.
     */
    void rejectRefund(Order order, String reason) {
        showProgress("请稍后");
        RequestManager.getInstance().sendRequest(new JsonRequest<>(ApiHost.getBaseUrl() + "api/order/v5/refund/reject", JSONObject.class)
                .addParam("orderViewId", String.valueOf(order.view_id)).addParam("reason", reason)
                .setListener(new RejectListener(this)).setTag(toString()));
    }

    static final class RejectListener extends BaseListener<JSONObject> {
        final RejectReasonActivity activity;

        RejectListener(RejectReasonActivity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        public void onSuccess(JsonResponse<JSONObject> response) {
            activity.hideProgress();
            // If orderVo is missing or is not an object, getJSONObject throws. The method then
            // returns with the progress hidden, the screen still open and no toast.
            try {
                OrderDBUtil.insertOrUpdateOrder(Order.createFromJSON(response.data.getJSONObject("orderVo")));
            } catch (JSONException e) {
                return;
            }
            // Missing fields read as 0 through optInt, so an answer without hasAppealRefundOrder
            // passes false.
            RefundNotifier.notifyRefund(activity, response.data.optInt("refundCount"), response.data.optInt("hasAppealRefundOrder") == 1);
            ToastUtil.show(activity, "已拒绝退款");
            activity.finish();
        }

        @Override
        public void onError(com.android.volley.VolleyError error) {
            // The progress is hidden before the base listener handles the error.
            activity.hideProgress();
            super.onError(error);
        }
    }
}
