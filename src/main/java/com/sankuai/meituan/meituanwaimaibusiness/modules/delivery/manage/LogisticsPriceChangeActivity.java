/*
 * Screen for editing the start price and shipping fee of one delivery scope. onCreate binds the
 * views, reads the scope and its index from the intent extras, fills both edit boxes and wires the
 * listeners. A PriceTextWatcher on both boxes and setBottomBtnState switch the submit text between
 * enabled and disabled looks, and clicks on it go to AuditClickListener. validateInputParams
 * parses the boxes into shippingFee and startPrice. generateParams builds the request map from the
 * old scope strings and those parsed fields, so validation must succeed before the map is built.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.manage;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.BaseBackActionBarActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.model.LogisticsInfo.LogisticScope;

import java.util.HashMap;

import unnamed.DisplayUtils;
import unnamed.StringUtils;

/**
 * 调整配送费界面
 */

public class LogisticsPriceChangeActivity extends BaseBackActionBarActivity {
    /**
     * Upper bound on the start price, enforced in validateInputParams.
     */
    private static final int SEND_PRICE_MAX_LEVEL = 500;
    private static final int EDIT_INPUT_MAX_LENGTH = 6;
    @InjectView(R.id.txt_logistics_scope)
    TextView txtLogisticsScope;
    /**
     * Text from the check response, written by the check callback's onParse and shown as its
     * confirm dialog message.
     */
    String checkResult;
    @InjectView(R.id.txt_send_price_level)
    TextView txtSendPriceLevel;
    @InjectView(R.id.txt_price_unit)
    TextView txtPriceUnit;
    @InjectView(R.id.edit_send_price_level)
    EditText editSendPriceLevel;
    @InjectView(R.id.ll_send_price_level)
    RelativeLayout llSendPriceLevel;
    @InjectView(R.id.txt_logistics_change_fee)
    TextView txtLogisticsChangeFee;
    @InjectView(R.id.txt_price_unit_second)
    TextView txtPriceUnitSecond;
    @InjectView(R.id.edit_logistics_change_fee)
    EditText editLogisticsChangeFee;
    @InjectView(R.id.ll_losgistics_change_fee)
    RelativeLayout llLosgisticsChangeFee;
    @InjectView(R.id.txt_logistics_fee_change)
    TextView txtLogisticsFeeChange;
    LogisticScope mLogisticScope; // 配送范围实例
    int mCount; // 配送范围位置
    /**
     * Both values are set only in validateInputParams, and generateParams sends them as they are;
     * before a successful parse they stay 0.
     */
    float shippingFee; // 配送费
    float startPrice;// 起送价

    private void bottomBtnUIControl() {
        // One watcher instance serves both boxes, so an edit in either box reaches the same
        // handler.
        PriceTextWatcher watcher = new PriceTextWatcher(this);
        this.editSendPriceLevel.addTextChangedListener(watcher);
        this.editLogisticsChangeFee.addTextChangedListener(watcher);
    }

    final HashMap<String, String> generateParams() {
        HashMap<String, String> logisticsChangeFeeMap = new HashMap<String, String>();
        // Old values are the scope's strings as received; new values come from the parsed floats,
        // so an entered 5 is sent as "5.0".
        logisticsChangeFeeMap.put("spAreaId", String.valueOf(mLogisticScope.spAreaId));
        logisticsChangeFeeMap.put("shippingFee", mLogisticScope.shippingFee);
        logisticsChangeFeeMap.put("startPrice", mLogisticScope.minPrice);
        logisticsChangeFeeMap.put("newShippingFee", String.valueOf(shippingFee));
        logisticsChangeFeeMap.put("newStartPrice", String.valueOf(startPrice));
        return logisticsChangeFeeMap;
    }

    private void init() {
        // 设置配送范围序号标签
        if (mCount >= 0 && mCount < 10) {
            String txt = String.format(getString(R.string.logistics_scope), mCount + 1);
            txtLogisticsScope.setText(txt); // 显示序号
            int color = ScopeResources.textResIds[mCount]; // 根据序号显示颜色
            txtLogisticsScope.setTextColor(getResources().getColor(color));
        }

        // 设置配送范围起送价和配送费值
        if (mLogisticScope != null) {
            // selectAll highlights the start price, so typing replaces it instead of appending.
            editSendPriceLevel.setText(mLogisticScope.minPrice);
            editSendPriceLevel.selectAll();
            editLogisticsChangeFee.setText(mLogisticScope.shippingFee);
            // This sets the initial look once, after both boxes are filled and before the watcher
            // is attached; later edits go through the watcher.
            setBottomBtnState(); //底部按钮状态控制
        }

        txtLogisticsFeeChange.setOnClickListener(new AuditClickListener(this));
        bottomBtnUIControl();
    }

    private void processIntentExtra() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                if (bundle.containsKey("logisticScope")) {
                    mLogisticScope = bundle.getParcelable("logisticScope");
                }
                if (bundle.containsKey("count")) {
                    mCount = bundle.getInt("count");
                }
            }
        }
    }

    final void setBottomBtnState() {
        // This is 12 dp converted to pixels for the current density and is used as both top and
        // bottom padding.
        int valueNineDp = DisplayUtils.dip2px(LogisticsPriceChangeActivity.this, 12);
        // The disabled look appears when either box is empty. Only the background changes, and the
        // padding is set again because a new background drawable can replace the view's padding.
        // Clicks still reach the listener.
        if (StringUtils.isEmpty(editSendPriceLevel.getText().toString()) || StringUtils.isEmpty(editLogisticsChangeFee.getText().toString())) {
            txtLogisticsFeeChange.setBackgroundResource(R.drawable.selector_button_disable);
            txtLogisticsFeeChange.setPadding(0, valueNineDp, 0, valueNineDp);
        } else {
            txtLogisticsFeeChange.setBackgroundResource(R.drawable.selector_button);
            txtLogisticsFeeChange.setPadding(0, valueNineDp, 0, valueNineDp);
        }
    }

    /**
     * Returns false and shows a toast at the first rule that fails: empty start price, empty
     * shipping fee, unparsable number, or start price above the limit.
     */
    final boolean validateInputParams() {
        if (StringUtils.isEmpty(editSendPriceLevel.getText().toString())) {
            Toast.makeText(LogisticsPriceChangeActivity.this, "起送价不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (StringUtils.isEmpty(editLogisticsChangeFee.getText().toString())) {
            Toast.makeText(LogisticsPriceChangeActivity.this, "配送费不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }

        try {
            // The shipping fee is parsed first. If it parses but the start price does not,
            // shippingFee keeps the new value while false is returned.
            shippingFee = Float.valueOf(editLogisticsChangeFee.getText().toString());
            startPrice = Float.valueOf(editSendPriceLevel.getText().toString());
        } catch (NumberFormatException e) {
            Toast.makeText(LogisticsPriceChangeActivity.this, "输入的价格不合法", Toast.LENGTH_SHORT).show();
            return false;
        }
        // 现在只限制起送价
        if (startPrice > SEND_PRICE_MAX_LEVEL) {
            Toast.makeText(LogisticsPriceChangeActivity.this, "起送价不能超过500", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_price_change);
        // Binding has to come before init, which reads every injected view.
        ButterKnife.inject(this);
        // Extras are read before init because init fills the boxes from mLogisticScope and the
        // label from mCount.
        processIntentExtra();
        init();

    }
}
