/*
 * View holder for the refund section. It looks up the container, the expand button and its icon,
 * and the ExpandListView of refund entries once, when built from the inflated view.
 * RefundInfoViewBinder reads these fields on every bind.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter;

import android.view.View;
import android.widget.ImageView;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.expandlistview.ExpandListView;

import unnamed.BaseViewHolder;

public final class RefundViewHolder extends BaseViewHolder {
    public View container;
    public View expandButton;
    public ImageView expandIcon;
    public ExpandListView refundList;

    public RefundViewHolder(View view) {
        this.container = view.findViewById(R.id.ll_order_refund);
        this.expandButton = view.findViewById(R.id.ll_order_refund_expand);
        this.expandIcon = (ImageView) view.findViewById(R.id.iv_order_refund_expand);
        this.refundList = (ExpandListView) view.findViewById(R.id.lv_order_refund);
    }
}
