/*
 * Builds the cancel reasons from a string array and numbers them from 1. The store toggles them
 * through access$7500, and on submit the order's view_id, the chosen numbers, the chosen texts
 * plus the remark, and a printed flag go to OrderCancelApi. The answer comes back to this activity
 * as ResponseCallback. Success folds any returned JSON into the order and closes the screen with
 * RESULT_OK, while failure only hides the progress.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.BaseBackActionBarActivity;
import com.sankuai.meituan.meituanwaimaibusiness.base.ResponseCallback;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.OrderCancelApi;

import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

import unnamed.ToastUtil;

/**
 * Cancels the order of extra "extra_order": the store ticks its reasons (the last entry is the
 * hint to write any other reason below) and sends them with its remark.
 */
public class OrderCancelOperationActivity extends BaseBackActionBarActivity implements View.OnClickListener, ResponseCallback {
    /**
     * Each reason's id is its array index plus 1, so the third string has id 3; these ids are what
     * the server receives.
     */
    List<SimpleEntry<Long, String>> reasonEntries = new ArrayList<>();
    /**
     * Ids the store ticked. LinkedHashSet keeps them in the order they were ticked, and that is
     * the order they are joined in onClick.
     */
    Set<Long> selectedIds = new LinkedHashSet<>();
    private OrderCancelAdapter adapter;
    private EditText remarkView;
    private Order order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_cancel);
        order = (Order) getIntent().getSerializableExtra("extra_order");
        String[] reasons = getResources().getStringArray(R.array.order_cancel_reasons);
        for (int i = 0; i < reasons.length; i++) {
            reasonEntries.add(new SimpleEntry<>((long) i + 1, reasons[i]));
        }
        adapter = new OrderCancelAdapter(this, this, (byte) 0);
        ((ListView) findViewById(R.id.lv_cancel_reasons)).setAdapter(adapter);
        remarkView = (EditText) findViewById(R.id.et_cancel_remark);
        findViewById(R.id.btn_cancel_submit).setOnClickListener(this);
    }

    /**
     * Toggles a reason. remove returns false when the id was absent, and only then is the id
     * added. Example: tapping position 0 twice first adds id 1, then removes it.
     */
    static void access$7500(OrderCancelOperationActivity activity, int position) {
        Long id = activity.reasonEntries.get(position).getKey();
        if (!activity.selectedIds.remove(id)) {
            activity.selectedIds.add(id);
        }
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        String remark = remarkView.getText().toString().trim();
        // A remark alone is enough to send; the request is stopped only when no reason is ticked
        // and the remark is also empty.
        if (selectedIds.isEmpty() && remark.isEmpty()) {
            ToastUtil.show(this, "请选择取消原因");
            return;
        }
        // Labels follow the array order, not the tick order, and the remark is appended last.
        List<String> labels = new ArrayList<>();
        for (SimpleEntry<Long, String> entry : reasonEntries) {
            if (selectedIds.contains(entry.getKey())) {
                labels.add(entry.getValue());
            }
        }
        if (!remark.isEmpty()) {
            labels.add(remark);
        }
        showProgress("请稍后");
        // Example: with id 3 ticked before id 1 and a remark typed, the ids go as "3,1" and the
        // labels as the texts of 1 and 3 followed by the remark, joined by a full-width semicolon.
        // printTimes above 0 sends "1".
        OrderCancelApi.cancelOrder(order.view_id, TextUtils.join(",", selectedIds), TextUtils.join("；", labels),
                order.printTimes > 0 ? "1" : "0", null, this);
    }

    @Override
    public void onSuccess(Object data) {
        hideProgress();
        if (data instanceof JSONObject) {
            Order.updateOrderStatus((JSONObject) data, order, this);
        }
        ToastUtil.show(this, "订单已取消");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onError(VolleyError error) {
        hideProgress();
    }
}
