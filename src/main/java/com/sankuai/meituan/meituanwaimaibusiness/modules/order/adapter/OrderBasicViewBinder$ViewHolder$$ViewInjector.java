package com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.sankuai.meituan.meituanwaimaibusiness.util.widget.flowlayout.FlowLayout;

/**
 * inject looks up each holder view by id from the source, and reset clears those references again.
 */
public class OrderBasicViewBinder$ViewHolder$$ViewInjector
{
    /**
     * findRequiredView fails when an id is absent from the inflated layout, so every id here must
     * exist in it. The quoted field name is used in that failure message.
     */
    public static void inject(Finder finder, final OrderBasicViewBinder$ViewHolder target, Object source)
    {
        target.txtOrderNum = ((TextView)finder.findRequiredView(source, 2131493243, "field 'txtOrderNum'"));
        target.txtHope = ((TextView)finder.findRequiredView(source, 2131493935, "field 'txtHope'"));
        target.txtComplete = ((TextView)finder.findRequiredView(source, 2131493937, "field 'txtComplete'"));
        target.txtOrderLogisitcsComplete = ((TextView)finder.findRequiredView(source, 2131493936, "field 'txtOrderLogisitcsComplete'"));
        target.txtOrderLogisitcsStatus = ((TextView)finder.findRequiredView(source, 2131493938, "field 'txtOrderLogisitcsStatus'"));
        target.txtOrderCustomerName = ((TextView)finder.findRequiredView(source, 2131493941, "field 'txtOrderCustomerName'"));
        target.flOrderCustomerAttrs = ((FlowLayout)finder.findRequiredView(source, 2131493943, "field 'flOrderCustomerAttrs'"));
        target.txtOrderCustomerAddress = ((TextView)finder.findRequiredView(source, 2131493947, "field 'txtOrderCustomerAddress'"));
        target.llOrderBasic = ((LinearLayout)finder.findRequiredView(source, 2131493933, "field 'llOrderBasic'"));
        target.flOrderCustomerAttrsMore = ((FlowLayout)finder.findRequiredView(source, 2131493946, "field 'flOrderCustomerAttrsMore'"));
        target.mTxtOrderCustomerPhone = ((TextView)finder.findRequiredView(source, 2131493945, "field 'mTxtOrderCustomerPhone'"));
        target.mImgOrderShopLocation = ((ImageView)finder.findRequiredView(source, 2131493942, "field 'mImgOrderShopLocation'"));
        target.mImgPreMarker = ((ImageView)finder.findRequiredView(source, 2131493939, "field 'mImgPreMarker'"));
        target.mTvCancelReason = ((TextView)finder.findRequiredView(source, 2131493940, "field 'mTvCancelReason'"));
    }

    /**
     * Nulls every view field so the holder stops referencing the view tree once it is released.
     * Any later bind would then hit null fields.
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
