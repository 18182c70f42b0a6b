/*
 * Connects the compensation section's widgets in a layout to the fields of
 * OrderCompensateViewBinder$ViewHolder. inject resolves each id in the source and casts the view
 * to the field's type, and reset sets all eight fields back to null.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import com.sankuai.meituan.meituanwaimaibusiness.R;

public class OrderCompensateViewBinder$ViewHolder$$ViewInjector
{
    /**
     * Each findRequiredView call fails if its id is absent from the source and names the quoted
     * field in the error. The casts require the divider and folder icon to be image views, the
     * header and both outer blocks to be relative layouts, and both item containers to be linear
     * layouts.
     */
    public static void inject(Finder finder, final OrderCompensateViewBinder$ViewHolder target, Object source)
    {
        target.divider = ((ImageView)finder.findRequiredView(source, R.id.divider, "field 'divider'"));
        target.ivOrderCompensateFolder = ((ImageView)finder.findRequiredView(source, R.id.iv_order_compensate_folder, "field 'ivOrderCompensateFolder'"));
        target.tvOrderFoodLabel = ((TextView)finder.findRequiredView(source, R.id.tv_order_food_label, "field 'tvOrderFoodLabel'"));
        target.rlCompensateHeader = ((RelativeLayout)finder.findRequiredView(source, R.id.rl_compensate_header, "field 'rlCompensateHeader'"));
        target.llCompensateItemContainer = ((LinearLayout)finder.findRequiredView(source, R.id.ll_compensate_item_container, "field 'llCompensateItemContainer'"));
        target.llCompensateContainerLast = ((LinearLayout)finder.findRequiredView(source, R.id.ll_compensate_container_last, "field 'llCompensateContainerLast'"));
        target.rlFoodsCompensate = ((RelativeLayout)finder.findRequiredView(source, R.id.rl_foods_compensate, "field 'rlFoodsCompensate'"));
        target.rlOrderCompensate = ((RelativeLayout)finder.findRequiredView(source, R.id.rl_order_compensate, "field 'rlOrderCompensate'"));
    }

    /**
     * After reset the holder keeps no view references, and binding it again before a new inject
     * would meet null fields.
     */
    public static void reset(OrderCompensateViewBinder$ViewHolder target)
    {
        target.divider = null;
        target.ivOrderCompensateFolder = null;
        target.tvOrderFoodLabel = null;
        target.rlCompensateHeader = null;
        target.llCompensateItemContainer = null;
        target.llCompensateContainerLast = null;
        target.rlFoodsCompensate = null;
        target.rlOrderCompensate = null;
    }
}
