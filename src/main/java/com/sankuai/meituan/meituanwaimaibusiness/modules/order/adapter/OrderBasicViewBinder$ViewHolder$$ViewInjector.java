/*
 * Fills and clears the view fields of OrderBasicViewBinder$ViewHolder through ButterKnife. inject
 * finds each view by its resource id in the source and casts it into the matching holder field,
 * and reset sets those fields back to null. ButterKnife.inject in the holder's constructor is what
 * fills these fields. The ids used here must match the @InjectView annotations on the holder,
 * because both name the same fields and adding a view means changing both.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.flowlayout.FlowLayout;

public class OrderBasicViewBinder$ViewHolder$$ViewInjector
{
    /**
     * Every lookup goes through findRequiredView, which fails when the source has no view with
     * that id; the quoted string names the field in that failure's message. Each cast must match
     * the real class of the view in the layout, or a ClassCastException follows.
     */
    public static void inject(Finder finder, final OrderBasicViewBinder$ViewHolder target, Object source)
    {
        target.txtOrderNum = ((TextView)finder.findRequiredView(source, R.id.txt_order_num, "field 'txtOrderNum'"));
        target.txtHope = ((TextView)finder.findRequiredView(source, R.id.txt_hope, "field 'txtHope'"));
        target.txtComplete = ((TextView)finder.findRequiredView(source, R.id.txt_complete, "field 'txtComplete'"));
        target.txtOrderLogisitcsComplete = ((TextView)finder.findRequiredView(source, R.id.txt_order_logisitcs_complete, "field 'txtOrderLogisitcsComplete'"));
        target.txtOrderLogisitcsStatus = ((TextView)finder.findRequiredView(source, R.id.txt_order_logisitcs_status, "field 'txtOrderLogisitcsStatus'"));
        target.txtOrderCustomerName = ((TextView)finder.findRequiredView(source, R.id.txt_order_customer_name, "field 'txtOrderCustomerName'"));
        target.flOrderCustomerAttrs = ((FlowLayout)finder.findRequiredView(source, R.id.fl_order_customer_attrs, "field 'flOrderCustomerAttrs'"));
        target.txtOrderCustomerAddress = ((TextView)finder.findRequiredView(source, R.id.txt_order_customer_address, "field 'txtOrderCustomerAddress'"));
        target.llOrderBasic = ((LinearLayout)finder.findRequiredView(source, R.id.ll_order_basic, "field 'llOrderBasic'"));
        target.flOrderCustomerAttrsMore = ((FlowLayout)finder.findRequiredView(source, R.id.fl_order_customer_attrs_more, "field 'flOrderCustomerAttrsMore'"));
        target.mTxtOrderCustomerPhone = ((TextView)finder.findRequiredView(source, R.id.txt_order_customer_phone, "field 'mTxtOrderCustomerPhone'"));
        target.mImgOrderShopLocation = ((ImageView)finder.findRequiredView(source, R.id.img_order_shop_location, "field 'mImgOrderShopLocation'"));
        // The id tv_pre_marker is cast to ImageView here, so the layout must declare an image view
        // at that id.
        target.mImgPreMarker = ((ImageView)finder.findRequiredView(source, R.id.tv_pre_marker, "field 'mImgPreMarker'"));
        target.mTvCancelReason = ((TextView)finder.findRequiredView(source, R.id.tv_cancel_reason, "field 'mTvCancelReason'"));
    }

    /**
     * Nulling every field drops the holder's references to its views; any binding that runs after
     * this, before a new inject, would meet null fields.
     */
    public static void reset(OrderBasicViewBinder$ViewHolder target)
    {
        target.txtOrderNum = null;
        target.txtHope = null;
        target.txtComplete = null;
        target.txtOrderLogisitcsComplete = null;
        target.txtOrderLogisitcsStatus = null;
        target.txtOrderCustomerName = null;
        target.flOrderCustomerAttrs = null;
        target.txtOrderCustomerAddress = null;
        target.llOrderBasic = null;
        target.flOrderCustomerAttrsMore = null;
        target.mTxtOrderCustomerPhone = null;
        target.mImgOrderShopLocation = null;
        target.mImgPreMarker = null;
        target.mTvCancelReason = null;
    }
}
