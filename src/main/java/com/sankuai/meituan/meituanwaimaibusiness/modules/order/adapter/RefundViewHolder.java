package com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter;

import android.view.View;
import android.widget.ImageView;

import com.sankuai.meituan.meituanwaimaibusiness.util.widget.expandlistview.ExpandListView;

import unnamed.BaseViewHolder;

/**
 * Views of the refund block; expandButton toggles the list and expandIcon shows the current state.
 */
public final class RefundViewHolder extends BaseViewHolder {
    public View container;
    public View expandButton;
    public ImageView expandIcon;
    public ExpandListView refundList;

    public RefundViewHolder(View view) {
        this.container = view.findViewById(2131493971);
        this.expandButton = view.findViewById(2131493972);
        this.expandIcon = (ImageView) view.findViewById(2131493973);
        this.refundList = (ExpandListView) view.findViewById(2131493974);
    }
}
