/*
 * Holds the widgets of one order's basic-info row so that OrderBasicViewBinder can fill them
 * without repeated lookups. The constructor stores the owning binder and has ButterKnife fill
 * every @InjectView field from the given view.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.flowlayout.FlowLayout;

import unnamed.BaseViewHolder;

public class OrderBasicViewBinder$ViewHolder
        extends BaseViewHolder {

    /**
     * The binder that created this holder, passed in by its createViewHolder.
     */
    final OrderBasicViewBinder binder;
    @InjectView(R.id.txt_order_num)
    TextView txtOrderNum;
    @InjectView(R.id.txt_hope)
    TextView txtHope;
    @InjectView(R.id.txt_complete)
    TextView txtComplete;
    @InjectView(R.id.txt_order_logisitcs_complete)
    TextView txtOrderLogisitcsComplete;
    @InjectView(R.id.txt_order_logisitcs_status)
    TextView txtOrderLogisitcsStatus;
    @InjectView(R.id.txt_order_customer_name)
    TextView txtOrderCustomerName;
    @InjectView(R.id.fl_order_customer_attrs)
    FlowLayout flOrderCustomerAttrs;
    @InjectView(R.id.txt_order_customer_address)
    public TextView txtOrderCustomerAddress;
    @InjectView(R.id.ll_order_basic)
    LinearLayout llOrderBasic;
    @InjectView(R.id.fl_order_customer_attrs_more)
    FlowLayout flOrderCustomerAttrsMore;
    @InjectView(R.id.txt_order_customer_phone)
    TextView mTxtOrderCustomerPhone;
    @InjectView(R.id.img_order_shop_location)
    ImageView mImgOrderShopLocation;
    @InjectView(R.id.tv_pre_marker)
    ImageView mImgPreMarker;
    @InjectView(R.id.tv_cancel_reason)
    TextView mTvCancelReason;

    OrderBasicViewBinder$ViewHolder(OrderBasicViewBinder binder, View view) {
        this.binder = binder;
        // After this call each annotated field refers to the child of view that has the listed id;
        // if any id is missing, construction fails.
        ButterKnife.inject(this, view);
    }
}
