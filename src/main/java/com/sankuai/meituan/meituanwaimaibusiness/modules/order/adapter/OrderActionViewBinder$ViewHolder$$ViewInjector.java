/*
 * Binds the seven view fields of OrderActionViewBinder.ViewHolder from a layout through a
 * ButterKnife Finder, and can clear them again. inject looks up each id with findRequiredView,
 * which fails with the quoted field name when the view is absent, and casts the result to TextView
 * or LinearLayout. reset sets every field back to null so the holder stops referencing those
 * views.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import com.sankuai.meituan.meituanwaimaibusiness.R;

public class OrderActionViewBinder$ViewHolder$$ViewInjector
{

    public static void inject(Finder finder, final com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter.OrderActionViewBinder.ViewHolder target, Object obj)
    {
        target.btnCancel = (TextView)finder.findRequiredView(obj, R.id.btn_order_reject, "field 'btnCancel'");
        target.btnAcceptPrint = (TextView)finder.findRequiredView(obj, R.id.btn_accept_print, "field 'btnAcceptPrint'");
        target.llActionNew = (LinearLayout)finder.findRequiredView(obj, R.id.ll_action_new, "field 'llActionNew'");
        target.tvCancel = (TextView)finder.findRequiredView(obj, R.id.tv_cancel, "field 'tvCancel'");
        target.tvPrint = (TextView)finder.findRequiredView(obj, R.id.tv_order_print, "field 'tvPrint'");
        target.tvLogistic = (TextView)finder.findRequiredView(obj, R.id.tv_order_logistic, "field 'tvLogistic'");
        target.llActionAccepted = (LinearLayout)finder.findRequiredView(obj, R.id.ll_action_accepted, "field 'llActionAccepted'");
    }

    /**
     * After reset, the holder's fields stay null until inject runs again, so the holder must not
     * be bound in between.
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
