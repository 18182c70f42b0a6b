/*
 * Dialog button handler that starts MainActivity from the stored context, passing 3 under the
 * extra_page_code key. No intent flags are added, so the launch depends on what the platform
 * allows for that kind of context.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.sankuai.meituan.meituanwaimaibusiness.modules.main.MainActivity;

final class OpenMainPageListener implements DialogInterface.OnClickListener {
    final Context context;
    final OrderFoodInfoViewBinder binder;

    OpenMainPageListener(OrderFoodInfoViewBinder orderFoodInfoViewBinder, Context context) {
        this.binder = orderFoodInfoViewBinder;
        this.context = context;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(this.context, MainActivity.class);
        intent.putExtra("extra_page_code", 3);
        this.context.startActivity(intent);
    }
}
