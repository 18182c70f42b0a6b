/*
 * Builds one row of the delivery scope list. The full constructor inflates the item layout into
 * itself, binds the children with ButterKnife and fills them from one LogisticScope and the shared
 * LogisticsInfo. Style resources come from a ScopeStyle made from the map entry, and the entry's
 * key also serves as the background of the number badge. Whether the fee edit icon is offered
 * depends on the current delivery from PoiDeliveryUtils. Click hooks open the dynamic price screen
 * or, for a scope with audit status 3, the refusal detail screen with the scope attached.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.manage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.dispatch.LogisticsCodes;
import com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.model.Delivery;
import com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.model.LogisticsInfo;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.PoiDeliveryUtils;

import java.util.Map;

import unnamed.StringUtils;

public class LogisticsScopeItemView extends RelativeLayout {

    /**
     * Used for strings, resources and starting follow-up screens. It is null on views made with
     * the two framework constructors.
     */
    Activity activity;

    ScopeStyle scopeStyle;

    LogisticsInfo logisticsInfo;

    LogisticsInfo.LogisticScope logisticScope;

    String scopeNumLabel;

    int position;

    @InjectView(R.id.img_logistics_scope_new_bg)
    ImageView imgLogisticsScopeNewBg;

    @InjectView(R.id.txt_logistics_scope_num)
    TextView txtLogisticsScopeNum;

    @InjectView(R.id.mPeriodName)
    TextView mPeriodName;

    @InjectView(R.id.mPeriodRemark)
    ImageView mPeriodRemark;

    @InjectView(R.id.txt_send_fee_level)
    TextView txtSendFeeLevel;

    @InjectView(R.id.txt_min_price_value)
    TextView txtMinPriceValue;

    @InjectView(R.id.divider_logistic_fee_vertical)
    View dividerLogisticFeeVertical;

    @InjectView(R.id.txt_logistics_fee)
    TextView txtLogisticsFee;

    @InjectView(R.id.txt_logistics_fee_value)
    TextView txtLogisticsFeeValue;

    @InjectView(R.id.img_edit_fee)
    ImageView imgEditFee;

    @InjectView(R.id.divider_logistic_fee)
    View dividerLogisticFee;

    @InjectView(R.id.txt_logistics_status_label)
    TextView txtLogisticsStatusLabel;

    @InjectView(R.id.txt_logistics_audit_tip)
    TextView txtLogisticsAuditTip;

    @InjectView(R.id.rl_logistics_status)
    RelativeLayout rlLogisticsStatus;

    @InjectView(R.id.img_logistics_status_right)
    ImageView imgLogisticsStatusRight;

    /**
     * The framework constructors neither inflate nor bind, so every field stays null on views made
     * this way.
     */
    public LogisticsScopeItemView(Context context) {
        super(context);
    }

    public LogisticsScopeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * position is zero-based and only sets the visible label. The entry key is used as a drawable
     * resource id, such as a key produced by ScopeResources.buildIconScopeMap.
     */
    public LogisticsScopeItemView(Activity activity, LogisticsInfo logisticsInfo, Map.Entry<Integer, LogisticsInfo.LogisticScope> scopeEntry, int position) {
        super(activity, null);
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        // Inflating with this as the root attaches the layout and returns this item, so
        // ButterKnife searches the item itself.
        View view = layoutInflater.inflate(R.layout.view_logistics_scope_item, this);
        this.activity = activity;
        this.scopeStyle = new ScopeStyle(scopeEntry.getKey(), scopeEntry.getValue());
        this.logisticsInfo = logisticsInfo;
        this.logisticScope = scopeEntry.getValue();
        // Example: position 0 formats the scope_num string with 1, so the first row gets label
        // number one.
        this.scopeNumLabel = String.format(activity.getString(R.string.scope_num), position + 1);
        this.position = position;

        // Binding must come before any field is used below. It also attaches the injector's
        // listeners, which later lines may override.
        ButterKnife.inject(this, view);

        // Only scope type 2 makes the extra background image visible. Other types leave it as the
        // layout sets it.
        if (2 == logisticScope.type) {
            imgLogisticsScopeNewBg.setVisibility(View.VISIBLE);
        }

        txtLogisticsScopeNum.setBackgroundResource(scopeStyle.index);
        txtLogisticsScopeNum.setText(scopeNumLabel);

        // Example: a minPrice of "15" shows as 15元, while an empty value shows the "- -"
        // placeholder.
        if (StringUtils.isEmpty(logisticScope.minPrice)) {
            txtMinPriceValue.setText("- -");
        } else {
            txtMinPriceValue.setText(logisticScope.minPrice + "元");
        }

        //是否支持动态物流
        if (logisticScope.dynamicShippingFee == 0) {
            // With dynamicShippingFee 0 the fixed fee is shown the same way as the minimum price.
            // The field is made unclickable so the injected dynamicPrice listener does not fire on
            // taps.
            if (StringUtils.isEmpty(logisticScope.shippingFee)) {
                txtLogisticsFeeValue.setText("- -");
            } else {
                txtLogisticsFeeValue.setText(logisticScope.shippingFee + "元");
            }
            txtLogisticsFeeValue.setClickable(false);
        } else {
            // Any non-zero flag shows the dynamic price text with a down arrow. The field is made
            // clickable, and the injected listener is replaced by an OpenDynamicPriceClickListener
            // bound to this item.
            txtLogisticsFeeValue.setText(activity.getString(R.string.delivery_dynamic_price));
            StringUtils.setTextDrawable(txtLogisticsFeeValue, R.drawable.icon_fee_arrow_down, 3);
            txtLogisticsFeeValue.setCompoundDrawablePadding(10);
            txtLogisticsFeeValue.setClickable(true);
            txtLogisticsFeeValue.setOnClickListener(new OpenDynamicPriceClickListener(LogisticsScopeItemView.this));
        }

        // Audit status 2 hides the status row and its divider entirely. Every other status fills
        // in the label, its colour and the tip.
        if (2 == logisticScope.auditStatus) {
            dividerLogisticFee.setVisibility(View.GONE);
            rlLogisticsStatus.setVisibility(View.GONE);
        } else {
            // The label's background and colour come from ScopeStyle, which sets them only for
            // statuses 1 and 3.
            txtLogisticsStatusLabel.setBackgroundResource(scopeStyle.statusBackgroundRes);
            // 审核状态文案
            String auditStatusText;
            if (activity != null) {
                // A status without a case falls back to an empty label.
                switch (logisticScope.auditStatus) {
                    case 1:
                        auditStatusText = activity.getResources().getString(R.string.scope_audit_auditing);
                        break;
                    case 2:
                        auditStatusText = activity.getResources().getString(R.string.scope_audit_passed);
                        break;
                    case 3:
                        auditStatusText = activity.getResources().getString(R.string.scope_audit_refused);
                        break;
                    default:
                        auditStatusText = "";
                        break;
                }
            } else {
                auditStatusText = "";
            }
            txtLogisticsStatusLabel.setText(auditStatusText);
            txtLogisticsStatusLabel.setTextColor(getResources().getColor(scopeStyle.statusColorRes));
            txtLogisticsAuditTip.setText(logisticScope.auditTip);

            //配送范围未通过，提示语可点击
            if (3 == logisticScope.auditStatus) {
                // Only status 3 shows the right arrow and keeps the row clickable so
                // intentStatuePromote can act. Otherwise setClickable(false) is needed, because
                // attaching the injected listener made the row clickable.
                imgLogisticsStatusRight.setVisibility(View.VISIBLE);
                rlLogisticsStatus.setClickable(true);
            } else {
                rlLogisticsStatus.setClickable(false);
            }
        }

        // Example: delivery code "2002" with allowModify 1 counts as isWaiMai and hides the edit
        // icon. With allowModify 0 the icon stays unless LogisticsCodes.isActiveCode accepts the
        // code. When there is no current delivery, the icon always stays.
        Delivery delivery = PoiDeliveryUtils.getDelivery();
        boolean isWaiMai = false;
        if (delivery != null) {
            String deliveryCode = delivery.code;
            boolean isWaimaiCodes = LogisticsCodes.isActiveCode(deliveryCode);
            boolean isBDFree = logisticsInfo.allowModify == 0;
            boolean isWaiMai1 = "2002".equals(deliveryCode) && !isBDFree;

            isWaiMai = isWaimaiCodes || isWaiMai1;
        }

        if (isWaiMai) {
            //编辑按钮隐藏
            imgEditFee.setVisibility(View.GONE);
        } else {
            // The edit icon gets a ScopeItemClickListener only when editing is allowed; otherwise
            // it is hidden and gets no listener.
            imgEditFee.setOnClickListener(new ScopeItemClickListener(LogisticsScopeItemView.this));
        }

        //期间命名
        if (StringUtils.isEmpty(logisticScope.periodName)) {
            // An empty period name hides its label; a non-empty name is shown as given.
            mPeriodName.setVisibility(View.GONE);
        } else {
            mPeriodName.setText(logisticScope.periodName);
            mPeriodName.setVisibility(View.VISIBLE);
        }

        //期间说明
        if (StringUtils.isEmpty(logisticScope.periodRemark)) {
            // The remark icon becomes visible and tappable only when a period remark exists.
            mPeriodRemark.setVisibility(GONE);
        } else {
            mPeriodRemark.setVisibility(View.VISIBLE);
            mPeriodRemark.setOnClickListener(new PeriodRemarkClickListener(LogisticsScopeItemView.this));
        }
    }

    /**
     * The injector wires this to the fee value. It opens LogisticsDynamicPriceActivity with the
     * slide_left_in and keep transitions.
     */
    @OnClick(R.id.txt_logistics_fee_value)
    public void dynamicPrice() {
        Intent intent = new Intent(activity, LogisticsDynamicPriceActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_left_in, R.anim.keep);
    }

    @OnClick(R.id.rl_logistics_status)
    public void intentStatuePromote() {
        // A tap with any status other than 3 does nothing. Status 3 passes the scope as a
        // Parcelable extra under the key logisticScope.
        if (3 == logisticScope.auditStatus) {
            Intent intent = new Intent(activity, LogisticsScopeChangeRefuseActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("logisticScope", logisticScope);
            intent.putExtras(bundle);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_left_in, R.anim.keep);
        }
    }
}
