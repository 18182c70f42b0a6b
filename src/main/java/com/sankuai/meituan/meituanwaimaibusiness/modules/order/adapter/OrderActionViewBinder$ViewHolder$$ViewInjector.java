package com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class OrderActionViewBinder$ViewHolder$$ViewInjector
{

    public static void inject(Finder finder, final com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter.OrderActionViewBinder.ViewHolder target, Object obj)
    {
        target.btnCancel = (TextView)finder.findRequiredView(obj, 2131493546, "field 'btnCancel'");
        target.btnAcceptPrint = (TextView)finder.findRequiredView(obj, 2131493757, "field 'btnAcceptPrint'");
        target.llActionNew = (LinearLayout)finder.findRequiredView(obj, 2131493756, "field 'llActionNew'");
        target.tvCancel = (TextView)finder.findRequiredView(obj, 2131493119, "field 'tvCancel'");
        target.tvPrint = (TextView)finder.findRequiredView(obj, 2131493759, "field 'tvPrint'");
        target.tvLogistic = (TextView)finder.findRequiredView(obj, 2131493760, "field 'tvLogistic'");
        target.llActionAccepted = (LinearLayout)finder.findRequiredView(obj, 2131493758, "field 'llActionAccepted'");
    }

    /**
     * Nulls every field so the holder no longer references the row's views.
     */
    public static void reset(com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter.OrderActionViewBinder.ViewHolder viewholder)
    {
        viewholder.btnCancel = null;
        viewholder.btnAcceptPrint = null;
        viewholder.llActionNew = null;
        viewholder.tvCancel = null;
        viewholder.tvPrint = null;
        viewholder.tvLogistic = null;
        viewholder.llActionAccepted = null;
    }
}
