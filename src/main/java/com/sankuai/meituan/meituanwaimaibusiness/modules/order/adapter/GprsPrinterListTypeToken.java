/*
 * Gson type token for ArrayList<GPRSPrinterInfo>. Subclassing TypeToken keeps the generic element
 * type at runtime, so a JSON array can be parsed into printer entries.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter;

import com.google.gson.reflect.TypeToken;
import com.sankuai.meituan.meituanwaimaibusiness.modules.setting.GPRSPrinterInfo;

import java.util.ArrayList;

final class GprsPrinterListTypeToken extends TypeToken<ArrayList<GPRSPrinterInfo>> {
    final OrderActionViewBinder.GetGPRSListListener listener;

    GprsPrinterListTypeToken(OrderActionViewBinder.GetGPRSListListener listener) {
        this.listener = listener;
    }
}
